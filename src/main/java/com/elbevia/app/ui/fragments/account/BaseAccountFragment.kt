/*
 * Base class for account screens: after the view is created, it sets the status bar color and
 * subscribes to the user's subscription. It then hands the subscription's state to one of three
 * abstract handlers that subclasses implement. The subscription is disposed of when the view is
 * destroyed.
 */
package com.elbevia.app.ui.fragments.account

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.elbevia.app.R
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.ui.BaseFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

abstract class BaseAccountFragment : BaseFragment() {

	@Inject
	lateinit var getUserInfoUseCase: GetUserInfoUseCase

	/**
	 * Kept so that a later call to initUserData, or onDestroyView, can dispose of the current
	 * subscription.
	 */
	private var subscriptionDisposable: Disposable? = null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setStatusBarColor(R.color.toolbar_light)
		initUserData()
	}

	open fun initUserData() {
		// Disposing first stops repeat calls from stacking up subscriptions that would each call
		// the handlers.
		subscriptionDisposable?.dispose()
		subscriptionDisposable = getUserInfoUseCase.getSubscription().observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					// The flags are checked in order, so a subscription with several flags set
					// goes to the first match; if none is set, no handler runs.
					when {
						it.isActive -> activateAccount()
						it.isPaused -> pauseAccount()
						it.isCancelled -> cancelAccount()
					}
				}, {
					Timber.e(it, "error account fragment")
					showError(it)
				})
	}

	override fun onDestroyView() {
		subscriptionDisposable?.dispose()
		subscriptionDisposable = null
		super.onDestroyView()
	}

	// <editor-fold desc="Fragment theme">

	override fun getToolbarColor(): Int {
		return ContextCompat.getColor(requireContext(), R.color.toolbar_color)
	}

	override fun getToolbarContentColor(): Int {
		return ContextCompat.getColor(requireContext(), R.color.colorDark)
	}

	override fun isLightStatusBarIcons(): Boolean {
		return false
	}

	override fun needToolbarShadow(): Boolean {
		return false
	}

	abstract fun activateAccount()

	abstract fun pauseAccount()

	abstract fun cancelAccount()

	// </editor-fold>
}
