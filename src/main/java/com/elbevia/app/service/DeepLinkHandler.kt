/*
 * Routes a deep-link string to the app screen it names, using a Context that must be set through
 * the constructor or setContext before handle runs. handle logs the link, sends https links to a
 * web view, then splits the rest on slashes and tests segments and substrings in a fixed order,
 * where the first match wins. Screens open inside an existing MainActivity, as a new activity, or
 * on a built back stack with MainActivity underneath.
 */
package com.elbevia.app.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import com.elbevia.app.oc.OCDeepLink
import com.elbevia.app.profile.ui.activity.MemberProfileActivity
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.activities.BrandActivity
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.activities.ProductViewActivity
import com.elbevia.app.ui.activities.webview.SimpleWebViewActivity
import com.elbevia.app.ui.gifting.GiftingBrandActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.jetbrains.anko.startActivity

class DeepLinkHandler @JvmOverloads constructor(private var context: Context? = null) {

    /**
     * These keys are matched with contains against the whole link, not only its first path
     * segment.
     */
    private val boxManagerLink: String = "box-manager"
    private val accountLink: String = "your-account"
    private val memberProfileLink: String = "me"
    private val giftingLink: String = "gift"
    private val DLELink: String = "home"
    private val contactUs: String = "contact-us"
    private val productPage: String = "product-page"

    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * handle calls this first, so a missing context fails at once with IllegalStateException
     * instead of at a later null dereference.
     */
    private fun checkContext() {
        if (context == null) throw IllegalStateException("Provide context first")
    }

    /**
     * Only brand links read emptyStack; the other branches ignore it.
     */
    @JvmOverloads
    fun handle(link: String, emptyStack: Boolean = true) {
        checkContext()

        reportToCrashlytics("deep link: $link")

        // Web links skip segment parsing and always open with MainActivity beneath them.
        if (link.startsWith("https://")) {
            startWebViewActivity(link, true)
            return
        }

        val items = link.replaceFirst("elbevia://", "").split("/").toTypedArray()

        when {
            // Two segments open a brand; three pass the third segment as the filter slug; any
            // other count falls back to the storefront.
            items.isNotEmpty() && (items[0] == "filters" || items[0] == "brands") ->
                when (items.size) {
                    2 -> startBrand(items[1], emptyStack, null)
                    3 -> startBrand(items[1], emptyStack, items[2])
                    else -> startMain("storefront", null)
                }

            // Both ids must parse as Long, so product-page/12/34 opens with 12 and 34, while
            // product-page/abc/34 or a missing id goes to the storefront.
            items.isNotEmpty() && items[0] == productPage ->
                if (items.size == 3 && items[1].toLongOrNull() != null && items[2].toLongOrNull() != null) {
                    context?.let {
                        ProductViewActivity.start(it, items[1].toLong(), items[2].toLong(), null)
                    }
                } else {
                    startMain("storefront", null)
                }

            DSCShop.hasFeature("original_content") && link.contains("content") -> OCDeepLink.Builder(context)
                .setData(link)
                .build()
                .start()

            link.contains("oc-tag") -> OCDeepLink.Builder(context)
                .setData(link)
                .build()
                .start()

            link.contains(accountLink) -> startMain("account", null)
            link.contains(DLELink) || link.contains(boxManagerLink) -> startMain("my_dsc", null)
            // The non-null assertion relies on checkContext having passed at the start of handle.
            DSCShop.hasFeature("member_profile_recommendations") && link.contains(memberProfileLink) -> MemberProfileActivity.start(context!!)
            // This branch needs the gifting feature flag; a link that mentions gift but lacks the
            // sets form opens GiftingBrandActivity.
            DSCShop.hasFeature("gifting") && link.contains(giftingLink) ->
                // gift/sets/<first>/<second> opens the gift sets page
                if (items.size > 3 && items[0] == giftingLink && items[1] == "sets") {
                    context?.let {
                        SimpleWebViewActivity.startActivity(it, DSCShop.giftSetsUrl(items[2], items[3]), "GIFT SETS", true)
                    }
                } else {
                    context?.let {
                        it.startActivity<GiftingBrandActivity>()
                    }
                }

            link.contains(contactUs) -> startMain("contact_us", null)

            else -> startMain("storefront", null)
        }
    }

    /**
     * Inside MainActivity the screen is swapped in place as a fragment; from any other context
     * MainActivity is started with the screen name.
     */
    private fun startMain(screen: String, bundle: Bundle?) =
        when (context) {
            is MainActivity -> (context as MainActivity).startFragment(screen, bundle, true)
            else -> MainActivity.startActivity(context, screen, bundle)
        }

    private fun startBrand(brandName: String, emptyStack: Boolean, filterSlug: String?) {
        // Builds a task with MainActivity below BrandActivity, so pressing back from the brand
        // lands on the main screen.
        if (emptyStack) {
            TaskStackBuilder.create(context!!)
                .addNextIntent(Intent(context, MainActivity::class.java))
                .addNextIntentWithParentStack(Intent(context, BrandActivity::class.java).also {
                    it.putExtra("brand_slug", brandName)
                    it.putExtra("filter_name", filterSlug)
                })
                .startActivities()
        } else {
            context?.let {
                BrandActivity.start(it, brandName, filterSlug)
            }
        }
    }

    private fun startWebViewActivity(link: String, emptyStack: Boolean) {
        // Returns without doing anything when there is no context; NEW_TASK lets the start work
        // from a non-activity context.
        val context = context ?: return
        val intent = SimpleWebViewActivity.getIntent(context, link)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        if (emptyStack) {
            TaskStackBuilder.create(context)
                .addNextIntent(Intent(context, MainActivity::class.java))
                .addNextIntentWithParentStack(intent)
                .startActivities()
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Adds a line to the Crashlytics log rather than recording an exception.
     */
    private fun reportToCrashlytics(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }
}
