/*
 * Holds an id and an optional list of recommendations, with value-style equality, hashing and a
 * readable toString.
 */
package com.elbevia.app.profile.model

class MemberProfileRecommendation {
    private var id: String? = null

    private var recommendations: List<Recommendation>? = null

    fun getRecommendations(): List<Recommendation>? {
        return recommendations
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MemberProfileRecommendation) return false
        // The lists are compared element by element with Recommendation.equals, so two instances
        // are equal when their ids match and their recommendations match in the same order.
        return other.id == id && other.recommendations == recommendations
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual multiplier of 31, using 0 for a null field, which
        // keeps the hash consistent with equals.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (recommendations?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MemberProfileRecommendation(id=$id, recommendations=$recommendations)"
    }
}
