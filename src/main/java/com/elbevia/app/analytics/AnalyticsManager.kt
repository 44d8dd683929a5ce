/*
 * Sends the app's analytics calls to several tracking backends: the Adjust SDK, a Snowplow
 * tracker, a Facebook tracker, Taplytics and HaloAnalytics. init must run first. It builds the two
 * tracker fields from the application context and sets up HaloAnalytics. Until then, the
 * enum-driven methods (trackApplicationEvent, trackAddButtonEvent, trackAddToBoxEvent,
 * trackPaymentEvent, trackExecUpgrade) return without sending anything. Most of those methods are
 * a when over a nested enum that maps each constant to fixed category/action strings for one or
 * more backends. The remaining methods forward their arguments to HaloAnalytics, sometimes after
 * turning BoxItem or Product lists into HaloProductItemContainer values. The only shared state is
 * the two nullable tracker fields and HaloAnalytics.currentPage.
 */
package com.elbevia.app.analytics

import android.app.Application
import android.text.TextUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.elbevia.app.analytics.halo.HaloAPI
import com.elbevia.app.analytics.halo.HaloAnalytics
import com.elbevia.app.analytics.halo.Source
import com.elbevia.app.analytics.halo.model.PlanInfoAnalytics
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloProductItemContainer
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.entity.cart.PricedCartItem
import com.elbevia.app.data.redwood.entity.order.Order
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.users.UserActionType
import com.elbevia.app.domain.entity.users.UserInfo
import com.elbevia.app.domain.interactors.analytics.HaloSessionUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.model.ShippingAddress
import com.elbevia.app.shop.DSCShop
import com.taplytics.sdk.Taplytics

object AnalyticsManager {

    /**
     * Stays null until init runs. Every use goes through ?., so Facebook sends are skipped rather
     * than failing while it is null.
     */
    private var facebookTracker: FacebookTracker? = null

    /**
     * Also acts as the "initialised" flag: the guarded methods below return early while it is
     * null, even for branches that only talk to Adjust.
     */
    private var snowplowTracker: SnowplowTracker? = null

    /**
     * The trackers receive the application-wide context, which lives as long as the process,
     * rather than an Activity. Calling init again builds new tracker instances that replace the
     * previous ones and passes the arguments to HaloAnalytics.init once more.
     */
    @JvmStatic
    fun init(application: Application,
             userInfoUseCase: GetUserInfoUseCase,
             haloAPI: HaloAPI,
             haloSessionUseCase: HaloSessionUseCase) {
        val applicationContext = application.applicationContext
        snowplowTracker = SnowplowTracker(applicationContext, userInfoUseCase)
        facebookTracker = FacebookTracker(applicationContext)
        // HaloAnalytics receives the API and both use cases here. The Halo pass-through methods
        // further down hand their data to it without any null check of their own.
        HaloAnalytics.init(haloAPI, applicationContext, userInfoUseCase, haloSessionUseCase)
    }

    /**
     * Sends exactly one of two Adjust events, chosen by the flag. There is no init guard, so this
     * only depends on the Adjust SDK being usable.
     */
    @JvmStatic
    fun trackLaunch(firstLaunch: Boolean) {
        if (firstLaunch) Adjust.trackEvent(AdjustEvent("gluv51")) //FirstLaunch
        else Adjust.trackEvent(AdjustEvent("bs754l")) //Launch
    }

    /**
     * type is nullable. A null type, or any value without a branch, sends no Adjust event, but the
     * Taplytics user update below still runs. For example, trackLogin(null, user) only updates the
     * Taplytics user.
     */
    @JvmStatic
    fun trackLogin(type: LoginType?, user: UserInfo) {
        when (type) {
            LoginType.EMAIL -> Adjust.trackEvent(AdjustEvent("v15p6j"))
            LoginType.FACEBOOK -> Adjust.trackEvent(AdjustEvent("wk7i9x"))
            LoginType.GOOGLE -> Adjust.trackEvent(AdjustEvent("t9pp36"))
            else -> {
            }
        }
        // Runs after the when for every call, whatever login type was passed.
        TaplyticsManager.updateTaplyticsUser(user)
    }

    fun trackSignUp(loginType: LoginType) {
        when (loginType) {
            LoginType.EMAIL -> Adjust.trackEvent(AdjustEvent("dl2r2q"))
            LoginType.FACEBOOK -> Adjust.trackEvent(AdjustEvent("2c2gzn"))
            LoginType.GOOGLE -> Adjust.trackEvent(AdjustEvent("fq5oun"))
        }
    }

    /**
     * Each branch sends fixed category/action strings to whichever backends that event uses.
     * Branches that read params[0] need at least one string, and calling them with none throws
     * ArrayIndexOutOfBoundsException. Strings after the first are never read. Constants with no
     * branch reach the empty else and send nothing.
     */
    @JvmStatic
    fun trackApplicationEvent(applicationEvent: ApplicationEvent, vararg params: String) {
        // Because of this guard, the whole method is a no-op before init, including branches that
        // only call Adjust or Taplytics.
        if (snowplowTracker == null) return
        when (applicationEvent) {
            // Reports to three places at once: an Adjust event, a Snowplow screen view and a
            // Snowplow event under category "funnel".
            ApplicationEvent.BLADES_SHOWED ->{
                Adjust.trackEvent(AdjustEvent("aymtai"))
                snowplowTracker?.trackScreenView("funnel.blades")
                snowplowTracker?.trackEvent("funnel", "blades")
            }
            // The three plan-selection events go to Adjust only, with no Snowplow or Facebook
            // counterpart.
            ApplicationEvent.SELECTED_4X ->
                Adjust.trackEvent(AdjustEvent("na0x7a"))
            ApplicationEvent.SELECTED_EXECUTIVE ->
                Adjust.trackEvent(AdjustEvent("vipl36"))
            ApplicationEvent.SELECTED_HUMBLE_TWIN ->
                Adjust.trackEvent(AdjustEvent("4wke6n"))
            // Snowplow only: a screen view plus an event, with no Adjust token for this step.
            ApplicationEvent.EXTRAS_SHOWED -> {
                snowplowTracker?.trackScreenView("funnel.extras")
                snowplowTracker?.trackEvent("funnel","extras")
            }
            // Facebook receives the same category/action pair as Snowplow here. This mirroring is
            // the pattern for most events that reach both trackers.
            ApplicationEvent.EXTRAS_NEXT -> {
                Adjust.trackEvent(AdjustEvent("2uzkdq"))
                snowplowTracker?.trackEvent("funnel", "funnel.extras.next")
                facebookTracker?.trackEvent("funnel", "funnel.extras.next")
            }
            ApplicationEvent.EXTRAS_SKIPPED ->{
                Adjust.trackEvent(AdjustEvent("dejons"))
                snowplowTracker?.trackEvent("funnel", "funnel.extras.skip")
                facebookTracker?.trackEvent("funnel", "funnel.extras.skip")
            }
            // Adjust event plus a Snowplow screen view, with no Snowplow event.
            ApplicationEvent.SHIPPING_SHOWED -> {
                Adjust.trackEvent(AdjustEvent("a3i40b"))
                snowplowTracker?.trackScreenView("funnel.shipping")
            }
            ApplicationEvent.SHIPPING_COMPLETED ->
                Adjust.trackEvent(AdjustEvent("28ob25")) //User provided shipping address
            ApplicationEvent.BILLING_SHOWED -> {
                Adjust.trackEvent(AdjustEvent("9cqg97"))
                snowplowTracker?.trackScreenView("funnel.billing")
            }
            ApplicationEvent.REVIEW_SHOWED ->
                Adjust.trackEvent(AdjustEvent("aiek80"))
            // Only the Adjust event is sent for this click.
            ApplicationEvent.PURCHASE_CLICKED -> {
                Adjust.trackEvent(AdjustEvent("4wi5sn"))

            }
            // Whether Snowplow gets a label depends on the Adjust attribution. TextUtils.isEmpty
            // is true for a null or "" campaign, so a missing attribution or campaign yields the
            // two-argument event, while a non-empty campaign is sent as the third (label)
            // argument.
            ApplicationEvent.SUBSCRIPTION_COMPLETED -> {
                Adjust.trackEvent(AdjustEvent("6fo3l3"))
                facebookTracker?.trackEvent("funnel_checkout", "checkout")
                val attribution = Adjust.getAttribution()
                if(TextUtils.isEmpty(attribution?.campaign)) {
                    snowplowTracker?.trackEvent("funnel_checkout","checkout")
                } else {
                    // Reached only when the campaign checked above is non-empty.
                    snowplowTracker?.trackEvent("funnel_checkout","checkout", Adjust.getAttribution().campaign)
                }
            }
            // Unlike SUBSCRIPTION_COMPLETED, the campaign is passed straight through as the label,
            // so it may be null or empty here.
            ApplicationEvent.NSRQ_ORDER_COMPLETED -> {
                Adjust.trackEvent(AdjustEvent("3oifdr"))
                val attribution = Adjust.getAttribution()
                snowplowTracker?.trackEvent("nsrq_checkout", "checkout", attribution?.campaign)
                facebookTracker?.trackEvent("nsrq_checkout","checkout" )
            }
            // Screen view only, with no event to either tracker.
            ApplicationEvent.BOX_SHOWED -> {
                snowplowTracker?.trackScreenView("box")
            }
            ApplicationEvent.BOX_SELECT_BLADE -> {
                snowplowTracker?.trackEvent("box","box.select_razor")
                facebookTracker?.trackEvent("box", "box.select_razor")
            }
            ApplicationEvent.BOX_SWITCH_PLAN -> {
                // params[0] becomes the Snowplow label. The Facebook call on the next line gets
                // only category and action, which is the split used by every branch that reads
                // params.
                snowplowTracker?.trackEvent("box", "plan_switch", params[0])
                facebookTracker?.trackEvent("box", "plan_switch")
            }
            ApplicationEvent.BOX_CHECKOUT_TAP -> {
                snowplowTracker?.trackEvent("box","box.checkout_tap")
                facebookTracker?.trackEvent("box", "box.checkout_tap")
            }
            // Account screens only record a Snowplow screen view.
            ApplicationEvent.ACCOUNT_SHIPPING_SHOWED -> {
                snowplowTracker?.trackScreenView("account.shipping")
            }
            ApplicationEvent.ACCOUNT_SWITCH_PLAN -> {
                snowplowTracker?.trackEvent("account", "plan_switch", params[0])
                facebookTracker?.trackEvent("account", "plan_switch")
            }
            ApplicationEvent.YOUR_BLADE_SHOWED -> {
                snowplowTracker?.trackScreenView("your_blade")
            }
            ApplicationEvent.YOUR_BLADE_SWITCH_PLAN -> {
                snowplowTracker?.trackEvent("your_blade", "plan_switch", params[0])
                facebookTracker?.trackEvent("your_blade", "plan_switch")
            }
            // Here params[0] is the screen name itself rather than a label, so the caller decides
            // what name is recorded.
            ApplicationEvent.PRODUCT_SHOWED -> {
                snowplowTracker?.trackScreenView(params[0])
            }
            // The three product-page sections share the action "product_page" and differ only by
            // category. params[0] is the label on each.
            ApplicationEvent.PRODUCT_BENEFITS -> {
                snowplowTracker?.trackEvent("product_page", "product_page", params[0])
                facebookTracker?.trackEvent("product_page", "product_page")
            }
            ApplicationEvent.PRODUCT_WHATS_INSIDE -> {
                snowplowTracker?.trackEvent("product_page.ingredients", "product_page", params[0])
                facebookTracker?.trackEvent("product_page.ingredients", "product_page")
            }
            ApplicationEvent.PRODUCT_HOW_2_USE -> {
                snowplowTracker?.trackEvent("product_page.howtouse", "product_page", params[0])
                facebookTracker?.trackEvent("product_page.howtouse", "product_page")
            }
            // Sliding menu login goes to both trackers, with no Adjust event.
            ApplicationEvent.SLIDING_MENU_LOGIN -> {
                snowplowTracker?.trackEvent("sliding_menu", "login")
                facebookTracker?.trackEvent("sliding_menu", "login")
            }
            ApplicationEvent.CONTACT_US_SHOWED -> {
                snowplowTracker?.trackScreenView("contact_us")
            }
            ApplicationEvent.CONTACT_US_SUBMITTED -> {
                snowplowTracker?.trackEvent("contact_us", "contact_us.submit")
                facebookTracker?.trackEvent("contact_us", "contact_us.submit")
            }
            // OWC video, terms and privacy screens only record Snowplow screen views.
            ApplicationEvent.OWC_VIDEO_SHOWED -> {
                snowplowTracker?.trackScreenView("owc_video")
            }
            ApplicationEvent.TERMS_SHOWED -> {
                snowplowTracker?.trackScreenView("terms")
            }
            ApplicationEvent.PRIVACY_SHOWED -> {
                snowplowTracker?.trackScreenView("privacy")
            }
            // The onboarding events go to both trackers with matching strings and no label.
            ApplicationEvent.ONBOARD_FIRST_LAUNCH -> {
                snowplowTracker?.trackEvent("onboard", "first_launch")
                facebookTracker?.trackEvent("onboard", "first_launch")
            }
            ApplicationEvent.ONBOARD_LAUNCH -> {
                snowplowTracker?.trackEvent("onboard", "launch")
                facebookTracker?.trackEvent("onboard", "launch")
            }
            ApplicationEvent.ONBOARD_LOGIN -> {
                snowplowTracker?.trackEvent("onboard", "login")
                facebookTracker?.trackEvent("onboard", "login")
            }
            ApplicationEvent.ONBOARD_GET_STATED -> {
                snowplowTracker?.trackEvent("onboard", "get_started")
                facebookTracker?.trackEvent("onboard", "get_started")
            }
            ApplicationEvent.FUNNEL_SIGN_UP -> {
                snowplowTracker?.trackEvent("funnel", "sign_up")
                facebookTracker?.trackEvent("funnel", "sign_up")
            }
            // Filter clicks carry the chosen filter value from params[0] to Snowplow only.
            ApplicationEvent.FILTER_CLICK -> {
                snowplowTracker?.trackEvent("brand_page", "filter", params[0])
                facebookTracker?.trackEvent("brand_page", "filter")
            }
            // Both referral events put params[0] into the Snowplow label.
            ApplicationEvent.CLICK_REFERRAL -> {
                snowplowTracker?.trackEvent("referrals", "click_referral", params[0])
                facebookTracker?.trackEvent("referrals", "click_referral")
            }
            ApplicationEvent.COMPLETED_REFERRAL -> {
                snowplowTracker?.trackEvent("referrals", "complete_referral", params[0])
                facebookTracker?.trackEvent("referrals", "complete_referral")
            }
            // The three upsell events share category "nsrq" and use no params.
            ApplicationEvent.RAZOR_UPSELL_VIEWED -> {
                snowplowTracker?.trackEvent("nsrq", "razor_upsell_viewed")
                facebookTracker?.trackEvent("nsrq", "razor_upsell_viewed")
            }
            ApplicationEvent.RAZOR_UPSELL_NOTHANKS -> {
                snowplowTracker?.trackEvent("nsrq", "razor_upsell_nothanks")
                facebookTracker?.trackEvent("nsrq", "razor_upsell_nothanks")
            }
            ApplicationEvent.RAZOR_UPSELL_SHOP -> {
                snowplowTracker?.trackEvent("nsrq", "razor_upsell_shop")
                facebookTracker?.trackEvent("nsrq", "razor_upsell_shop")
            }
            // The gifting brand page is a Snowplow screen view. The other gifting events below are
            // Snowplow events under category "gifting".
            ApplicationEvent.GIFTING_BRAND_PAGE_SHOWED -> {
                snowplowTracker?.trackScreenView("page_brand_gift")
            }
            ApplicationEvent.GIFTING_PRODUCT_DETAIL_PAGE_SHOWED -> {
                // The label is the fixed string "giftbox", not a caller value, so params is not
                // read for this event.
                snowplowTracker?.trackEvent("gifting", "product_page", "giftbox")
                facebookTracker?.trackEvent("gifting", "product_page")
            }
            ApplicationEvent.GIFTING_SELECT_DURATION_SHOWED -> {
                snowplowTracker?.trackEvent("gifting", "select_duration")
                facebookTracker?.trackEvent("gifting", "select_duration")
            }
            ApplicationEvent.GIFTING_LIGHTBOX_SHOWED -> {
                // The lightbox value from params[0] is only passed to Snowplow.
                snowplowTracker?.trackEvent("gifting", "lightbox", params[0])
                facebookTracker?.trackEvent("gifting", "lightbox")
            }
            ApplicationEvent.GIFTING_TRAVELER_UPSELL_SHOWED -> {
                snowplowTracker?.trackEvent("gifting", "traveler_upsell")
                facebookTracker?.trackEvent("gifting", "traveler_upsell")
            }
            ApplicationEvent.GIFTING_TO_FORM_SHOWED -> {
                snowplowTracker?.trackEvent("gifting", "to_form")
                facebookTracker?.trackEvent("gifting", "to_form")
            }
            ApplicationEvent.GIFTING_FROM_FORM_SHOWED -> {
                snowplowTracker?.trackEvent("gifting", "from_form")
                facebookTracker?.trackEvent("gifting", "from_form")
            }
            ApplicationEvent.GIFTING_REVIEW_FORM_SHOWED -> {
                snowplowTracker?.trackEvent("gifting", "review")
                facebookTracker?.trackEvent("gifting", "review")
            }
            ApplicationEvent.GIFTING_CARD_SHARED -> {
                // The label is the literal "channel", and any params passed are ignored.
                snowplowTracker?.trackEvent("gifting", "share_card", "channel")
                facebookTracker?.trackEvent("gifting", "share_card")
            }
            ApplicationEvent.GIFTING_EGIFT_CLICKED -> {
                snowplowTracker?.trackEvent("gifting", "egift")
                facebookTracker?.trackEvent("gifting", "egift")
            }
            ApplicationEvent.GIFTING_GIFT_SETS_CLICKED -> {
                snowplowTracker?.trackEvent("gifting", "gift_sets")
                facebookTracker?.trackEvent("gifting", "gift_sets")
            }
            ApplicationEvent.GIFTING_CLAIM_MEMBERSHIP_CLICKED -> {
                snowplowTracker?.trackEvent("gifting", "claim_membership")
                facebookTracker?.trackEvent("gifting", "claim_membership")
            }
            // Snowplow only, labelled with params[0]. Facebook gets no gifting purchase event
            // here.
            ApplicationEvent.GIFTING_PURCHASED -> {
                snowplowTracker?.trackEvent("gifting", "purchase", params[0])
            }
            // All original-content events go to Snowplow only, under category "original_content".
            ApplicationEvent.OC_ARTICLE_LINK_CLICKED ->{
                snowplowTracker?.trackEvent("original_content", "article.open_url", params[0])
            }
            ApplicationEvent.OC_ARTICLE_VIEWED ->{
                snowplowTracker?.trackEvent("original_content", "article.viewed", params[0])
            }
            ApplicationEvent.OC_ARTICLE_SHARE_CLICKED ->{
                snowplowTracker?.trackEvent("original_content", "article.share_clicked")
            }
            ApplicationEvent.OC_ARTICLE_LEFT ->{
                snowplowTracker?.trackEvent("original_content", "article.navigation", params[0])
            }
            ApplicationEvent.OC_ARTICLE_TAG_CLICKED ->{
                snowplowTracker?.trackEvent("original_content", "article.tag", params[0])
            }
            ApplicationEvent.OC_TOP_CATEGORY ->{
                // Unlike the other OC branches, params[0] becomes the action and no label is sent.
                snowplowTracker?.trackEvent("original_content", params[0])
            }
            ApplicationEvent.OC_PREFERENCES_OPENED ->{
                snowplowTracker?.trackEvent("original_content", "preferences", params[0])
            }
            ApplicationEvent.OC_PREFERENCES_SAVED ->{
                snowplowTracker?.trackEvent("original_content", "preferences.saved", params[0])
            }
            ApplicationEvent.OC_PREFERENCES_CATEGORY_SELECTED ->{
                snowplowTracker?.trackEvent("original_content", "preferences.category_selected", params[0])
            }
            ApplicationEvent.OC_ARTICLE_FROM_LIST ->{
                snowplowTracker?.trackEvent("original_content", "list_view.clicked", params[0])
            }
            ApplicationEvent.OC_ARTICLE_SHARE_METHOD_CHOSEN -> {
                snowplowTracker?.trackEvent("original_content", "article.share_selected", params[0])
            }
            ApplicationEvent.OC_BROWSE_BY_INTEREST -> {
                snowplowTracker?.trackEvent("original_content", "browse_by_interest", params[0])
            }
            ApplicationEvent.OC_TOPICS_BANNER_CLICK -> {
                snowplowTracker?.trackEvent("original_content", "topics_banner.clicked")
            }
            // Same category and action as the next branch. The fixed label "complete" on the next
            // branch is the only thing that tells the two apart.
            ApplicationEvent.OC_SIGNUP_FROM_TOPICS_BANNER -> {
                snowplowTracker?.trackEvent("original_content", "sign_up")
            }
            ApplicationEvent.OC_SIGNUP_FROM_TOPICS_BANNER_COMPLETE -> {
                snowplowTracker?.trackEvent("original_content", "sign_up", "complete")
            }
            ApplicationEvent.REORDER_CLICKED -> {
                // The action "addclick" is also used under "owc_reminder" and "like_dislike".
                // Category is what separates the three.
                snowplowTracker?.trackEvent("box_history", "addclick", params[0])
            }
            // The MP events are Snowplow-only under category "profile". Only the banner, category
            // and question events read params[0].
            ApplicationEvent.MP_ANNOUNCEMENT_BANNER_SHOW -> {
                snowplowTracker?.trackEvent("profile", "modal.viewed", params[0])
            }
            ApplicationEvent.MP_ANNOUNCEMENT_CTA_CLICK -> {
                snowplowTracker?.trackEvent("profile", "modal.click")
            }
            ApplicationEvent.MP_ANNOUNCEMENT_DISMISS -> {
                snowplowTracker?.trackEvent("profile", "modal.dismiss")
            }
            ApplicationEvent.MP_GET_STARTED -> {
                snowplowTracker?.trackEvent("profile", "get_started.tapped")
            }
            ApplicationEvent.MP_FOR_YOU_TAB_CLICK -> {
                snowplowTracker?.trackEvent("profile", "for_you.tapped")
            }
            ApplicationEvent.MP_CLUB_PROFILE_CLICK -> {
                snowplowTracker?.trackEvent("profile", "club_profile.tapped")
            }
            ApplicationEvent.MP_CATEGORY_CLICK -> {
                snowplowTracker?.trackEvent("profile", "category.tapped", params[0])
            }
            ApplicationEvent.MP_QUESTION_ANSWERED -> {
                snowplowTracker?.trackEvent("profile", "question.answered", params[0])
            }
            ApplicationEvent.MP_FOR_YOU_SCREEN_SHOWED -> {
                snowplowTracker?.trackEvent("profile", "for_you.viewed")
            }
            ApplicationEvent.MP_COMPLETE_PROFILE_CTA_CLICK -> {
                snowplowTracker?.trackEvent("profile", "complete_CTA.tapped")
            }
            // Uses the category "profile_light", with params[0] as the label.
            ApplicationEvent.PRODUCT_FROM_RECOMMENDATIONS_OPENED -> {
                snowplowTracker?.trackEvent("profile_light", "viewed", params[0])
            }
            // The DLE events are Snowplow-only under category "home". Whether params[0] is
            // required varies per branch, so check the branch before calling without params.
            ApplicationEvent.DLE_WELCOME_SHOWED -> {
                snowplowTracker?.trackEvent("home", "welcome.viewed", params[0])
            }
            ApplicationEvent.DLE_WELCOME_CTA_CLICK -> {
                snowplowTracker?.trackEvent("home", "welcome.tapped", params[0])
            }
            ApplicationEvent.DLE_BILLBOARD_SHOWED -> {
                snowplowTracker?.trackEvent("home", "billboard.viewed")
            }
            ApplicationEvent.DLE_BILLBOARD_CTA_CLICK -> {
                snowplowTracker?.trackEvent("home", "billboard.tapped")
            }
            ApplicationEvent.DLE_BRAND_SHOWED -> {
                snowplowTracker?.trackEvent("home", "brand.viewed", params[0])
            }
            ApplicationEvent.DLE_BRAND_CTA_CLICK -> {
                snowplowTracker?.trackEvent("home", "brand.tapped", params[0])
            }
            ApplicationEvent.DLE_MP_SHOWED -> {
                snowplowTracker?.trackEvent("home", "profile.viewed", params[0])
            }
            ApplicationEvent.DLE_MP_CTA_CLICK -> {
                snowplowTracker?.trackEvent("home", "profile.tapped", params[0])
            }
            ApplicationEvent.DLE_REFERRAL_SHOWED -> {
                snowplowTracker?.trackEvent("home", "referral.viewed")
            }
            ApplicationEvent.DLE_REFERRAL_CTA_CLICK -> {
                snowplowTracker?.trackEvent("home", "referral.tapped", params[0])
            }
            ApplicationEvent.DLE_FAVORITES_SHOWED -> {
                snowplowTracker?.trackEvent("home", "member_favorites.viewed")
            }
            ApplicationEvent.DLE_OC_SHOWED -> {
                snowplowTracker?.trackEvent("home", "original_content.viewed", params[0])
            }
            ApplicationEvent.DLE_OC_FOLLOW_TOPICS_CLICK -> {
                snowplowTracker?.trackEvent("home", "original_content_topics.tapped")
            }
            ApplicationEvent.DLE_OC_ARTICLE_CLICK -> {
                snowplowTracker?.trackEvent("home", "original_content_article.tapped", params[0])
            }
            ApplicationEvent.DLE_OC_TAG_CLICK -> {
                snowplowTracker?.trackEvent("home", "original_content_tag.tapped", params[0])
            }
            ApplicationEvent.DLE_TRIAL_KIT_SHOWED -> {
                snowplowTracker?.trackEvent("home", "trial_kit.viewed")
            }
            // The smart lock events use category "smartlock". The three hint events require
            // params[0].
            ApplicationEvent.SMART_LOCK_LOGIN -> {
                snowplowTracker?.trackEvent("smartlock", "login")
            }
            ApplicationEvent.SMART_LOCK_SELECTOR_SHOWED -> {
                snowplowTracker?.trackEvent("smartlock", "login.viewed")
            }
            ApplicationEvent.SMART_LOCK_SELECTOR_DISMISSED -> {
                snowplowTracker?.trackEvent("smartlock", "login.dismissed")
            }
            ApplicationEvent.SMART_LOCK_HINT_SELECTOR_SHOWED -> {
                snowplowTracker?.trackEvent("smartlock", "hint.viewed", params[0])
            }
            ApplicationEvent.SMART_LOCK_HINT_SELECTOR_DISMISSED -> {
                snowplowTracker?.trackEvent("smartlock", "hint.dismissed", params[0])
            }
            ApplicationEvent.SMART_LOCK_HINT_EMAIL_SELECTED -> {
                snowplowTracker?.trackEvent("smartlock", "hint.selected", params[0])
            }
            // Also logs a Taplytics event. Since it sits behind the init guard, that log is
            // skipped before init as well.
            ApplicationEvent.OWC_REORDER_SHOWED -> {
                snowplowTracker?.trackEvent("owc_reminder", "reminder.viewed")
                Taplytics.logEvent("owcRepurchaseViewed")
            }
            ApplicationEvent.OWC_REORDER_DISMISSED -> {
                snowplowTracker?.trackEvent("owc_reminder", "reminder.dismissed")
            }
            ApplicationEvent.OWC_REORDER_REMIND_LATER_CLICK -> {
                snowplowTracker?.trackEvent("owc_reminder", "reminder.later")
            }
            // Snowplow gets params[0] as the label, and Taplytics gets its own fixed event name.
            ApplicationEvent.OWC_REORDER_ADD_CLICK -> {
                snowplowTracker?.trackEvent("owc_reminder", "addclick", params[0])
                Taplytics.logEvent("owcRepurchase")
            }
            // The notification sent/clicked events record only category and action.
            ApplicationEvent.OWC_REORDER_NOTIFICATION_SENT -> {
                snowplowTracker?.trackEvent("owc_reminder", "reminder.sent")
            }
            ApplicationEvent.OWC_REORDER_NOTIFICATION_CLICK -> {
                snowplowTracker?.trackEvent("owc_reminder", "reminder.success")
            }
            // The subscription settings events go to Snowplow only. Just the paused and
            // resume-confirmed events read params[0].
            ApplicationEvent.ACCOUNT_MANAGE_CLICK -> {
                snowplowTracker?.trackEvent("subscription_settings", "manage.tapped")
            }
            ApplicationEvent.ACCOUNT_SUBSCRIPTION_PAUSED -> {
                snowplowTracker?.trackEvent("subscription_settings", "manage.paused", params[0])
            }
            ApplicationEvent.ACCOUNT_RESUME_CLICK -> {
                snowplowTracker?.trackEvent("subscription_settings", "resume.tapped")
            }
            ApplicationEvent.ACCOUNT_RESUME_CONFIRMED -> {
                snowplowTracker?.trackEvent("subscription_settings", "resume.confirmed", params[0])
            }
            ApplicationEvent.ACCOUNT_ADJUST_CLICK -> {
                snowplowTracker?.trackEvent("subscription_settings", "adjust.tapped")
            }
            ApplicationEvent.ACCOUNT_FREQUENCY_UPDATED -> {
                snowplowTracker?.trackEvent("subscription_settings", "adjust.updated")
            }
            ApplicationEvent.ACCOUNT_SWITCH_CLICK -> {
                snowplowTracker?.trackEvent("subscription_settings", "switch.tapped")
            }
            ApplicationEvent.ACCOUNT_SKIP_CLICK -> {
                snowplowTracker?.trackEvent("subscription_settings", "skip.tapped")
            }
            ApplicationEvent.ACCOUNT_SKIP_CONFIRMED -> {
                snowplowTracker?.trackEvent("subscription_settings", "skip.confirmed")
            }
            ApplicationEvent.ACCOUNT_CANCEL_LINK_CLICK -> {
                snowplowTracker?.trackEvent("subscription_settings", "account.cancel_link_out")
            }
            // The like/dislike events go to Snowplow only, and all except tray.viewed need
            // params[0].
            ApplicationEvent.LIKE_TRAY_VIEWED -> {
                snowplowTracker?.trackEvent("like_dislike", "tray.viewed")
            }
            ApplicationEvent.LIKE_PRODUCT_TAPPED -> {
                snowplowTracker?.trackEvent("like_dislike", "product.tapped", params[0])
            }
            ApplicationEvent.LIKE_CARD_VIEWED -> {
                snowplowTracker?.trackEvent("like_dislike", "card.viewed", params[0])
            }
            ApplicationEvent.LIKE_ADD_CLICK -> {
                snowplowTracker?.trackEvent("like_dislike", "addclick", params[0])
            }
            ApplicationEvent.LIKE_PRODUCT_VIEWED -> {
                snowplowTracker?.trackEvent("like_dislike", "product.viewed", params[0])
            }
            ApplicationEvent.LIKE_PRODUCT_LIKED -> {
                snowplowTracker?.trackEvent("like_dislike", "product.liked", params[0])
            }
            ApplicationEvent.LIKE_PRODUCT_DISLIKED -> {
                snowplowTracker?.trackEvent("like_dislike", "product.disliked", params[0])
            }
            ApplicationEvent.LIKE_PRODUCT_NOT_TRIED -> {
                snowplowTracker?.trackEvent("like_dislike", "product.not_tried", params[0])
            }
            ApplicationEvent.LIKE_PRODUCT_CLOSE -> {
                snowplowTracker?.trackEvent("like_dislike", "product.close", params[0])
            }
            ApplicationEvent.LIKE_MESSAGE_VIEWED -> {
                snowplowTracker?.trackEvent("like_dislike", "message.viewed", params[0])
            }
            else -> {

            }
        }
    }

    /**
     * Every AddButtonClick constant has a branch. The first four sources also notify Facebook,
     * while the profile and home sources go to Snowplow alone. The whole Product is passed so the
     * Snowplow tracker can describe the item.
     */
    @JvmStatic
    fun trackAddButtonEvent(addButtonClick: AddButtonClick, product: Product) {
        // Same guard as trackApplicationEvent: nothing is sent before init.
        if (snowplowTracker == null) return
        when (addButtonClick) {
            AddButtonClick.BRAND_PAGE -> {
                snowplowTracker?.trackAddButtonClick("brand_page", product)
                facebookTracker?.trackEventAdd("brand_page")
            }
            AddButtonClick.PRODUCT_PAGE -> {
                snowplowTracker?.trackAddButtonClick("product_page", product)
                facebookTracker?.trackEventAdd("product_page")
            }
            AddButtonClick.YOUR_BLADE -> {
                snowplowTracker?.trackAddButtonClick("your_blade", product)
                facebookTracker?.trackEventAdd("your_blade")
            }
            AddButtonClick.FUNNEL -> {
                snowplowTracker?.trackAddButtonClick("funnel", product)
                facebookTracker?.trackEventAdd("funnel")
            }
            // From here on, the sources are reported to Snowplow without a Facebook call.
            AddButtonClick.PROFILE -> {
                snowplowTracker?.trackAddButtonClick("profile", product)
            }
            AddButtonClick.PROFILE_LIGHT -> {
                snowplowTracker?.trackAddButtonClick("profile_light", product)
            }
            // DLE_ sources are reported with a "home_" prefix, e.g. DLE_FAVORITES_LIGHT becomes
            // "home_favorites_light".
            AddButtonClick.DLE_PROFILE -> {
                snowplowTracker?.trackAddButtonClick("home_profile", product)
            }
            AddButtonClick.DLE_PROFILE_LIGHT -> {
                snowplowTracker?.trackAddButtonClick("home_profile_light", product)
            }
            AddButtonClick.DLE_FAVORITES -> {
                snowplowTracker?.trackAddButtonClick("home_favorites", product)
            }
            AddButtonClick.DLE_FAVORITES_LIGHT -> {
                snowplowTracker?.trackAddButtonClick("home_favorites_light", product)
            }
            AddButtonClick.DLE_TRIAL -> {
                snowplowTracker?.trackAddButtonClick("home_trial", product)
            }
            AddButtonClick.DLE_TRIAL_LIGHT -> {
                snowplowTracker?.trackAddButtonClick("home_trial_light", product)
            }
            else -> {

            }
        }
    }

    /**
     * Only four sources are reported, each with its quantity. The profile and DLE constants fall
     * into the empty else and send nothing.
     */
    @JvmStatic
    fun trackAddToBoxEvent(addButtonClick: AddButtonClick, product: Product, quantity: Int) {
        if (snowplowTracker == null) return
        when (addButtonClick) {
            AddButtonClick.BRAND_PAGE -> {
                snowplowTracker?.trackAddProductToBox("brand_page", product, quantity)
            }
            AddButtonClick.PRODUCT_PAGE -> {
                snowplowTracker?.trackAddProductToBox("product_page", product,quantity)
            }
            AddButtonClick.YOUR_BLADE -> {
                snowplowTracker?.trackAddProductToBox("your_blade", product,quantity)
            }
            AddButtonClick.FUNNEL -> {
                snowplowTracker?.trackAddProductToBox("funnel", product, quantity)
            }
            else -> {

            }
        }
    }

    /**
     * BOX reports to Snowplow under "box" and to Facebook, with no Adjust revenue. SUBSCRIPTION
     * and NSRQ send the same Adjust token with revenue and report to Snowplow under "funnel". The
     * when covers all three PaymentScreen constants.
     */
    @JvmStatic
    fun trackPaymentEvent(paymentScreen: PaymentScreen, box: Box, shippingAddress: ShippingAddress, products: List<BoxItem>) {
        if (snowplowTracker == null) return
        // The currency is read once up front, even though only the two revenue branches use it.
        val currencyCode = DSCShop.getCurrencyCode()
        when (paymentScreen) {
            AnalyticsManager.PaymentScreen.BOX -> {
                snowplowTracker?.trackPayment("box", box, shippingAddress, products)
                facebookTracker?.trackEvent("box_checkout", "checkout")
            }
            AnalyticsManager.PaymentScreen.SUBSCRIPTION -> {
                val adjustEvent = AdjustEvent("2vgkie")
                // The Float wallet total is widened to Double for Adjust. For example, a total of
                // 25.5f is sent as revenue 25.5 in the shop's currency code.
                adjustEvent.setRevenue(box.wallet.total.toDouble(), currencyCode)
                Adjust.trackEvent(adjustEvent)
                snowplowTracker?.trackPayment("funnel", box, shippingAddress, products)
            }
            // Identical to the SUBSCRIPTION branch: same Adjust token, same revenue and the same
            // "funnel" category for Snowplow.
            AnalyticsManager.PaymentScreen.NSRQ -> {
                val adjustEvent = AdjustEvent("2vgkie")
                adjustEvent.setRevenue(box.wallet.total.toDouble(), currencyCode)
                Adjust.trackEvent(adjustEvent)
                snowplowTracker?.trackPayment("funnel", box, shippingAddress, products)
            }
        }
    }

    fun trackExecUpgrade(event: ExecUpgrade){
        if (snowplowTracker == null) return
        when(event){
            ExecUpgrade.SHOWN -> snowplowTracker?.trackEvent("profile", "exec_upgrade.shown")
            ExecUpgrade.CTA_TAPPED -> snowplowTracker?.trackEvent("profile", "exec_upgrade.tapped")
            ExecUpgrade.UPGRADE_COMPLETE -> snowplowTracker?.trackEvent("profile", "exec_upgrade.complete")
            ExecUpgrade.DLE_SHOWN -> snowplowTracker?.trackEvent("home_profile", "exec_upgrade.shown")
            ExecUpgrade.DLE_CTA_TAPPED -> snowplowTracker?.trackEvent("home_profile", "exec_upgrade.tapped")
            ExecUpgrade.DLE_UPGRADE_COMPLETE -> snowplowTracker?.trackEvent("home_profile", "exec_upgrade.complete")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun trackPage(pageName: String, updateCurrent: Boolean = true) {
        if (updateCurrent) {
            HaloAnalytics.currentPage = pageName
        }
    }

    /**
     * There is no init guard. The same order total and currency go to Adjust as revenue and to the
     * Facebook tracker as a purchase, and the Facebook call is skipped while that tracker is null.
     */
    fun trackFullServiceCheckout(order: Order) {
        val currencyCode = DSCShop.getCurrencyCode()
        val adjustEvent = AdjustEvent("8tv8rc") //Order received
        adjustEvent.setRevenue(order.total.toDouble(), currencyCode)
        Adjust.trackEvent(adjustEvent)
        facebookTracker?.trackPurchase(order.total.toDouble(), currencyCode)
    }

    /**
     * Forwards its arguments unchanged and in the same order.
     */
    @JvmStatic
    fun trackQuantityChangeCartEvent(boxItem: BoxItem, oldQuantity: Int, newQuantity: Int) {
        HaloAnalytics.trackQuantityChangeCart(boxItem, oldQuantity, newQuantity)
    }

    /**
     * planInfo comes first here but is passed last to HaloAnalytics, so keep the two orders in
     * mind when editing either signature.
     */
    @JvmStatic
    fun trackQuantityChangeSubscription(planInfo: PlanInfoAnalytics, boxItem: BoxItem, oldQuantity: Int, newQuantity: Int) {
        HaloAnalytics.trackQuantityChangeSubscription(boxItem, oldQuantity, newQuantity, planInfo)
    }

    @JvmStatic
    @JvmOverloads
    fun trackPurchaseEvent(box: Box, walletBalance: Float, purchaseType: PurchaseType, order: Order? = null) {
        HaloAnalytics.trackPurchaseEvent(box, order, walletBalance)
    }

    @JvmStatic
    fun trackAddToSubscription(plan: PlanInfo, boxItems: List<BoxItem>, page: String? = null, source: Source? = null) {
        HaloAnalytics.trackAddToSubscription(plan, boxItems, page, source)
    }

    /**
     * An empty items list selects the HaloAnalytics overload without items, and a non-empty one
     * selects the overload with them. page has no default but follows a defaulted parameter, so a
     * Kotlin caller leaving out items must pass page by name.
     */
    @JvmStatic
    fun trackSubscriptionSetImpression(info: PlanInfo?, items: List<BoxItem> = listOf(), page: String?) {
        if (items.isEmpty()) {
            HaloAnalytics.trackSubscriptionSetImpression(info, page)
        } else {
            HaloAnalytics.trackSubscriptionSetImpression(info, items, page)
        }
    }

    /**
     * BoxItems are converted with HaloProductItemContainer.map before forwarding, while the
     * nullable cart list and the optional page/source are passed through as given.
     */
    fun trackAddToCart(boxItems: List<BoxItem>, list: List<PricedCartItem>?, page: String? = null, source: Source? = null) {
        HaloAnalytics.trackAddToCart(HaloProductItemContainer.map(boxItems), list, page, source)
    }

    /**
     * Overload for a single BoxItem. The next one takes a List<Product>, and the two differ in
     * parameter types so they coexist on the JVM.
     */
    @JvmStatic
    fun trackRemoveFromCartEvent(boxItem: BoxItem, page: String? = null, source: Source? = null) {
        HaloAnalytics.trackRemoveFromCartEvent(boxItem, page, source)
    }

    @JvmStatic
    fun trackRemoveFromCartEvent(products: List<Product>, page: String? = null, source: Source? = null) {
        HaloAnalytics.trackRemoveFromCartEvent(products, page, source)
    }

    /**
     * Passes the plan and items straight to HaloAnalytics with the optional page and source.
     */
    @JvmStatic
    fun trackRemoveFromSubscription(plan: PlanInfo, boxItems: List<BoxItem>, page: String? = null, source: Source? = null) {
        HaloAnalytics.trackRemoveFromSubscription(plan, boxItems, page, source)
    }

    fun trackUserInfo(userInfo: UserInfo, action: UserActionType) {
        HaloAnalytics.trackUserInfo(userInfo, action)
    }

    /**
     * Forwards the experiment-to-variation map as received.
     */
    fun trackExperimentSet(experimentsAndVariations: Map<String, String>) {
        HaloAnalytics.trackExperimentSet(experimentsAndVariations)
    }

    /**
     * Wraps the single item in a one-element list to match the list-based HaloAnalytics call. page
     * is required here, unlike in the add/remove methods.
     */
    fun trackUnsnooze(plan: PlanInfo, boxItem: BoxItem, page: String, source: Source? = null) {
        HaloAnalytics.trackUnsnooze(plan, listOf(boxItem), page, source)
    }

    /**
     * Same wrapping as trackUnsnooze, forwarded to the snooze call instead.
     */
    fun trackSnooze(plan: PlanInfo, boxItem: BoxItem, page: String, source: Source? = null) {
        HaloAnalytics.trackSnooze(plan, listOf(boxItem), page, source)
    }

    /**
     * Product lists are converted with mapTo, while the BoxItem variant below uses map. Both end
     * in the same HaloAnalytics impression call.
     */
    @JvmStatic
    fun trackProductSetImpression(products: List<Product>) {
        HaloAnalytics.trackProductSetImpression(HaloProductItemContainer.mapTo(products))
    }

    /**
     * BoxItem lists go through map, the same conversion trackAddToCart uses.
     */
    @JvmStatic
    fun trackProductSetImpressionBox(boxItems: List<BoxItem>) {
        HaloAnalytics.trackProductSetImpression(HaloProductItemContainer.map(boxItems))
    }

    /**
     * trackLogin accepts this type as nullable, and trackSignUp requires a value.
     */
    enum class LoginType {
        EMAIL, FACEBOOK, GOOGLE
    }

    /**
     * Each constant maps to a category string in trackAddButtonEvent. Only YOUR_BLADE, BRAND_PAGE,
     * PRODUCT_PAGE and FUNNEL are also reported by trackAddToBoxEvent.
     */
    enum class AddButtonClick {
        YOUR_BLADE, BRAND_PAGE, PRODUCT_PAGE, FUNNEL, PROFILE, PROFILE_LIGHT, DLE_PROFILE, DLE_PROFILE_LIGHT, DLE_FAVORITES,
        DLE_FAVORITES_LIGHT, DLE_TRIAL, DLE_TRIAL_LIGHT
    }

    /**
     * Chooses between the box checkout report and the two revenue-bearing funnel reports in
     * trackPaymentEvent.
     */
    enum class PaymentScreen {
        BOX, NSRQ, SUBSCRIPTION
    }

    /**
     * Non-DLE constants report under "profile" and DLE constants under "home_profile" in
     * trackExecUpgrade.
     */
    enum class ExecUpgrade {
        SHOWN, CTA_TAPPED, UPGRADE_COMPLETE, DLE_SHOWN, DLE_CTA_TAPPED, DLE_UPGRADE_COMPLETE
    }

    /**
     * trackApplicationEvent matches these by constant, so their order here does not affect
     * routing. A new constant with no branch there is dropped silently by the else.
     * FUNNEL_CHECKOUT_SHOWED, PRODUCT_DETAILS_SHOWED, LOG_OUT and OC_NAVDRAWER_CLICK currently
     * have no branch.
     */
    enum class ApplicationEvent {
        BLADES_SHOWED,
        SELECTED_4X,
        SELECTED_EXECUTIVE,
        SELECTED_HUMBLE_TWIN,
        EXTRAS_SHOWED,
        EXTRAS_NEXT,
        EXTRAS_SKIPPED,
        SHIPPING_SHOWED,
        SHIPPING_COMPLETED,
        BILLING_SHOWED,
        REVIEW_SHOWED,
        PURCHASE_CLICKED,
        SUBSCRIPTION_COMPLETED,
        BOX_SHOWED,
        BOX_SELECT_BLADE,
        BOX_SWITCH_PLAN,
        BOX_CHECKOUT_TAP,
        ACCOUNT_SHIPPING_SHOWED,
        ACCOUNT_SWITCH_PLAN,
        YOUR_BLADE_SHOWED,
        YOUR_BLADE_SWITCH_PLAN,
        FUNNEL_CHECKOUT_SHOWED,
        PRODUCT_SHOWED,
        PRODUCT_DETAILS_SHOWED,
        PRODUCT_BENEFITS,
        PRODUCT_WHATS_INSIDE,
        PRODUCT_HOW_2_USE,
        SLIDING_MENU_LOGIN,
        CONTACT_US_SHOWED,
        CONTACT_US_SUBMITTED,
        OWC_VIDEO_SHOWED,
        TERMS_SHOWED,
        PRIVACY_SHOWED,
        ONBOARD_FIRST_LAUNCH,
        ONBOARD_LAUNCH,
        ONBOARD_LOGIN,
        ONBOARD_GET_STATED,
        FUNNEL_SIGN_UP,
        LOG_OUT,
        FILTER_CLICK,
        CLICK_REFERRAL,
        COMPLETED_REFERRAL,
        RAZOR_UPSELL_VIEWED,
        RAZOR_UPSELL_NOTHANKS,
        RAZOR_UPSELL_SHOP,
        NSRQ_ORDER_COMPLETED,
        REORDER_CLICKED,
        GIFTING_BRAND_PAGE_SHOWED,
        GIFTING_PRODUCT_DETAIL_PAGE_SHOWED,
        GIFTING_SELECT_DURATION_SHOWED,
        GIFTING_LIGHTBOX_SHOWED,
        GIFTING_TRAVELER_UPSELL_SHOWED,
        GIFTING_TO_FORM_SHOWED,
        GIFTING_FROM_FORM_SHOWED,
        GIFTING_REVIEW_FORM_SHOWED,
        GIFTING_EGIFT_CLICKED,
        GIFTING_GIFT_SETS_CLICKED,
        GIFTING_CLAIM_MEMBERSHIP_CLICKED,
        GIFTING_PURCHASED,
        GIFTING_CARD_SHARED,
        OC_PREFERENCES_OPENED,
        OC_PREFERENCES_CATEGORY_SELECTED,
        OC_PREFERENCES_SAVED,
        OC_TOP_CATEGORY,
        OC_ARTICLE_FROM_LIST,
        OC_ARTICLE_VIEWED,
        OC_ARTICLE_SHARE_CLICKED,
        OC_ARTICLE_SHARE_METHOD_CHOSEN,
        OC_ARTICLE_LEFT,
        OC_ARTICLE_TAG_CLICKED,
        OC_ARTICLE_LINK_CLICKED,
        OC_BROWSE_BY_INTEREST,
        OC_TOPICS_BANNER_CLICK,
        OC_SIGNUP_FROM_TOPICS_BANNER,
        OC_SIGNUP_FROM_TOPICS_BANNER_COMPLETE,
        OC_NAVDRAWER_CLICK,
        MP_ANNOUNCEMENT_BANNER_SHOW,
        MP_ANNOUNCEMENT_CTA_CLICK,
        MP_ANNOUNCEMENT_DISMISS,
        MP_GET_STARTED,
        MP_FOR_YOU_TAB_CLICK,
        MP_CLUB_PROFILE_CLICK,
        MP_CATEGORY_CLICK,
        MP_QUESTION_ANSWERED,
        MP_FOR_YOU_SCREEN_SHOWED,
        MP_COMPLETE_PROFILE_CTA_CLICK,
        PRODUCT_FROM_RECOMMENDATIONS_OPENED,
        DLE_WELCOME_SHOWED,
        DLE_WELCOME_CTA_CLICK,
        DLE_BILLBOARD_SHOWED,
        DLE_BILLBOARD_CTA_CLICK,
        DLE_BRAND_SHOWED,
        DLE_BRAND_CTA_CLICK,
        DLE_MP_SHOWED,
        DLE_MP_CTA_CLICK,
        DLE_REFERRAL_SHOWED,
        DLE_REFERRAL_CTA_CLICK,
        DLE_FAVORITES_SHOWED,
        DLE_OC_SHOWED,
        DLE_OC_FOLLOW_TOPICS_CLICK,
        DLE_OC_ARTICLE_CLICK,
        DLE_OC_TAG_CLICK,
        DLE_TRIAL_KIT_SHOWED,
        SMART_LOCK_LOGIN,
        SMART_LOCK_SELECTOR_SHOWED,
        SMART_LOCK_SELECTOR_DISMISSED,
        SMART_LOCK_HINT_SELECTOR_SHOWED,
        SMART_LOCK_HINT_SELECTOR_DISMISSED,
        SMART_LOCK_HINT_EMAIL_SELECTED,
        OWC_REORDER_SHOWED,
        OWC_REORDER_DISMISSED,
        OWC_REORDER_REMIND_LATER_CLICK,
        OWC_REORDER_NOTIFICATION_SENT,
        OWC_REORDER_NOTIFICATION_CLICK,
        OWC_REORDER_ADD_CLICK,
        ACCOUNT_MANAGE_CLICK,
        ACCOUNT_SUBSCRIPTION_PAUSED,
        ACCOUNT_RESUME_CLICK,
        ACCOUNT_RESUME_CONFIRMED,
        ACCOUNT_ADJUST_CLICK,
        ACCOUNT_FREQUENCY_UPDATED,
        ACCOUNT_SWITCH_CLICK,
        ACCOUNT_SKIP_CLICK,
        ACCOUNT_SKIP_CONFIRMED,
        ACCOUNT_CANCEL_LINK_CLICK,
        LIKE_TRAY_VIEWED,
        LIKE_PRODUCT_TAPPED, LIKE_CARD_VIEWED, LIKE_ADD_CLICK, LIKE_PRODUCT_VIEWED, LIKE_PRODUCT_LIKED, LIKE_PRODUCT_DISLIKED, LIKE_PRODUCT_NOT_TRIED, LIKE_PRODUCT_CLOSE, LIKE_MESSAGE_VIEWED,
        /**
         * This constant and the three below have no branch in trackApplicationEvent, so passing
         * them sends nothing.
         */
        NEXT_BOX_REMOVE_PRODUCT,
        NEXT_BOX_EDIT_QUANTITY,
        NOW_BOX_SELECT_QUANTITY,
        NOW_BOX_CHECKOUT
    }
}
