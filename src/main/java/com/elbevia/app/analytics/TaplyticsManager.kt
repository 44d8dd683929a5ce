/*
 * Starts Taplytics in `init`, then keeps flags in sync with its experiments. `init` passes two SDK
 * options and registers one handler for the first load and one for later updates. Both handlers
 * run `setupExperiments`, whose listeners write private flags, and then send the running
 * experiment set to `AnalyticsManager`. Callers read the ships-soon flag through
 * `isNextBoxShippingSoonEnabled`. `updateTaplyticsUser` sends the user's attributes or resets the
 * Taplytics user.
 */
package com.elbevia.app.analytics

import android.content.Context
import android.text.TextUtils
import com.elbevia.app.analytics.fullservice.FullServiceFunnelVariant
import com.elbevia.app.domain.entity.users.UserInfo
import com.taplytics.sdk.Taplytics
import com.taplytics.sdk.TaplyticsExperimentsLoadedListener
import com.taplytics.sdk.TaplyticsExperimentsUpdatedListener
import com.taplytics.sdk.TaplyticsResetUserListener
import com.taplytics.sdk.TaplyticsRunningExperimentsListener
import com.taplytics.sdk.TaplyticsVar
import com.taplytics.sdk.TaplyticsVarListener
import org.json.JSONObject
import timber.log.Timber
import java.util.HashMap

object TaplyticsManager {

    private val OWC_EXPERIMENT_ID = "oneWipeCharliesRepurchase"
    private val SHIPS_SOON_EXPERIMENT_ID = "myDSCOrderingNextBoxShipsSoon"

    private val EXPRESS_CHECKOUT_ID = "expressCheckoutVariation"
    private val EXPRESS_CHECKOUT_CONTROL = "Control"

    private const val FULL_SERVICE_FUNNEL_VARIATIONS_EXPERIMENT_ID = "guestBoxVariant"
    private const val EXPRESS_CHECKOUT_PWD_IN_REVIEW = "Password In Review"
    private const val EXPRESS_CHECKOUT_PWD_IN_REVIEW_EXTRA = "passwordInReview"
    private const val EXPRESS_CHECKOUT_PWD_IN_CONTACT = "Password in Contact"
    private const val EXPRESS_CHECKOUT_PWD_IN_CONTACT_EXTRA = "passwordInContact"

    private var isOwcReorderTestEnabled = false
    private var isNextBoxShippingSoonEnabled = false

    /**
     * The experiment-to-variation map last sent to analytics; it stays null until the first
     * report, so the first callback always reports.
     */
    private var lastReportedExperiments: Map<String, String>? = null

    /**
     * Declared as a val with a fixed value; nothing in this object sets it from Taplytics.
     */
    val fullServiceFunnelVariant = FullServiceFunnelVariant.EXPANDED_RESTOCK_SHOW_PRICE
    private var expressCheckoutVariant = EXPRESS_CHECKOUT_CONTROL

    /**
     * Sends `user_id`, plus `user_status` when it is non-empty; a null user or empty userId resets
     * the Taplytics user instead. Any Throwable is logged and swallowed, so callers such as `init`
     * never see it.
     */
    internal fun updateTaplyticsUser(userDetails: UserInfo?) {
        try {
            val userAttributes = JSONObject()

            if (userDetails != null && !TextUtils.isEmpty(userDetails.userId)) {
                userAttributes.put("user_id", userDetails.userId)
                if (!TextUtils.isEmpty(userDetails.status)) {
                    userAttributes.put("user_status", userDetails.status)
                }

                Taplytics.setUserAttributes(userAttributes)
            } else {
                Taplytics.resetAppUser(TaplyticsResetUserListener { })
            }
        } catch (e: Throwable) {
            Timber.e(e, "Error when setting user attributes for Taplytics")
        }
    }

    /**
     * Returns the last Boolean the ships-soon variable delivered; it is false until Taplytics
     * sends one.
     */
    fun isNextBoxShippingSoonEnabled(): Boolean {
        return isNextBoxShippingSoonEnabled
    }

    @JvmStatic
    fun init(context: Context, userInfo: UserInfo) {
        val variables = HashMap<String, Any>()

        variables["shakeMenu"] = false
        variables["liveUpdate"] = false

        // The same two steps run on the first load and on every update, so the flags and the
        // reported set follow experiment changes.
        Taplytics.setTaplyticsExperimentsUpdatedListener(TaplyticsExperimentsUpdatedListener {
            setupExperiments()
            reportExperimentSetToAnalytics()
        })

        Taplytics.startTaplytics(context, "YOUR_TAPLYTICS_API_KEY", variables, TaplyticsExperimentsLoadedListener {
            setupExperiments()
            reportExperimentSetToAnalytics()
        })

        updateTaplyticsUser(userInfo)
    }

    private fun reportExperimentSetToAnalytics() {
        // Fetch current experiment set from Taplytics
        Taplytics.getRunningExperimentsAndVariations(TaplyticsRunningExperimentsListener { currentExperiments ->
            // If Experiments have changed since last Taplytics load - report to analytics
            if (lastReportedExperiments == null || currentExperiments != lastReportedExperiments) {
                AnalyticsManager.trackExperimentSet(currentExperiments)
            }
            // Stored every time, so an unchanged set is not reported twice: a load followed by an
            // update with an equal map makes one `trackExperimentSet` call.
            lastReportedExperiments = currentExperiments
        })
    }

    private fun setupExperiments() {
        // Each TaplyticsVar has a default and a listener; a non-Boolean value is ignored, so the
        // flag keeps its previous value.
        TaplyticsVar(OWC_EXPERIMENT_ID, false, TaplyticsVarListener { owcReorderEnabled ->
            if (owcReorderEnabled is Boolean) {
                isOwcReorderTestEnabled = owcReorderEnabled
            }
        })
        TaplyticsVar(SHIPS_SOON_EXPERIMENT_ID, false, TaplyticsVarListener { shipsSoonEnabled ->
            if (shipsSoonEnabled is Boolean) {
                isNextBoxShippingSoonEnabled = shipsSoonEnabled
            }
        })

        // Any value is stored through toString, with "Control" as the default.
        TaplyticsVar(EXPRESS_CHECKOUT_ID, EXPRESS_CHECKOUT_CONTROL, TaplyticsVarListener { expressCheckoutVariant ->
            this.expressCheckoutVariant = expressCheckoutVariant.toString()
        })
    }
}
