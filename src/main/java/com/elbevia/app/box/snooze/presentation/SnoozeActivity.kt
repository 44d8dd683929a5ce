/*
 * Runs a screen where the user snoozes or unsnoozes one box item, and reports the outcome to the
 * caller through activity result codes. The companion launchers pass the item, an optional slug
 * and an optional start-snoozed flag as intent extras. onCreate injects the presenter, builds
 * three scenes over one root layout and jumps without animation to the common or snoozed scene.
 * The presenter holds the snooze state and pushes bill dates back through the SnoozeView
 * callbacks, which refresh the description. Each scene change inflates fresh views, so initViews
 * rebinds the toolbar, image, listeners and text whenever an animated change starts.
 */
package com.elbevia.app.box.snooze.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.box.snooze.presentation.entity.SnoozeViewModel
import com.elbevia.app.di.component.store.DaggerSnoozeComponent
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.visible
import com.facebook.drawee.view.SimpleDraweeView
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SnoozeActivity : BaseActivity(), SnoozeView {

    @Inject
    lateinit var presenter: SnoozePresenter
    /**
     * All three scenes share rootLayout, so entering one replaces the children of that layout and
     * drops views found earlier.
     */
    private lateinit var commonScene: Scene
    private lateinit var snoozedScene: Scene
    private lateinit var unSnoozedScene: Scene
    private val snoozeViewModel = SnoozeViewModel()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Read once from the intent; it picks the first scene and forces the snooze button and text
     * visible.
     */
    private var startSnoozed = false
    private var reasonSlug: String? = null

    override fun getContentViewId(): Int =
        R.layout.act_snooze_common

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerSnoozeComponent.builder()
            .dataLayerComponent((application as App).dataLayerComponent)
            .build()
            .inject(this)

        setPauseAnalyticsOnLifecycleEvents(false)

        presenter.bindView(this)

        val rootLayout: ConstraintLayout = findViewById(R.id.rootLayout)
        commonScene = Scene.getSceneForLayout(rootLayout, R.layout.act_snooze_common, this)
        // The empty enter action means entering the common scene updates no text; its description
        // is set only when initViews runs.
        commonScene.setEnterAction {}

        snoozedScene = Scene.getSceneForLayout(rootLayout, R.layout.act_snooze_snoozed, this)
        snoozedScene.setEnterAction { updateDescription() }

        unSnoozedScene = Scene.getSceneForLayout(rootLayout, R.layout.act_snooze_unsnoozed, this)
        unSnoozedScene.setEnterAction { updateDescription() }

        // May be null if the extra is absent; the snooze button handler unwraps it with !!, so a
        // tap would then throw.
        snoozeViewModel.boxItem =
            intent.getParcelableExtra("EXTRA_BOXITEM_SERIALIZABLE")
        snoozeViewModel.boxItem?.let {
            snoozeViewModel.productImageUri = ImageUtil.getCellImageWithFallback(it.product)
        }

        startSnoozed =
            intent.getBooleanExtra("EXTRA_START_SNOOZED", false)
        // Set before the first scene is entered, so the enter actions and updateDescription read
        // the state that matches the shown layout.
        presenter.setSnoozedState(startSnoozed)

        snoozeViewModel.productId = intent.getStringExtra("EXTRA_PRODUCT_ID")

        if (startSnoozed) {
            // A zero-length AutoTransition shows the layout at once and does not carry the
            // listener from getTransitionSet, so initViews is called directly afterwards.
            TransitionManager.go(snoozedScene, AutoTransition().setDuration(0))
        } else {
            TransitionManager.go(commonScene, AutoTransition().setDuration(0))
        }
        initViews()
    }

    private fun initViews() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = null
        }

        snoozeViewModel.productImageUri?.let {
            Picasso.get().load(it).into(findViewById<SimpleDraweeView>(R.id.productImage))
        }

        if (startSnoozed) {
            // The safe calls let these lookups pass quietly on a layout that lacks these ids.
            findViewById<View>(R.id.snoozeButton)?.visible()
            findViewById<View>(R.id.snoozeText)?.visible()
        }

        // A non-null lookup, so every scene layout must contain snoozeButton.
        findViewById<Button>(R.id.snoozeButton).setOnClickListener {
            // The presenter state chooses the action: from Common or UnSnoozed a tap snoozes and
            // moves to the snoozed scene; from Snoozed it unsnoozes and moves to the unsnoozed
            // scene.
            when (presenter.snoozeState) {
                SnoozeState.Common,
                SnoozeState.UnSnoozed -> {
                    presenter.snooze(snoozeViewModel.boxItem!!)
                    goToSnoozedState()
                }
                SnoozeState.Snoozed -> {
                    presenter.unSnooze(snoozeViewModel.boxItem!!)
                    goToUnSnoozedState()
                }
            }
        }
        // Only startForResult puts this extra, so after startSnoozedForResult it stays null and a
        // null slug is echoed back.
        reasonSlug = intent?.getStringExtra("EXTRA_SLUG")
        findViewById<Button>(R.id.removeButton).setOnClickListener {
            val intent = Intent().apply { putExtra("EXTRA_SLUG", reasonSlug) }
            // Result 2002 marks removal and returns the slug given at launch.
            setResult(2002, intent)
            finish()
        }
        updateDescription()
    }

    /**
     * A new set is built for each scene change, with Fade and ChangeBounds running together. The
     * ChangeBounds listener calls initViews when the change starts, so the newly inflated views
     * get their handlers and text.
     */
    private fun getTransitionSet(): TransitionSet = TransitionSet().apply {
        addTransition(Fade())
        addTransition(ChangeBounds().apply {
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    initViews()
                }
            })
        })
        setOrdering(TransitionSet.ORDERING_TOGETHER)
    }

    override fun goToCommonState() {
        TransitionManager.go(commonScene, getTransitionSet())
    }

    override fun goToSnoozedState() {
        TransitionManager.go(snoozedScene, getTransitionSet())
    }

    fun goToUnSnoozedState() {
        TransitionManager.go(unSnoozedScene, getTransitionSet())
    }

    private fun updateDescription() {
        // Common fills both the next and the snoozed bill date into its string; Snoozed and
        // UnSnoozed fill only the next bill date.
        when (presenter.snoozeState) {
            SnoozeState.Common -> findViewById<TextView>(R.id.description).text = getString(
                R.string.snooze_info,
                snoozeViewModel.shortNextBillDate, snoozeViewModel.shortSnoozedBillDate
            )
            SnoozeState.Snoozed -> findViewById<TextView>(R.id.description).text = getString(
                R.string.unsnooze_info,
                snoozeViewModel.shortNextBillDate
            )
            SnoozeState.UnSnoozed -> findViewById<TextView>(R.id.description).text = getString(
                R.string.finish_unsnooze_info, snoozeViewModel.shortNextBillDate
            )
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing drops a pending autoClose, so finish is not called after the activity is
        // destroyed.
        compositeDisposable.clear()
        presenter.onViewDestroyed()
    }

    override fun setNextBillDate(shortDate: String) {
        snoozeViewModel.shortNextBillDate = shortDate
        updateDescription()
    }

    override fun setSnoozedBillDate(shortDate: String) {
        snoozeViewModel.shortSnoozedBillDate = shortDate
        updateDescription()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Up navigation records the same result as Back before finishing.
        if (item?.itemId == android.R.id.home) {
            setResultState()
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        setResultState()
        super.onBackPressed()
    }

    private fun setResultState() {
        // Maps the final state to the result code: Common gives 2001, Snoozed 2003 and UnSnoozed
        // 2004.
        when (presenter.snoozeState) {
            SnoozeState.Common -> setResult(2001)
            SnoozeState.Snoozed -> setResult(2003)
            SnoozeState.UnSnoozed -> setResult(2004)
        }
    }

    override fun autoClose() {
        // Waits two seconds, then records the current state as the result and finishes; the
        // subscription lives in compositeDisposable.
        Completable.complete()
            .delay(2L, TimeUnit.SECONDS)
            .subscribe {
                setResultState()
                finish()
            }.addTo(compositeDisposable)
    }

    companion object {

        fun startForResult(fragment: Fragment, boxItem: BoxItem, slug: String?) {
            val intent = Intent(fragment.context, SnoozeActivity::class.java).apply {
                putExtra("EXTRA_BOXITEM_SERIALIZABLE", boxItem)
                putExtra("EXTRA_SLUG", slug)
            }
            // Both launchers use request code 201, so the caller reads the result codes above to
            // tell the outcomes apart.
            fragment.startActivityForResult(intent, 201)
        }

        fun startSnoozedForResult(activity: Activity, boxItem: BoxItem) {
            val intent = Intent(activity, SnoozeActivity::class.java).apply {
                putExtra("EXTRA_BOXITEM_SERIALIZABLE", boxItem)
                putExtra("EXTRA_START_SNOOZED", true)
            }
            activity.startActivityForResult(intent, 201)
        }
    }
}
