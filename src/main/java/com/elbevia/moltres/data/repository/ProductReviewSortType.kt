/*
 * Lists review sort orders, each pairing the Sort parameter value sent to the review API with a
 * string resource for its label.
 */
package com.elbevia.moltres.data.repository

import com.elbevia.app.R

enum class ProductReviewSortType(val value: String, val stringResId: Int) {
    FEATURED("IsFeatured:desc", R.string.sort_featured),
    HIGH_TO_LOW("Rating:desc", R.string.sort_rating_high_low),
    LOW_TO_HIGH("Rating:asc", R.string.sort_rating_low_high),
    MOST_RECENT("SubmissionTime:desc", R.string.sort_most_recent)
}
