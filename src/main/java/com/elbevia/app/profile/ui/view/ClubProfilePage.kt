/*
 * Shows a vertical page that lists question groups and opens a group's questions when one is
 * tapped. Construction injects the presenter, inflates the layout and wires the recycler and its
 * adapter. It then binds itself to the presenter and starts it, so the presenter can push data
 * back at once. The presenter returns results through showGroups and toggles the loader, and the
 * page supplies its own tab title.
 */
package com.elbevia.app.profile.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.profile.DaggerMemberProfileComponent
import com.elbevia.app.di.module.profile.MemberProfileModule
import com.elbevia.app.di.module.store.BoxModule
import com.elbevia.app.di.module.store.ChangeBoxItemsModule
import com.elbevia.app.profile.ui.activity.QuestionsActivity
import com.elbevia.app.profile.ui.adapter.BasicViewPagerAdapter
import com.elbevia.app.profile.ui.adapter.QuestionGroupAdapter
import com.elbevia.app.profile.ui.presenter.ClubProfilePresenter
import com.elbevia.app.profile.ui.viewmodel.GroupViewModel
import com.elbevia.app.utils.gone
import com.elbevia.app.utils.visible
import javax.inject.Inject

class ClubProfilePage : LinearLayout, ClubProfileView, BasicViewPagerAdapter.BasicPageTitle, QuestionGroupAdapter.GroupClickedListener {

    @Inject
    lateinit var presenter: ClubProfilePresenter

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // This must run first, because presenter is lateinit and is read by bindView below. The
        // cast assumes the application context is App.
        DaggerMemberProfileComponent.builder().dataLayerComponent((context.applicationContext as App).dataLayerComponent)
                .memberProfileModule(MemberProfileModule())
                .boxModule(BoxModule())
                .changeBoxItemsModule(ChangeBoxItemsModule())
                .build()
                .inject(this)

        // Orientation is set before inflating, which attaches the layout's children directly to
        // this view.
        orientation = LinearLayout.VERTICAL
        // page layout resource
        LinearLayout.inflate(context, R.layout.view_club_profile_page, this)

        // background color resource
        setBackgroundColor(ContextCompat.getColor(context, R.color.profile_background))

        findViewById<RecyclerView>(R.id.group_progress_recycler).layoutManager = LinearLayoutManager(context)

        // Only the recycler holds the adapter, and showGroups gets it back by casting, so the
        // adapter must stay a QuestionGroupAdapter.
        with(QuestionGroupAdapter()) {
            findViewById<RecyclerView>(R.id.group_progress_recycler).adapter = this
            groupClickListener = this@ClubProfilePage
        }

        // bindView comes before onStart so that any callback the presenter makes on start reaches
        // a fully set-up view.
        presenter.bindView(this)
        presenter.onStart()
    }

        override fun getPageTitle(): CharSequence = resources.getText(R.string.mp_club_profile_tab)

    override fun showGroups(groups: List<GroupViewModel>) {
        (findViewById<RecyclerView>(R.id.group_progress_recycler).adapter as QuestionGroupAdapter).setGroups(groups)
    }

    /**
     * The slug is logged as the analytics event value and also passed to the questions screen,
     * with null as the third argument.
     */
    override fun onGroupClicked(groupSlug: String) {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.MP_CATEGORY_CLICK, groupSlug)
        QuestionsActivity.start(context, groupSlug, null)
    }

    override fun showError(message: String) {
        TODO("not implemented")
    }

    override fun showError(messageId: Int) {
        TODO("not implemented")
    }

    fun setVisibility(visible: Boolean) {
        TODO("not implemented")
    }

    override fun showError(e: Throwable) {
        TODO("not implemented")
    }

    override fun showLoader() {
        // The loader is shown here and removed from the layout in hideLoader, through the visible
        // and gone helpers.
        findViewById<View>(R.id.loader).visible()
    }

    override fun hideLoader() {
        findViewById<View>(R.id.loader).gone()
    }
}
