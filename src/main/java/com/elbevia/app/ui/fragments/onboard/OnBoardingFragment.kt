/*
 * Runs the launch onboarding screen: after injection it records a first-launch or repeat-launch
 * event, wires sign-in and continue-as-guest buttons, and loops a cross-fade slideshow over a
 * fixed list of splash images. Two stacked image views swap roles after each pass, and the one
 * referenced as backgroundImage is always the view that fades in on top. Every pass subscribes a
 * new Rx chain into one CompositeDisposable, which is cleared in onDestroy to stop the loop.
 */
package com.elbevia.app.ui.fragments.onboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.elbevia.app.App
import com.elbevia.app.EspressoIdlingResource
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.analytics.AnalyticsManager.ApplicationEvent
import com.elbevia.app.di.component.DaggerLaunchComponent
import com.elbevia.app.di.module.RefreshDataModule
import com.elbevia.app.di.module.store.UserInfoModule
import com.elbevia.app.domain.interactors.users.AppFlowUseCase
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.ui.activities.FullServiceOnboardingActivity
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.activities.auth.LoginActivity
import com.elbevia.app.utils.Utils
import com.elbevia.base.ui.DSCButton
import com.facebook.drawee.view.SimpleDraweeView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OnBoardingFragment : BaseFragment() {

    /**
     * Keys handed in order to Utils.getSplashImageUri; currentImageIndex points into this list and
     * wraps back to 0 after the last entry.
     */
    private val splashImages = mutableListOf("shave", "oralcare", "hairstyle", "shower",
            "skincare", "trialkits", "buttwipes", "traveler")
    private lateinit var foregroundImage: SimpleDraweeView
    private lateinit var backgroundImage: SimpleDraweeView
    private val compositeDisposable = CompositeDisposable()
    private var currentImageIndex = 0

    @Inject
    protected lateinit var appFlowUseCase: AppFlowUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Marks the screen busy for Espresso until the matching decrement at the end of
        // onViewCreated.
        EspressoIdlingResource.increment()

        // Injection must happen here because onViewCreated reads appFlowUseCase, a lateinit field
        // that would throw if it were still unset.
        DaggerLaunchComponent.builder()
                .dataLayerComponent((activity?.application as App).dataLayerComponent)
                .refreshDataModule(RefreshDataModule())
                .userInfoModule(UserInfoModule())
                .build()
                .inject(this)
    }

    override fun getContentViewId(): Int {
        return(R.layout.fragment_onboarding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (DSCShop.useNewLogos()) {
            // Tint the logo drawable for the new logo colors
            context?.let { ctx ->
                ContextCompat.getDrawable(ctx, R.drawable.logo_dsc)?.let {
                    DrawableCompat.setTint(it, ContextCompat.getColor(ctx, R.color.top_shelf_green));
                    requireView().findViewById<ImageView>(R.id.onboarding_dsc_logo).setImageDrawable(it);
                }
            }
        }

        if (appFlowUseCase.isFirstLaunch()) {
            AnalyticsManager.trackApplicationEvent(ApplicationEvent.ONBOARD_FIRST_LAUNCH)
        } else {
            AnalyticsManager.trackApplicationEvent(ApplicationEvent.ONBOARD_LAUNCH)
        }

        // Photo 2 starts as the resting view and photo 1 as the animated one; doImageTransition
        // swaps these references after every pass.
        foregroundImage = requireView().findViewById(R.id.frag_onboarding_background_photo_2) as SimpleDraweeView
        backgroundImage = requireView().findViewById(R.id.frag_onboarding_background_photo_1) as SimpleDraweeView

        val imageUri = Utils.getSplashImageUri(splashImages[currentImageIndex])

        showInitialImage(imageUri)
        val signInButton = requireView().findViewById(R.id.sign_in) as DSCButton
        signInButton.setOnClickListener(View.OnClickListener {
            AnalyticsManager.trackApplicationEvent(ApplicationEvent.ONBOARD_LOGIN)
            LoginActivity.start(requireContext(), true)
        })

        val continueAsGuestButton = requireView().findViewById(R.id.continue_as_guest) as DSCButton
        continueAsGuestButton.setOnClickListener(View.OnClickListener {
            // Both branches finish the host activity afterwards, so the onboarding screen leaves
            // the back stack; the sign-in button above does not finish it.
            if (DSCShop.hasFeature("full_service_funnel")) {
                startActivity(Intent(activity, FullServiceOnboardingActivity::class.java))
            } else {
                AnalyticsManager.trackApplicationEvent(ApplicationEvent.ONBOARD_GET_STATED)
                val extras = Bundle()
                extras.putBoolean("MainActivity.Extra.ShowDrawer", true)
                MainActivity.startActivity(activity, "my_dsc", extras)
            }
            activity?.finish()
        })

        EspressoIdlingResource.decrement()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.trackPage("app_launch")
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    private fun showInitialImage(imageUri: Uri) {
        backgroundImage.setImageURI(imageUri)
        doImageTransition()
    }

    /**
     * Each pass emits 400 ticks spaced 5 ms apart by concatMap, so it lasts about 2 seconds. The
     * first 100 ticks raise alpha by 0.01 each (0 to 1), and all 400 ticks grow the scale by
     * 0.000125 each (1.0 to 1.05).
     */
    private fun doImageTransition() {
        Observable.range(0, 400)
                .subscribeOn(Schedulers.io())
                .concatMap { integer -> Observable.just(integer).delay(5, TimeUnit.MILLISECONDS) }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    // Runs only on completion or error, not on dispose, so clearing
                    // compositeDisposable ends the recursion. The faded-in view becomes the
                    // resting one, and the previous resting view is reset, given the next image
                    // and raised above it for the next pass.
                    val tempImage = foregroundImage
                    foregroundImage = backgroundImage
                    backgroundImage = tempImage
                    restoreViewParameters(backgroundImage)
                    backgroundImage.setImageURI(getNextImageUri())
                    backgroundImage.bringToFront()
                    doImageTransition()
                }
                .subscribe { integer ->
                    if (integer < 100)
                        backgroundImage.alpha += 0.01f
                    backgroundImage.scaleX += 0.000125f
                    backgroundImage.scaleY += 0.000125f
                }.addTo(compositeDisposable)
    }

    /**
     * Returns a view to full size and full transparency so the next pass can fade it in from zero.
     */
    private fun restoreViewParameters(view: View) {
        view.scaleX = 1.0f
        view.scaleY = 1.0f
        view.alpha = 0f
    }

    /**
     * Advances and wraps the index: with eight entries, index 7 goes back to 0 rather than on to
     * 8.
     */
    private fun getNextImageUri(): Uri {
        if (currentImageIndex + 1 >= splashImages.size) {
            currentImageIndex = 0
        } else {
            ++currentImageIndex
        }
        return Utils.getSplashImageUri(splashImages[currentImageIndex])
    }
}
