/*
 * Shows reviews and usage tips for a single product, whose id arrives in the fragment arguments.
 * onCreate injects the use cases and ReviewService through a Dagger component built on the App's
 * dataLayerComponent. onViewCreated then loads the product, and on the main thread init builds
 * both views, adds them to the root and wires the RadioGroup so that only one of the two is
 * visible. The load subscription is held in compositeDisposable and cleared in onDestroyView, so a
 * late result is not delivered once the view is gone.
 */
package com.elbevia.app.ui.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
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
import com.elbevia.app.domain.interactors.StorefrontUseCase
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.service.ReviewService
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.utils.logD
import com.elbevia.app.utils.setVisible
import com.elbevia.app.utils.visible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject

class BladeInfoFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener {

    /**
     * These are assigned only in init, and the radio listener is installed after them, so toggling
     * always finds them set.
     */
    private lateinit var productHowToUse: ProductHowToUseView
    private lateinit var reviews: ProductReviewsView

    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var getUserInfoUseCase: GetUserInfoUseCase

    @Inject
    lateinit var productUseCase: ProductUseCase

    @Inject
    lateinit var storefrontUseCase: StorefrontUseCase

    private var reviewsClickedListener: (() -> Unit)? = null

    @Inject
    lateinit var reviewService: ReviewService

    override fun getContentViewId(): Int = R.layout.fragment_blade_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection happens here so productUseCase is ready before onViewCreated. The hosting
        // activity's application must be App for the cast.
        DaggerBladesComponent.builder()
                .dataLayerComponent((activity?.application as App).dataLayerComponent)
                .bladesModule(BladesModule())
                .boxModule(BoxModule())
                .userInfoModule(UserInfoModule())
                .reviewsModule(ReviewsModule())
                .accountModule(AccountModule())
                .brandModule(BrandModule())
                .changeBoxItemsModule(ChangeBoxItemsModule())
                .build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id is read with !!, so the fragment has to be created through newInstance or
        // otherwise given arguments.
        compositeDisposable.add(productUseCase.getProduct(arguments!!.getLong(ARG_PRODUCT_ID))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Product> { product ->
                    if (product != null) {
                        init(product)
                    }
                }, Consumer<Throwable> { t -> logD("${t.message}") }))
    }

    override fun onDestroyView() {
        // clear disposes the pending load but keeps the container reusable if the view is created
        // again.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun init(product: Product) {
        // Both views are built in code from the loaded product rather than declared in the layout.
        productHowToUse = ProductHowToUseView(requireContext()).apply { usageTips = product.howToUse }
        reviews = ProductReviewsView(requireContext()).apply {
            reviewService = this@BladeInfoFragment.reviewService
            this.product = product
        }
        (requireView() as ViewGroup).apply {
            addView(reviews)
            addView(productHowToUse)
        }
        requireView().findViewById<RadioGroup>(R.id.radioGroup).apply {
            setOnCheckedChangeListener(this@BladeInfoFragment)
            // Checking reviews notifies the listener just installed when the checked id changes,
            // which sets the initial state of reviews shown and usage hidden.
            check(R.id.reviews)
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // RadioGroup.check returns early when the id is already checked, so calling it from inside
        // the listener does not recurse.
        requireView().findViewById<RadioGroup>(R.id.radioGroup).check(checkedId)

        if (checkedId == R.id.reviews) {
            reviews.setVisible(true)
            productHowToUse.setVisible(false)
        } else if (checkedId == R.id.usage) {
            productHowToUse.setVisible(true)
            reviews.setVisible(false)
        }
    }

    fun setReviewsClickedListener(function: (() -> Unit)?) {
        this.reviewsClickedListener = function
    }

    companion object {

        val ARG_PRODUCT_ID = "product_id"

        @JvmStatic
        fun newInstance(productId: Long): BladeInfoFragment {
            val args = Bundle().apply {
                putLong(ARG_PRODUCT_ID, productId)
            }
            return BladeInfoFragment().apply { arguments = args }
        }
    }
}
