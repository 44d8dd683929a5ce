/*
 * Shows a confirmation message after a removal and closes itself after two seconds. A fragment
 * starts it for a result, passing the reason slug as an extra. onCreate injects the presenter
 * through the snooze component, binds this view, and then hands over the slug so the presenter can
 * choose the message text. The close timer is held in a local CompositeDisposable that onDestroy
 * clears.
 */
package com.elbevia.app.box.snooze.presentation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.di.component.store.DaggerSnoozeComponent
import com.elbevia.app.ui.BaseActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RemovalSuccessActivity : BaseActivity(), RemovalSuccessView {

    companion object {

        fun startForResult(fragment: Fragment, slug: String?) {

            val intent = Intent(fragment.context, RemovalSuccessActivity::class.java)
            intent.putExtra("EXTRA_SLUG", slug)
            // Request code 401 is what the calling fragment gets back in onActivityResult.
            fragment.startActivityForResult(intent, 401)
        }
    }

    @Inject
    lateinit var presenter: RemovalSuccessPresenter

    private val compositeDisposable = CompositeDisposable()

    override fun getContentViewId(): Int {
        return R.layout.activity_removal_success
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerSnoozeComponent.builder()
            .dataLayerComponent((application as App).dataLayerComponent)
            .build()
            .inject(this)

        // Binding has to come before setSlug, because the presenter only updates a view it already
        // holds.
        presenter.bindView(this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = null
        setPauseAnalyticsOnLifecycleEvents(false)

        val slug = intent?.getStringExtra("EXTRA_SLUG")

        presenter.setSlug(slug)

        autoClose()

    }

    override fun onDestroy() {

        // Clearing drops a timer that is still pending, so finish is not called after the activity
        // is destroyed.
        compositeDisposable.clear()

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        if (item?.itemId == android.R.id.home) {
            // The toolbar up arrow acts like the back button.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateDescription(stringRes: Int) {

        val descriptionView = findViewById<TextView>(R.id.description)
        descriptionView.text = getString(stringRes)

    }

    fun autoClose() {

        Completable.complete()
            .delay(2, TimeUnit.SECONDS)
            .subscribe { finish() }
            .addTo(compositeDisposable)

    }
}
