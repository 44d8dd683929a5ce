/*
 * Runs a three-step checkout (shipping, billing, review) as one screen that swaps a fragment into
 * a container and moves a step indicator to match. Step changes come from three paths. One is
 * events on FscStepRxBus. Another is navigateToTab calls from the shipping and billing fragments,
 * which get this activity as their navigator when attached. The last is the back button, which
 * walks one step backward. Each path ends in selectFragment, which records the current step that
 * onBackPressed later reads. The three fragments are built once in onCreate and reused on every
 * switch, so they must exist before the first selectFragment call.
 */
package com.elbevia.app.full_service_checkout.checkout

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.elbevia.app.R
import com.elbevia.app.adyen.AdyenShopperDNAFingerprint
import com.elbevia.app.events.FscStepRxBus
import com.elbevia.app.full_service_checkout.checkout.billing.FSCBillingFragment
import com.elbevia.app.full_service_checkout.checkout.order_review.OrderReviewFragment
import com.elbevia.app.full_service_checkout.checkout.shipping.FscShippingFragment
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.ui.activities.GoogleApiClientActivity
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.views.IndicatorViewLayout
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import io.reactivex.disposables.CompositeDisposable

class FullServiceCheckoutActivity: GoogleApiClientActivity(), FullServiceCheckoutNavigator {

    /**
     * Order matters only through onBackPressed, which maps REVIEW to BILLING and BILLING to
     * SHIPPING.
     */
    enum class CheckoutStep { SHIPPING, BILLING, REVIEW}

    /**
     * Holds the step-bus subscription made in onCreate; cleared in onDestroy so events stop
     * reaching a destroyed activity.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Read from the launch intent extra of the same name, defaulting to false, and passed on only
     * in the shipping fragment's arguments.
     */
    private var shouldClearGiftCheckout: Boolean = false

    // ----------- fragments for the three checkout steps -------------
    private lateinit var shippingFragment: FscShippingFragment
    private lateinit var billingFragment: FSCBillingFragment
    private lateinit var reviewFragment: OrderReviewFragment

    /**
     * Like shouldClearGiftCheckout, comes from the intent and reaches only the shipping fragment.
     */
    private var isForResult: Boolean = false

    override fun getContentViewId(): Int = R.layout.fsc_checkout

    companion object {
        /**
         * Launches without extras, so isForResult and shouldClearGiftCheckout both stay false.
         */
        fun start(context: Context) {
            val intent = Intent(context, FullServiceCheckoutActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeDisposable.add(
            FscStepRxBus.getCheckoutStepObservable().subscribe { step ->
                selectFragment(step)
            }
        )

        this.isForResult = intent.getBooleanExtra("isForResult", false)
        this.shouldClearGiftCheckout =
            intent.getBooleanExtra("shouldClearGiftCheckout", false)


        AdyenShopperDNAFingerprint.generate(this)
        applyStatusBarModifications()
        val toolbar = findViewById<Toolbar>(R.id.fsc_toolbar)
        setSupportActionBar(toolbar)
        setupListeners()

        // Fragments are created after the bus subscription but before the first selection; the
        // initial step is SHIPPING from the field initializer.
        initFSCFragments()
        selectFragment(checkoutStep)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun applyStatusBarModifications() {
        // Status bar colour and icon changes apply only on API 23 (M) and above; older devices
        // keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val context = window.context
            window.statusBarColor = ContextCompat.getColor(context, R.color.dsc_green)
            lightenStatusBarIcons(true)
        }
    }

    override fun onGoogleSignInSuccess(googleSignInAccount: GoogleSignInAccount) {
        // User is Logged In
    }

    override fun shouldUseHttpErrorReceiver(): Boolean = false

    private fun setupListeners() {
        val closeButton = findViewById<ImageView>(R.id.fsc_close)
        closeButton.setOnClickListener {
            // Closing abandons checkout: it opens MainActivity on the my_dsc target and finishes
            // this screen so Back does not return to it.
            MainActivity.startActivity(this, "my_dsc")
            finish()
        }
    }

    /**
     * Step currently shown, updated by every selectFragment call; starts at SHIPPING so onCreate
     * opens the first step.
     */
    private var checkoutStep: CheckoutStep = CheckoutStep.SHIPPING

    private fun initFSCFragments() {
        // create bundle and add bundle arguments
        val bundle = Bundle()
        bundle.putBoolean("isForResult", isForResult)
        bundle.putBoolean(
            "shouldClearGiftCheckout",
            shouldClearGiftCheckout
        )

        shippingFragment =
            FscShippingFragment()
        // Only the shipping fragment gets the launch flags; billing and review are created without
        // arguments.
        shippingFragment.arguments = bundle
        billingFragment =
            FSCBillingFragment()
        reviewFragment = OrderReviewFragment()
    }
    private fun selectFragment(whichStep: CheckoutStep) {
        // Moves the indicator and picks the fragment, then replaces the container content.
        // commitAllowingStateLoss lets a switch triggered after onSaveInstanceState go through
        // instead of throwing, though that change may then not be restored.
        val fragment = getPageAndSwitchProgress(whichStep)

        // replace fragment
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, 0)
            .replace(R.id.fsc_container, fragment)
            .commitAllowingStateLoss()

        this.checkoutStep = whichStep
    }

    /**
     * Each branch both advances the indicator (first, second or third step) and returns the
     * matching prebuilt fragment, so page and indicator always change together.
     */
    private fun getPageAndSwitchProgress(step: CheckoutStep) : BaseFragment {
        val page: BaseFragment
        when(step) {

            CheckoutStep.SHIPPING -> {
                // switch to shipping progress tab
                val progress = findViewById<IndicatorViewLayout>(R.id.stepsIndicatorLayout)
                progress.firstStep()
                page = shippingFragment
            }

            CheckoutStep.BILLING -> {
                val progress = findViewById<IndicatorViewLayout>(R.id.stepsIndicatorLayout)
                progress.secondStep()

                page = billingFragment
            }

            CheckoutStep.REVIEW -> {
                val progress = findViewById<IndicatorViewLayout>(R.id.stepsIndicatorLayout)
                progress.thirdStep()

                page = reviewFragment
            }
        }
        return page
    }

    // navigation
    override fun navigateToTab(whichStep: CheckoutStep) {
        // Skips the switch once the activity is finishing, so a late callback from a fragment does
        // not start a transaction on a closing screen.
        if (!this.isFinishing) {
            selectFragment(whichStep)
        }
    }

    /**
     * Only shipping and billing fragments are wired to navigate; the review fragment gets no
     * navigator here.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if(fragment is FscShippingFragment) {
            fragment.setNavigator(this)
        } else if (fragment is FSCBillingFragment) {
            fragment.setNavigator(this)
        }
    }
    /**
     * Back steps one stage backward within checkout; only from SHIPPING does it fall through to
     * the default behaviour that leaves the activity.
     */
    override fun onBackPressed() {
        when(checkoutStep) {
            CheckoutStep.REVIEW -> selectFragment(CheckoutStep.BILLING)
            CheckoutStep.BILLING -> selectFragment(CheckoutStep.SHIPPING)
            else -> super.onBackPressed()
        }
    }
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // check if the users click was outside an EditText's view. If so remove its focus and hide the keyboard
        if (event != null && currentFocus != null && event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val viewRect = Rect()
                // The global visible rect and rawX/rawY are both screen coordinates, so a tap at y
                // 900 on a field spanning y 200 to 260 counts as outside and clears focus.
                view.getGlobalVisibleRect(viewRect)
                if (!viewRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The touch is always passed on, so the tapped view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(event)
    }
}
