/*
 * Shows a product's reviews as a passive MVP view that a presenter drives. Each constructor builds
 * a Dagger component, injects the presenter, inflates the layout, binds itself to the presenter
 * and wires the sort, reload and load-more controls. Nothing loads until setProduct stores the
 * product and calls presenter.onStart. After that the presenter reads the SKU through
 * getProductSku and pushes ratings, visibility flags and batches of reviews back through the
 * interface methods.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.di.component.funnel.DaggerBladesComponent
import com.elbevia.app.di.module.AccountModule
import com.elbevia.app.di.module.ReviewsModule
import com.elbevia.app.di.module.funnel.BladesModule
import com.elbevia.app.di.module.store.BoxModule
import com.elbevia.app.di.module.store.BrandModule
import com.elbevia.app.di.module.store.ChangeBoxItemsModule
import com.elbevia.app.di.module.store.UserInfoModule
import com.elbevia.app.model.Review
import com.elbevia.app.service.ReviewService
import com.elbevia.app.ui.ProductReviewsPresenter
import com.elbevia.app.utils.setVisible
import kotlinx.android.synthetic.main.product_reviews_view.view.*

class ProductReviewsView : BaseMVPView, com.elbevia.app.ui.ProductReviewsView, ReviewsSortView.ReviewSortListener {
    // Set by productReviewsComponent.inject in inflateView; being lateinit, any use before
    // injection throws.
    lateinit var presenter: ProductReviewsPresenter
    // Assigned only in setProduct, so getProductSku throws if the presenter asks for the SKU
    // before a product is set.
    private lateinit var product: Product

    constructor(context: Context) : super(context) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateView()
    }

    private fun inflateView() {
        // Each view instance gets its own component, fed by the data layer component held on the
        // application object; the cast fails unless the application context is an App.
        val productReviewsComponent = DaggerBladesComponent.builder()
                .dataLayerComponent((context.applicationContext as App).dataLayerComponent)
                .bladesModule(BladesModule())
                .boxModule(BoxModule())
                .userInfoModule(UserInfoModule())
                .reviewsModule(ReviewsModule())
                .accountModule(AccountModule())
                .brandModule(BrandModule())
                .changeBoxItemsModule(ChangeBoxItemsModule())
                .build()
        // Injection has to come before presenter.bindView below, because presenter is lateinit and
        // empty until then.
        productReviewsComponent.inject(this)
        // The layout must be inflated before the synthetic references sort_view, reload and
        // load_more are touched.
        inflate(context, R.layout.product_reviews_view, this)

        presenter.bindView(this)

        sort_view.setReviewSortListener(this)

        reload.setOnClickListener { presenter.onReloadClicked() }
        load_more.setOnClickListener { presenter.onLoadMoreClicked() }
    }

    override fun clearReviews() {
        reviews_list.removeAllViews()
    }

    override fun setReloadVisible(visible: Boolean) {
        reload.setVisible(visible)
    }

    override fun setLoadMoreVisible(visible: Boolean) {
        load_more.setVisible(visible)
    }

    override fun setContentVisible(visible: Boolean) {
        content.setVisible(visible)
    }

    override fun setError(visible: Boolean, msgRes: Int?) {
        error.setVisible(visible)
        // A null msgRes leaves the previous message in place, so setError(false, null) hides the
        // error without clearing its text.
        if (msgRes != null) {
            error_msg.setText(msgRes)
        }
    }

    override fun setAvgOverallRating(rating: String) {
        avg_overall_rating.text = rating
    }

    override fun setStarsRating(rating: Float) {
        rating_view.rating = rating
    }

    override fun setQualityRating(rating: Float) {
        quality.rating = rating
    }

    override fun setValueRating(rating: Float) {
        value.rating = rating
    }

    override fun setReviewsCount(reviewsCount: Int) {
        sort_view.setReviewsCount(reviewsCount)
    }

    // Appends rather than replaces, which lets load-more add pages below existing ones; the
    // presenter calls clearReviews to start over. Each review becomes its own FeedbackView set up
    // with memberSinceId.
    override fun setReviews(reviews: List<Review>, memberSinceId: String) {
        reviews.map { FeedbackView(context).apply { setUp(it, memberSinceId) } }.forEach {
            reviews_list.addView(it)
        }
    }

    fun setProduct(product: Product) {
        // The product must be stored before onStart, since the presenter may ask for the SKU
        // straight away.
        this.product = product
        presenter.onStart()
    }

    override fun sortTypeChanged(sortType: ReviewService.SortType) {
        presenter.sortTypeChanged(sortType)
    }

    override fun getProductSku(): String {
        return product.sku
    }
}
