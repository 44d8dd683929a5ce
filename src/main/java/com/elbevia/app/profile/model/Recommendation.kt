/*
 * A recommended product with a reason, compared, hashed and printed by all three fields.
 */
package com.elbevia.app.profile.model

class Recommendation {
    private var id: String? = null

    var productId: String? = null
        private set

    var reason: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Recommendation) return false

        // id, productId and reason must all match, and two nulls in the same field count as equal.
        return other.id == id && other.productId == productId && other.reason == reason
    }

    override fun hashCode(): Int {
        // Example: when every field is null, each step gives 31 * 0 + 0, so the hash is 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Recommendation(id=$id, productId=$productId, reason=$reason)"
    }
}
