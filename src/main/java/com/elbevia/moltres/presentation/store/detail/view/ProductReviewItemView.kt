/*
 * Fills a review row, inflated into this layout, from a Review: it shows the star rating, how long
 * ago the review was submitted, a display name, the title, the body and an optional recommendation
 * label. setReview is the entry point. It looks up each child view by id in the layout inflated
 * during init, and it takes the age text and the name from the two private helpers.
 */
package com.elbevia.moltres.presentation.store.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbevia.app.R
import com.elbevia.app.materialdesign.ui.DSCTextView
import com.elbevia.app.model.Review
import com.elbevia.app.ui.views.StarsRatingBar
import com.elbevia.app.utils.visible
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Months
import org.joda.time.Years

class ProductReviewItemView constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * The layout is attached to this view, so the findViewById calls in setReview resolve against
     * it.
     */
    init {
        View.inflate(context, R.layout.layout_product_review_item, this)
    }

    fun setReview(review: Review, memberSinceId: String) {
        val userReviewRatingBar: StarsRatingBar = findViewById(R.id.user_review_rating_bar)
        // Whole stars only: a 4.7 rating truncates to 4 and is shown as 4.0.
        userReviewRatingBar.rating = review.rating.toInt().toFloat()

        // Parses the submission timestamp string and shifts it to the device's default zone, so
        // the age is measured in local time.
        val reviewTime = DateTime.parse(review.submissionTime).toDateTime(DateTimeZone.getDefault())
        val userReviewDate: DSCTextView = findViewById(R.id.user_review_date)
        userReviewDate.text = getHowLongAgo(reviewTime)

        val userReviewName: DSCTextView = findViewById(R.id.user_review_name)
        userReviewName.text = getUserNickName(review.userNickname)

        val userReviewTitle: DSCTextView = findViewById(R.id.user_review_title)
        userReviewTitle.text = review.title

        val userReviewBody: DSCTextView = findViewById(R.id.user_review_body)
        userReviewBody.text = review.reviewText

        // The label is only made visible when the review is recommended; this method never changes
        // it otherwise.
        if (review.isRecommended) {
            val userReviewRecommendation: DSCTextView = findViewById(R.id.user_review_recommendation)
            userReviewRecommendation.visible()
        }

    }

    private fun getHowLongAgo(reviewDateTime: DateTime): String {
        val currentDateTime = DateTime.now(DateTimeZone.getDefault())

        // Each count is whole elapsed units. For a review 45 days old, years is 0, months is 1 and
        // days is 45, so "months ago" is chosen.
        val years = Years.yearsBetween(reviewDateTime, currentDateTime).years
        val months = Months.monthsBetween(reviewDateTime, currentDateTime).months
        val days = Days.daysBetween(reviewDateTime, currentDateTime).days

        // Plural resources for "years ago", "months ago" and "days ago"
        return when {
            years > 0 -> resources.getQuantityString(R.plurals.years_ago, years, years)
            months > 0 -> resources.getQuantityString(R.plurals.months_ago, months, months)
            days > 0 -> resources.getQuantityString(R.plurals.days_ago, days, days)
            else -> "< 1 day ago"
        }
    }

    private fun getUserNickName(nickname: String?): String? {
        return when {
            // Null, empty and "unknown" in any letter case all display as "Anonymous".
            nickname.isNullOrEmpty() || nickname.equals("unknown", ignoreCase = true) -> "Anonymous"
            else -> nickname
        }
    }

}
