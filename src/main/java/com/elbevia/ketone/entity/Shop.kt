/*
 * Shop entry that pairs the shop code with its cardholder data.
 */
package com.elbevia.ketone.entity

internal class Shop(
    val code: String,
    val data: ShopData
)
