/*
 * Full-screen picker where the user chooses why to remove an item; it reports the outcome to the
 * launching fragment as an activity result. onCreate injects the presenter, prepares the list,
 * scroll shadow and close toolbar, wires the two buttons, and binds the view last. The presenter
 * then supplies the reasons through initReasonsList, toggles the remove button, and ends the
 * screen through openSnooze or removeItem, which both return the slug under EXTRA_SLUG. Closing or
 * pressing nevermind ends the screen with a cancel code and no data.
 */
package com.elbevia.app.box.selectremovalreason.presentation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.box.selectremovalreason.domain.entity.RemovalReasonViewModel
import com.elbevia.app.di.component.store.DaggerRemoveReasonComponent
import com.elbevia.app.di.module.store.RemoveReasonModule
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.ui.views.DividerItemDecoration
import com.elbevia.base.ui.DSCButton

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_remove_reason_select.*

import org.jetbrains.anko.dip

class SelectRemovalReasonActivity : BaseActivity(), SelectRemovalReasonView {

    @Inject
    lateinit var presenter: SelectRemovalReasonPresenter

    override final fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before any use of presenter, because the lateinit field throws if
        // it is read first.
        DaggerRemoveReasonComponent.builder()
            .dataLayerComponent((application as App).dataLayerComponent)
            .removeReasonModule(RemoveReasonModule())
            .build().inject(this)

        setPauseAnalyticsOnLifecycleEvents(false)

        // A missing extra reads as 0, which is never a valid resource id, so the layout's default
        // description stays in place.
        val descriptionResId = intent.getIntExtra(EXTRA_DESCRIPTION_RES_ID, 0)
        if (descriptionResId != 0) {
            description.setText(descriptionResId)
        }

        optionList.apply {
            // Nested scrolling is disabled so the list scrolls together with the enclosing
            // NestedScrollView rather than on its own.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            // Adds an 8 dp white gap between rows.
            DividerItemDecoration.Builder()
                .dividerHeight(dip(8))
                .color(ContextCompat.getColor(context, R.color.cmn_white))
                .orientation(2)
                .build()
                .also { addItemDecoration(it) }
        }
        // The shadow appears once content scrolls 50 px or more and hides below that. For example,
        // scrollY 60 with alpha 0 sets alpha 1, and scrollY 30 with alpha 1 sets it back to 0; the
        // alpha checks skip redundant writes.
        contentContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY >= 50 && toolbarShadow.alpha == 0f) {
                toolbarShadow.alpha = 1f
            } else if (scrollY < 50 && toolbarShadow.alpha == 1f) {
                toolbarShadow.alpha = 0f
            }
        })
        setSupportActionBar(toolbar)
        // The up button shows a close icon instead of a back arrow, and the title is cleared.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_material_close)
            title = null
        }

        // Nevermind finishes with code 1002 and no data intent, so the caller can tell it apart
        // from closing with the toolbar.
        nevermindButton.setOnClickListener {
            setResult(RESULT_CANCELED_NEVERMIND)
            finish()
        }
        // Removal is handed to the presenter, and the screen ends only when the presenter calls
        // openSnooze or removeItem.
        removeButton.setOnClickListener {
            presenter.onRemoveClicked()
        }
        // Binding comes last so that views and listeners are ready before the presenter calls back
        // into this view.
        presenter.bindView(this)
    }

    override final fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onViewDestroyed()
    }

    /**
     * Each call installs a new adapter, so any earlier selection is discarded; every selection
     * change is forwarded to the presenter.
     */
    override fun initReasonsList(removalReasonList: List<RemovalReasonViewModel>) {
        optionList.adapter =
                    SelectRemovalReasonAdapter(removalReasonList).apply {
                onSelectedItemChanged = {
                    presenter.onItemSelected(it)
                }
            }
    }

    override fun enableRemoveButton(isEnabled: Boolean) {
        removeButton.isEnabled = isEnabled
    }

    override fun getContentViewId(): Int = R.layout.activity_remove_reason_select

    /**
     * Up/home finishes with code 1001, and super is still called so other menu handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED_CLOSE)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The slug may be null; the caller tells snooze from remove only by the result code.
     */
    override fun openSnooze(slug: String?) {
        Intent().apply {
            putExtra(EXTRA_SLUG, slug)
            setResult(RESULT_OPEN_SNOOZE, this)
        }
        finish()
    }

    override fun removeItem(slug: String?) {
        Intent().apply {
            putExtra(EXTRA_SLUG, slug)
            setResult(RESULT_REMOVE, this)
        }
        finish()
    }

    /**
     * These result codes are passed to setResult, and each one identifies how the screen ended.
     */
    companion object {
        private const val RESULT_REMOVE = 1003
        private const val RESULT_OPEN_SNOOZE = 1004
        private const val RESULT_CANCELED_CLOSE = 1001
        private const val RESULT_CANCELED_NEVERMIND = 1002

        /**
         * The request code the launching fragment sees in onActivityResult.
         */
        private const val REQUEST_REMOVAL_REASON = 101

        private const val EXTRA_DESCRIPTION_RES_ID:String = "EXTRA_DESCRIPTION_RES_ID"
        const val EXTRA_SLUG = "EXTRA_SLUG"

        /**
         * Starts the screen from a fragment, so the result goes to that fragment; passing 0 as
         * descriptionResId keeps the default text.
         */
        fun startForResult(fragment: Fragment, @StringRes descriptionResId: Int) {
            fragment.startActivityForResult(Intent(fragment.context, SelectRemovalReasonActivity::class.java).apply {
                putExtra(EXTRA_DESCRIPTION_RES_ID, descriptionResId)
            }, REQUEST_REMOVAL_REASON)
        }
    }
}
