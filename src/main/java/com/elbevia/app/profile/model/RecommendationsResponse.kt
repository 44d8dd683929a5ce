/*
 * Wraps a member profile recommendation together with an untyped meta value.
 */
package com.elbevia.app.profile.model

class RecommendationsResponse {
    var memberProfileRecommendation: MemberProfileRecommendation? = null
        private set
    /**
     * meta is typed Any?, so its equality and hash come from whatever object it holds at runtime.
     */
    private var meta: Any? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RecommendationsResponse) return false
        // Delegates to MemberProfileRecommendation.equals, which in turn compares the
        // recommendation lists.
        return other.memberProfileRecommendation == memberProfileRecommendation &&
            other.meta == meta
    }

    override fun hashCode(): Int {
        var result = memberProfileRecommendation?.hashCode() ?: 0
        result = 31 * result + (meta?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "RecommendationsResponse(" +
            "memberProfileRecommendation=$memberProfileRecommendation, meta=$meta)"
    }
}
