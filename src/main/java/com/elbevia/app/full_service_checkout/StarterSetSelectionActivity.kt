/*
 * Lets the user pick starter sets, save the picks through the presenter, and then route to the
 * next screen. The flow runs in order: the activity binds itself to the injected presenter,
 * requests the sets, and shows them when the presenter calls displayStarterSets. Close and
 * Continue both save the adapter's current selection as a Completable. The result is routed by
 * whether this screen was started for a result, and by which activity started it. All
 * subscriptions share one CompositeDisposable, which is cleared on destroy.
 */
package com.elbevia.app.full_service_checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.DaggerFullServiceCheckoutComponent
import com.elbevia.app.full_service_checkout.checkout.FullServiceCheckoutActivity
import com.elbevia.app.full_service_checkout.guest_box.GuestBoxActivity
import com.elbevia.app.network.RetrofitException
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.activities.NoInternetModal
import com.elbevia.app.utils.NonFatalException
import com.elbevia.app.utils.setVisible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.android.synthetic.main.activity_starter_set.*
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StarterSetSelectionActivity : BaseActivity(), StarterSetSelectionView {

    /**
     * Filled by inject() inside onCreate, so it must not be touched before that call.
     */
    @Inject
    lateinit var starterSetPresenter: StarterSetPresenter

    /**
     * Holds the save subscriptions from the close and continue flows, so clearing it in onDestroy
     * stops their callbacks from reaching finished views.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Created in onCreate, but attached to the list only in displayStarterSets, once data has
     * arrived.
     */
    private lateinit var starterSetAdapter: StarterSetAdapter

    override fun getContentViewId() = R.layout.activity_starter_set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(window.context, R.color.white)
            lightenStatusBarIcons(true)
        }
        // The view is bound before loading so the presenter has a target for displayStarterSets or
        // showError.
        starterSetPresenter.bindView(this)
        starterSetPresenter.loadStarterSets()
        starterSets.layoutManager = LinearLayoutManager(this)
        starterSetAdapter = StarterSetAdapter(this)

        starterSetClose.setOnClickListener { onStarterSetClose() }
        starterSetContinue.setOnClickListener { onStarterSetNextStep() }
    }

    private fun inject() {
        DaggerFullServiceCheckoutComponent
            .builder()
            .dataLayerComponent((application as App).dataLayerComponent)
            .build()
            .inject(this)
    }

    private fun onContinueClick(): Completable {
        return starterSetPresenter.onContinueClick(starterSetAdapter.getSelectedItems())
    }

    /**
     * A non-null callingActivity means this screen was started for a result: it then cancels
     * without saving. Otherwise it saves the selection and goes to the main screen, whether or not
     * the save succeeds.
     */
    private fun onStarterSetClose() {
        if (callingActivity != null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            onContinueClick()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    exitStarterSetFlow()
                }, {
                    Timber.e("Error while saving selected starter sets")
                    exitStarterSetFlow()
                }).addTo(compositeDisposable)
        }
    }

    /**
     * The Continue button is hidden while the animation plays, so a second tap cannot start a
     * second save.
     */
    private fun onStarterSetNextStep() {
        starterSetContinue.visibility = View.GONE
        boxingAnimationContainer.setVisible(true)
        boxingAnimationContainer.startAnimation()
        onContinueClick()
            .doOnSubscribe { AnalyticsManager.trackPage("plan_box_interstitial") }
            .andThen(Observable.timer(2000, TimeUnit.MILLISECONDS))
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // This runs after either success or error, and touches the view only while isLive
                // is true.
                if (isLive) boxingAnimationContainer.dismissAnimation()
            }
            .subscribe({
                // When FullServiceCheckoutActivity started this screen, GuestBoxActivity is opened
                // with request code 911. Another caller receives RESULT_OK, and a plain launch
                // starts GuestBoxActivity directly.
                if (callingActivity != null &&
                    FullServiceCheckoutActivity::class.java.canonicalName == callingActivity?.className) {
                    startActivityForResult(
                        Intent(this, GuestBoxActivity::class.java),
                        911
                    )
                    finish()
                } else {
                    if (callingActivity != null) {
                        setResult(Activity.RESULT_OK)
                    } else {
                        GuestBoxActivity.start(this)
                    }
                    finish()
                }
            }, {
                // On a failed save the animation is removed and Continue is shown again for a
                // retry. A caller waiting for a result instead gets RESULT_CANCELED.
                Timber.e(it)
                showError("Unable to save selected starter sets, try again later")
                boxingAnimationContainer.setVisible(false)
                boxingAnimationContainer.dismissAnimation()
                starterSetContinue.visibility = View.VISIBLE
                if (callingActivity != null) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }).addTo(compositeDisposable)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.trackPage("plan_options")
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun displayStarterSets(starterSetModels: List<StarterSetViewModel>) {
        starterSets.adapter = starterSetAdapter
        starterSetAdapter.setStarterSets(starterSetModels)
    }

    override fun exitStarterSetFlow() {
        MainActivity.startActivity(this, "my_dsc", null)
        finish()
    }

    /**
     * Only Retrofit network failures open the no-internet modal, with request code 175. Every
     * other error goes to the base handler.
     */
    override fun showError(throwable: Throwable) {
        when {
            throwable is RetrofitException && throwable.kind == RetrofitException.Kind.NETWORK -> {
                Timber.e(NonFatalException("NETWORK ERROR", throwable), "Network error")
                startActivityForResult(Intent(this, NoInternetModal::class.java), 175)
            }
            else -> {
                super.showError(throwable)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 175: returning from the no-internet modal
        if (requestCode == 175) {
            // RESULT_OK from the modal retries loading the sets, and any other result closes this
            // screen.
            if (resultCode == Activity.RESULT_OK) {
                starterSetPresenter.loadStarterSets()
            } else {
                finish()
            }
        }
    }

    companion object {

        /**
         * A plain startActivity leaves callingActivity null, which selects the non-result branches
         * in the close and continue flows.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, StarterSetSelectionActivity::class.java))
        }
    }
}
