/*
 * Shows the member's product recommendations as a list page inside a view pager and relays user
 * actions between the list, a presenter and an outside listener. Construction injects
 * dependencies, inflates the layout, binds this page to the presenter, sets up the list and logs a
 * screen event. The presenter drives the page through the ForYouView calls. Item clicks from the
 * adapter go back to the presenter, while navigation and error calls are handed to the listener.
 * Page visibility starts and stops the presenter.
 */
package com.elbevia.app.profile.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.di.component.profile.DaggerMemberProfileComponent
import com.elbevia.app.di.module.profile.MemberProfileModule
import com.elbevia.app.di.module.store.BoxModule
import com.elbevia.app.di.module.store.ChangeBoxItemsModule
import com.elbevia.app.profile.ui.adapter.BasicViewPagerAdapter
import com.elbevia.app.profile.ui.adapter.RecommendationsAdapter
import com.elbevia.app.profile.ui.presenter.ForYouPresenter
import com.elbevia.app.profile.ui.viewmodel.RecommendationViewModel
import com.elbevia.app.utils.setVisible

import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.android.synthetic.main.recommendation_view.view.*

import org.jetbrains.anko.runOnUiThread

class ForYouPage(context: Context) : FrameLayout(context), BasicViewPagerAdapter.BasicPageTitle,
		RecommendationsAdapter.RecommendationClickListener, ForYouView {

	/**
	 * Filled by the Dagger inject call in init, so it must not be read before injection runs.
	 */
	lateinit var presenter: ForYouPresenter

	/**
	 * One adapter per page, so every later showRecommendations call reuses the same instance and
	 * its blade-switch subject.
	 */
	val adapter = RecommendationsAdapter()
	/**
	 * While null, every navigation and error call forwarded below is silently dropped.
	 */
	var listener: ForYouListener? = null

	interface ForYouListener {
		fun onShowProductViewSelected(product: Product)
		fun onGoToQuestionsSelected(questionSlug: String?, groupSlug: String)
		fun onSwitchBladeSelected(product: Product)
		fun showError(messageRes: Int)
		fun showError(message: String)
		fun showError(e: Throwable)
		fun onShowAddToBoxDialog(product: Product)
	}

	init {
		// Injection has to come before presenter.bindView, or reading the lateinit presenter would
		// throw UninitializedPropertyAccessException.
		DaggerMemberProfileComponent.builder()
				.dataLayerComponent((context.applicationContext as App).dataLayerComponent)
				.memberProfileModule(MemberProfileModule())
				.boxModule(BoxModule())
				.changeBoxItemsModule(ChangeBoxItemsModule())
				.build()
				.inject(this)
		// The layout must be inflated before recommendationsList and the other synthetic view
		// lookups are touched below.
		inflate(context, R.layout.recommendation_view, this)

		presenter.bindView(this)

		with(recommendationsList) {
			layoutManager = LinearLayoutManager(context)
		}

		AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.MP_FOR_YOU_SCREEN_SHOWED)
	}

	/**
	 * Fires again each time the window becomes visible, unlike the screen event in init, which is
	 * logged once per page instance.
	 */
	override fun onWindowVisibilityChanged(visibility: Int) {
		super.onWindowVisibilityChanged(visibility)
		if (visibility == View.VISIBLE) {
			AnalyticsManager.trackPage("member_profile_recommendations")
		}
	}

	override fun getPageTitle(): CharSequence {
		return resources.getText(R.string.mp_for_you_tab)
	}

	/**
	 * A non-empty list shows the list and swaps out the empty view, then rebinds the adapter's
	 * callbacks, data and more-flag. An empty list does the reverse, and its completeProfile
	 * button calls the same presenter action as the adapter's ready-for-more click.
	 */
	override fun showRecommendations(recommendations: List<RecommendationViewModel>, hasMore: Boolean) {
		if (recommendations.isNotEmpty()) {
			recommendationsList.setVisible(true)
			recommendations_empty_view.setVisible(false)
			adapter.readyForMoreClickListener = {
				presenter.onCompleteProfileCTAClicked()
			}
			adapter.recommendationListener = this@ForYouPage
			adapter.setRecommendations(recommendations, hasMore)
			recommendationsList.adapter = adapter
		} else {
			recommendationsList.setVisible(false)
			recommendations_empty_view.setVisible(true)
			recommendations_empty_view.completeProfile.setOnClickListener {
				presenter.onCompleteProfileCTAClicked()
			}
		}
	}

	/**
	 * Each call reaches the presenter again, even when the visibility value has not changed.
	 */
	fun setVisibility(visible: Boolean) {
		setVisible(visible)
		if (visible) {
			presenter.onStart()
		} else {
			presenter.onStop()
		}
	}

	override fun showProductView(product: Product) {
		listener?.onShowProductViewSelected(product)
	}

	override fun goToQuestions(questionSlug: String?, groupSlug: String) {
		listener?.onGoToQuestionsSelected(questionSlug, groupSlug)
	}

	override fun onProductClicked(product: Product) {
		presenter.onProductClicked(product)
	}

	override fun onAddToBoxClicked(product: Product) {
		presenter.onAddToBoxClicked(product)
	}

	/**
	 * Reads the adapter's subject, so every read returns the same subject for the life of this
	 * page.
	 */
	val bladeSwitchObservableSubject: PublishSubject<Any>
		get() = adapter.onBladeSwitchedSubject

	override fun switchBladeClicked(product: Product) {
		listener?.onSwitchBladeSelected(product)
	}

	override fun showAddToBoxDialog(product: Product) {
		listener?.onShowAddToBoxDialog(product)
	}

	override fun showLoader() {
		loader.setVisible(true)
	}

	override fun hideLoader() {
		// Posts to the UI thread, so it may be called from any thread, while showLoader changes
		// the view on the calling thread.
		context.runOnUiThread { loader.setVisible(false) }
	}

	override fun showError(message: String) {
		listener?.showError(message)
	}

	override fun showError(@StringRes messageRes: Int) {
		listener?.showError(messageRes)
	}

	override fun showError(e: Throwable) {
		listener?.showError(e)
	}
}
