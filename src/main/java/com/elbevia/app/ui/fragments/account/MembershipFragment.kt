/*
 * Shows membership details (the selected razor, the billing frequency, and either the status or
 * the resume date) and passes its four buttons on to the parent fragment, which must implement
 * MembershipChangeListener. Dependencies are injected in onCreate, before the view exists. When
 * the base class loads user data, this class also zips the subscription with the selected blade to
 * fill in the texts. Meanwhile, the base class's status dispatch greys out or restores sections of
 * the layout.
 */
package com.elbevia.app.ui.fragments.account

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.account.DaggerAccountComponent
import com.elbevia.app.di.module.AccountModule
import com.elbevia.app.di.module.RefreshDataModule
import com.elbevia.app.di.module.store.BoxModule
import com.elbevia.app.di.module.store.UserInfoModule
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase
import com.elbevia.app.utils.toOptional

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo

import java.util.Locale

import javax.inject.Inject

import org.joda.time.DateTime

import timber.log.Timber

class MembershipFragment : BaseAccountFragment() {

	@Inject
	lateinit var getSelectedBladeUseCase: GetSelectedBladeUseCase

	/**
	 * Set in onAttach from the parent fragment; the click listeners rely on it being initialized
	 * by then.
	 */
	private lateinit var membershipChangeListener: MembershipChangeListener
	private val compositeDisposable = CompositeDisposable()

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Attaching with no parent fragment, or under one that does not implement the listener,
		// fails at once with ClassCastException.
		if (parentFragment is MembershipChangeListener) {
			membershipChangeListener = parentFragment as MembershipChangeListener
		} else {
			throw ClassCastException("Parent Fragment can't be casted to MembershipChangeListener")
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection must happen here, before onViewCreated, because the base class uses
		// getUserInfoUseCase there.
		DaggerAccountComponent.builder()
				.dataLayerComponent((activity?.application as App).dataLayerComponent)
				.accountModule(AccountModule())
				.refreshDataModule(RefreshDataModule())
				.boxModule(BoxModule())
				.userInfoModule(UserInfoModule())
				.build().inject(this)
	}

	override fun getContentViewId(): Int = R.layout.fragment_membership

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireView().findViewById<Button>(R.id.switch_razor).setOnClickListener {
			membershipChangeListener.switchRazor()
		}

		requireView().findViewById<Button>(R.id.adjust).setOnClickListener {
			membershipChangeListener.adjustFrequency()
		}

		requireView().findViewById<Button>(R.id.manage_plan).setOnClickListener {
			membershipChangeListener.manageSubscription()
		}

		requireView().findViewById<Button>(R.id.skip).setOnClickListener {
			membershipChangeListener.skipMonth()
		}
	}

	override fun onStart() {
		super.onStart()
		AnalyticsManager.trackPage("plan_settings_index")
	}

	override fun initUserData() {
		super.initUserData()
		// Calling super keeps the base status dispatch. The zip emits only once both the
		// subscription and the blade lookup have produced a value. The blade passes through
		// toOptional, and its value may be null, as the safe call below allows.
		Singles.zip(getUserInfoUseCase.getSubscription(), getSelectedBladeUseCase.getSelectedBladeMaybe().toOptional())
				.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					requireView().findViewById<TextView>(R.id.razor_name)
							.text = String.format(context?.getString(R.string.the)!!, it.second.value?.basename)

					requireView().findViewById<TextView>(R.id.frequency)
							.text = getString(if (it.first.frequency == 1) R.string.every_month_short else R.string.every_two_months_short)

					// A paused membership shows when it resumes instead of its status
					if (it.first.isPaused) {
						// nextBillDate is shown as the first three letters of the US month name
						// followed by the day, so a bill on 5 March reads "Mar 5".
						val dateTime = DateTime(it.first.nextBillDate)
						requireView().findViewById<TextView>(R.id.subscription_since)
								.text = String.format(
								getString(R.string.subscription_resume_info),
								dateTime.monthOfYear().getAsText(Locale.US)
										.substring(0, 3) + " " + dateTime.dayOfMonth()
										.getAsText(Locale.US)
						)
					} else {
						requireView().findViewById<TextView>(R.id.subscription_since).text = it.first.status.title
					}
				}, {
					Timber.e(it, "Error from Rx Subscription")
					showError(it)
				}).addTo(compositeDisposable)
	}

	override fun activateAccount() {
		activateViews(requireView().findViewById<RelativeLayout>(R.id.razor_info))
		activateViews(requireView().findViewById<RelativeLayout>(R.id.frequency_info))
		activateViews(requireView().findViewById<RelativeLayout>(R.id.status_info))
		activateViews(requireView().findViewById<RelativeLayout>(R.id.skip_month_container))
	}

	/**
	 * Unlike cancelAccount, this leaves status_info unchanged, so the resume-date text keeps its
	 * current color.
	 */
	override fun pauseAccount() {
		deactivateViews(requireView().findViewById<RelativeLayout>(R.id.razor_info))
		deactivateViews(requireView().findViewById<RelativeLayout>(R.id.frequency_info))
		deactivateViews(requireView().findViewById<RelativeLayout>(R.id.skip_month_container))
	}

	override fun cancelAccount() {
		deactivateViews(requireView().findViewById<RelativeLayout>(R.id.razor_info))
		deactivateViews(requireView().findViewById<RelativeLayout>(R.id.frequency_info))
		deactivateViews(requireView().findViewById<RelativeLayout>(R.id.status_info))
		deactivateViews(requireView().findViewById<RelativeLayout>(R.id.skip_month_container))
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// clear, rather than dispose, keeps the container usable when this fragment instance
		// creates its view again.
		compositeDisposable.clear()
	}

	/**
	 * Walks the view tree depth first. Button is tested before TextView, which it extends, so
	 * buttons are only disabled and keep their text color. Any ImageView subclass is tinted rather
	 * than disabled.
	 */
	private fun deactivateViews(view: View) {
		if (view is ViewGroup) {
			for (i in 0 until view.childCount)
				deactivateViews(view.getChildAt(i))
		} else if (view is ImageView) {
			view.setColorFilter(ContextCompat.getColor(requireContext(), R.color.inactive_gray), PorterDuff.Mode.SRC_IN)
		} else if (view is Button) {
			view.isEnabled = false
		} else if (view is TextView) {
			view.setTextColor(ContextCompat.getColor(requireContext(), R.color.inactive_gray))
		}
	}

	/**
	 * Mirror of deactivateViews: restores the dark tint and text color, and re-enables buttons,
	 * using the same type order.
	 */
	private fun activateViews(view: View) {
		if (view is ViewGroup) {
			for (i in 0 until view.childCount)
				activateViews(view.getChildAt(i))
		} else if (view is ImageView) {
			view.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorDark), PorterDuff.Mode.SRC_IN)
		} else if (view is Button) {
			view.isEnabled = true
		} else if (view is TextView) {
			view.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDark))
		}
	}

	/**
	 * Implemented by the parent fragment; each method matches one of the buttons wired up in
	 * onViewCreated.
	 */
	interface MembershipChangeListener {
		fun switchRazor()
		fun adjustFrequency()
		fun manageSubscription()
		fun skipMonth()
	}
}
