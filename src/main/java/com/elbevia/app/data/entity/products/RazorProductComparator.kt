/*
 * Orders razor products by brand slug and cartridge flag, and places nulls before every product.
 * compare calls comesFirst in both directions and returns non-zero only when exactly one side
 * wins, so a pair matched by no rule, or by rules in both directions, compares as equal.
 */
package com.elbevia.app.data.entity.products

import java.util.Comparator

class RazorProductComparator : Comparator<Product?> {
    override fun compare(p1: Product?, p2: Product?): Int {
        when {
            p1 == null && p2 != null -> return -1
            p1 != null && p2 == null -> return 1
            p1 == null && p2 == null -> return 0
        }

        val a = p1 ?: throw NullPointerException()
        val b = p2 ?: throw NullPointerException()

        // Example: executive cartridges against the-4x cartridges gives true then false, so the
        // result is -1.
        val aFirst = comesFirst(a, b)
        val bFirst = comesFirst(b, a)
        return when {
            aFirst && !bFirst -> -1
            bFirst && !aFirst -> 1
            else -> 0
        }
    }

    private fun comesFirst(a: Product, b: Product): Boolean {
        // Executive cartridges beat any product; a non-cartridge executive beats only products
        // from other brands.
        if (a.isCartridges && isExecutive(a) || isExecutive(a) && !a.isCartridges && !isExecutive(b)) {
            return true
        }
        if (a.isCartridges && is4X(a) && !isExecutive(b) || is4X(a) && !a.isCartridges && isHumbleTwin(b)) {
            return true
        }
        if (isHumbleTwin(a) && a.isCartridges && isHumbleTwin(b)) {
            return true
        }
        // Any pair not matched above does not place a ahead of b.
        return false
    }

    private fun isExecutive(product: Product): Boolean = product.brandSlug == "executive"

    private fun is4X(product: Product): Boolean = product.brandSlug == "the-4x"

    private fun isHumbleTwin(product: Product): Boolean = product.brandSlug == "humble-twin"
}
