/*
 * Contract for the member profile screen: on top of box-count updates, it covers empty and
 * completed states, blade-switch feedback, the loader and login.
 */
package com.elbevia.app.profile.ui.view

import com.elbevia.app.presentation.boxes.views.CurrentBoxCountChangedView

import org.joda.time.DateTime

interface MemberProfileView : CurrentBoxCountChangedView {

	/**
	 * pageNumber is the tab's index in the pager, 0 for CLUB_PROFILE and 1 for FOR_YOU.
	 */
	enum class Page(val pageNumber: Int) {
		CLUB_PROFILE(0), FOR_YOU(1)
	}

	fun showEmptyStateContainer(firstName: String?)

	fun showCompletedState(page: Page)

	fun onBladeSwitched()

	fun showSwitchBladeDialog(productName: String, boxDate: DateTime)

	fun showLoader()

	fun hideLoader()

	fun showLogin()
}
