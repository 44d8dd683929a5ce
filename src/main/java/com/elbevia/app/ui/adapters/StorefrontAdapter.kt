/*
 * Renders storefront sections into a ViewGroup and routes taps from them to other screens.
 * setItems stores the list, and notifyItemChanged rebuilds the container from it: it clears the
 * old views, drops the gift section unless the gifting feature is on, and adds one bound section
 * view per remaining section. Each view reports a nav string back to navigate, which starts an
 * activity either directly or after an Rx lookup. The travel and blades lookups are held in one
 * CompositeDisposable that onViewDestroyed clears.
 */
package com.elbevia.app.ui.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.elbevia.app.data.entity.storefront.StorefrontPageSection
import com.elbevia.app.data.redwood.CustomerDataStoreContract
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase
import com.elbevia.app.domain.interactors.products.TravelerUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.full_service_checkout.StarterSetSelectionActivity
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.activities.ProductViewActivity
import com.elbevia.app.ui.gifting.GiftingBrandActivity
import com.elbevia.app.ui.views.StorefrontPageSectionView
import com.elbevia.moltres.presentation.MoltresMainActivity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class StorefrontAdapter(
        private val selectedBladeUseCase: GetSelectedBladeUseCase,
        private val currentBoxUseCase: CurrentBoxUseCase,
        private val travelerUseCase: TravelerUseCase,
        private val container: ViewGroup,
        private val getUserInfoUseCase: GetUserInfoUseCase,
        private var customerUseCase: CustomerUseCase,
        private var customerDataStore: CustomerDataStoreContract,
        private var fragmentManager: FragmentManager?
) {
    /**
     * Last list given to setItems; calling notifyItemChanged again without new items rebuilds the
     * same views.
     */
    private var items: List<StorefrontPageSection> = emptyList()

    private val compositeDisposable = CompositeDisposable()

    fun setItems(value: List<StorefrontPageSection>) {
        items = value
        notifyItemChanged()
    }

    fun notifyItemChanged() {
        // The whole list is emitted once, so doOnNext clears the container exactly once per
        // rebuild, before flatMapIterable adds the sections back in list order on the main thread.
        Flowable.just(items)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { container.removeAllViews() }
                .flatMapIterable { it }
                .filter {
                    // filter out the gifting section if we don't have the flag access to it
                    if (it.identifier == "gift") {
                        DSCShop.hasFeature("gifting")
                    } else true
                }
                .map {
                    val view = StorefrontPageSectionView(container.context)
                    // addView returns Unit, so each emitted item is Unit, which is why success
                    // takes a Unit; the lambda sends the section's nav string to navigate.
                    container.addView(view.bind(it, { nav -> navigate(nav) }))
                }
                .subscribe(this::success, this::error)
    }


    /**
     * Nothing to do per section, since the view was already added in map.
     */
    private fun success(unit: Unit) {
    }

    private fun error(e: Throwable) {
        Timber.e(e, "Error loading storefront tiles")
    }

    internal fun navigate(nav: String) {
        // Any value not matched below is passed on as a brand slug, so a section's own slug opens
        // its brand screen.
        when (nav) {
            "travel" -> travelerUseCase.getTravelerProduct()
                    .subscribe(
                            { ProductViewActivity.start(container.context, it, null) },
                            {
                                Timber.e(it, "Error opening travel product")
                            }).addTo(compositeDisposable)
            "blades" -> openBladesActivity(container.context)
            "gift" -> {
                // Checked again because navigate is internal and can receive "gift" directly; with
                // the feature off the tap opens nothing and does not fall through to the brand
                // screen.
                if (DSCShop.hasFeature("gifting")) {
                    val intent = Intent(container.context, GiftingBrandActivity::class.java)
                    container.context.startActivity(intent)
                }
            }
            "starter-sets" -> StarterSetSelectionActivity.start(container.context)
            "store" -> MoltresMainActivity.startActivity(container.context)
            else -> startBrandActivity(container.context, nav)
        }
    }

    private fun openBladesActivity(context: Context) {
        // The check runs on the io scheduler and its result is handled on the main thread, where
        // true picks the "brand_fresh-blades_mobile" slug and false picks "blades".
        customerUseCase.isEligibleForPQ()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isEligibleForPQ ->
                    if (isEligibleForPQ) {
                        startBrandActivity(context, "brand_fresh-blades_mobile")
                    } else {
                        startBrandActivity(context, "blades")
                    }
                }, {
                    Timber.e(it, "Error opening blades screen")
                }).addTo(compositeDisposable)
    }

    private fun startBrandActivity(context: Context, nav: String) {
        // The brand screen gets the slug under "brand_slug", with "brand" as the screen name.
        val startArgs = Bundle()
        startArgs.putString("brand_slug", nav)
        MainActivity.startActivity(context, "brand", startArgs)
    }

    fun onViewDestroyed() {
        // clear cancels pending lookups but leaves the composite usable, so later navigate calls
        // can still add subscriptions.
        compositeDisposable.clear()
    }
}
