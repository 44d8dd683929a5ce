/*
 * Turns app actions such as purchases, cart and subscription changes, snoozes, user info, shop
 * settings, experiment assignments and push-notification steps into event payloads and posts them
 * through HaloAPI. Each public track method maps domain objects into a payload model, wraps it in
 * its HaloEvent subtype and hands it to sendEvent, the single path out. sendEvent stamps a shared
 * metadata map with page, source, push and session values and copies it. It then fetches the
 * current user on the io scheduler, adds a timestamp and customer id, and submits the event with
 * retries. init must run first, since it supplies the API, the use cases, the context and the
 * user-agent and device entries of the metadata.
 */
package com.elbevia.app.analytics.halo

import android.content.Context
import com.elbevia.app.analytics.halo.model.PlanInfoAnalytics
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloExperimentItems
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloExperimentSet
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloProductExtended
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloProductItemContainer
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloProductItems
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloProductSet
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloPurchase
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloQuantityChangeData
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloQuantityChangeSubscriptionData
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloShopSettings
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloSnoozeUnsnooze
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloSubscription
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloSubscriptionSet
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloSubscriptionSetImpression
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloUserInfo
import com.elbevia.app.analytics.halo.model.events.HaloAddToCartEvent
import com.elbevia.app.analytics.halo.model.events.HaloAddToSubscriptionEvent
import com.elbevia.app.analytics.halo.model.events.HaloDeclinedRegisterPushDevice
import com.elbevia.app.analytics.halo.model.events.HaloDeclinedRegisterPushDeviceEvent
import com.elbevia.app.analytics.halo.model.events.HaloEvent
import com.elbevia.app.analytics.halo.model.events.HaloExperimentSetAssignmentsEvent
import com.elbevia.app.analytics.halo.model.events.HaloProductSetImpressionEvent
import com.elbevia.app.analytics.halo.model.events.HaloPurchaseEvent
import com.elbevia.app.analytics.halo.model.events.HaloPushNotificationOpened
import com.elbevia.app.analytics.halo.model.events.HaloPushNotificationOpenedEvent
import com.elbevia.app.analytics.halo.model.events.HaloPushNotificationReceived
import com.elbevia.app.analytics.halo.model.events.HaloPushNotificationReceivedEvent
import com.elbevia.app.analytics.halo.model.events.HaloQuantityChangeEvent
import com.elbevia.app.analytics.halo.model.events.HaloQuantityChangeSubscriptionEvent
import com.elbevia.app.analytics.halo.model.events.HaloRegisterPushDevice
import com.elbevia.app.analytics.halo.model.events.HaloRegisterPushDeviceEvent
import com.elbevia.app.analytics.halo.model.events.HaloRemoveFromSubscriptionEvent
import com.elbevia.app.analytics.halo.model.events.HaloShopSettingsEvent
import com.elbevia.app.analytics.halo.model.events.HaloSnoozeEvent
import com.elbevia.app.analytics.halo.model.events.HaloSubscriptionSetImpressionEvent
import com.elbevia.app.analytics.halo.model.events.HaloUnsnoozeEvent
import com.elbevia.app.analytics.halo.model.events.HaloUserInfoEvent
import com.elbevia.app.analytics.halo.model.events.RemoveFromCartEvent
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.entity.cart.PricedCartItem
import com.elbevia.app.data.redwood.entity.customer.ShopSettings
import com.elbevia.app.data.redwood.entity.order.Order
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.users.UserActionType
import com.elbevia.app.domain.entity.users.UserInfo
import com.elbevia.app.domain.entity.users.UserStatus
import com.elbevia.app.domain.interactors.analytics.HaloSessionUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.NotificationUtil
import com.elbevia.base.utils.toV3Completable
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

/**
 * Singleton, so metadata, currentPage and the dependencies set by init are shared by every caller
 * in the process.
 */
object HaloAnalytics {
    private const val METADATA_KEY = "meta"
    private const val DATA_KEY = "data"
    private const val URL_KEY = "url"
    private const val SOURCE_KEY = "source"
    private const val USER_AGENT_KEY = "userAgent"
    private const val TIMESTAMP_KEY = "timestamp"
    private const val SESSION_ID = "sessionId"
    private const val PUSH_NOTIFICATIONS_ENABLED_KEY = "pushNotificationsEnabled"
    private const val DEVICE_UUID_KEY = "deviceUUID"
    private const val USER_ID_KEY = "obfuscatedCustomerId"
    private const val APP_IDENTIFIER = "dsc_mobile_app"
    private const val PLATFORM_NAME = "Android"

    /**
     * Number of resubscriptions allowed after failed submits; with the delay formula in sendEvent
     * the waits are 100, 400, 900, 1600 and 2500 ms.
     */
    private const val RETRY_ATTEMPTS = 5
    private const val INITIAL_RETRY_DELAY_MILLIS = 100


    /**
     * When null, sendEvent leaves the push-notifications flag in metadata as it was last set, or
     * absent if it was never set.
     */
    var context: Context? = null


    /**
     * Null until init; sendEvent then logs HaloNotInitializedException and sends nothing.
     */
    private var haloAPI: HaloAPI? = null
    /**
     * Lateinit, so sendEvent throws if it runs before init, because it reads the session id before
     * it checks haloAPI.
     */
    private lateinit var haloSessionUseCase: HaloSessionUseCase
    private lateinit var userInfoUseCase: GetUserInfoUseCase
    /**
     * Base metadata carried across events: init fills the user agent and device id, and each
     * sendEvent overwrites url, source, push flag and session id before it takes a per-event copy.
     */
    internal var metadata: MutableMap<String, Any?> = mutableMapOf()
    /**
     * Page name used as the event url whenever a caller omits pageName or passes null.
     */
    var currentPage: String = ""

    @JvmStatic
    fun init(
        haloAPI: HaloAPI,
        context: Context,
        userInfoUseCase: GetUserInfoUseCase,
        haloSessionUseCase: HaloSessionUseCase
    ) {
        this.haloAPI = haloAPI
        this.userInfoUseCase = userInfoUseCase
        this.haloSessionUseCase = haloSessionUseCase
        this.context = context

        val appName = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(appName, 0)
        // Example: with versionName "3.2" and versionCode 45 the value ends in "<package name> 3.2
        // 45", after the "dsc_mobile_app Android" prefix.
        metadata[USER_AGENT_KEY] = "$APP_IDENTIFIER $PLATFORM_NAME $appName ${packageInfo.versionName} ${packageInfo.versionCode}"
        // The device id is read once here and reused for every event until init runs again.
        metadata[DEVICE_UUID_KEY] = FirebaseInstanceId.getInstance().id
    }

    fun trackPurchaseEvent(box: Box, order: Order? = null, walletBalance: Float) {
        val customerPurchase = HaloPurchase.mapToHaloPurchase(box, order, walletBalance)
        // Always reported with page "checkout_complete" and the default Android source, whatever
        // currentPage holds.
        sendEvent(HaloPurchaseEvent(customerPurchase), "checkout_complete")
    }

    fun trackAddToSubscription(
        plan: PlanInfo,
        boxItems: List<BoxItem>,
        pageName: String? = null,
        source: Source?
    ) {
        // The default pageName of null is replaced by currentPage inside sendEvent, so callers may
        // omit it.
        val subscriptions = HaloSubscriptionSet(HaloSubscription.mapToSubscriptions(plan, boxItems))
        sendEvent(HaloAddToSubscriptionEvent(subscriptions), pageName, source)
    }


    fun trackSubscriptionSetImpression(
        plan: PlanInfo?,
        boxItems: List<BoxItem>,
        pageName: String? = null
    ) {
        // Overload for an impression with box items; the next overload maps the plan alone. Both
        // pass a possibly null plan straight to mapToSubscriptionSet.
        val impression = HaloSubscriptionSetImpression(
            HaloSubscriptionSet.mapToSubscriptionSet(
                plan,
                boxItems
            )
        )
        sendEvent(HaloSubscriptionSetImpressionEvent(impression), pageName)
    }

    fun trackSubscriptionSetImpression(plan: PlanInfo?, pageName: String? = null) {
        val impression = HaloSubscriptionSetImpression(HaloSubscriptionSet.mapToSubscriptionSet(plan))
        sendEvent(HaloSubscriptionSetImpressionEvent(impression), pageName)
    }

    fun trackAddToCart(
        products: List<HaloProductItemContainer>,
        priceDetails: List<PricedCartItem>?,
        pageName: String? = null,
        source: Source?
    ) {
        // priceDetails may be null; it is handed to HaloProductItems.map as it is.
        sendEvent(HaloAddToCartEvent(HaloProductItems.map(products, priceDetails)), pageName, source)
    }

    fun trackRemoveFromCartEvent(boxItem: BoxItem, pageName: String? = null, source: Source?) {
        // Both remove-from-cart overloads, for one BoxItem or a product list, build the event
        // through RemoveFromCartEvent.map.
        sendEvent(RemoveFromCartEvent.map(boxItem), pageName, source)
    }

    fun trackRemoveFromCartEvent(products: List<Product>, pageName: String? = null, source: Source?) {
        sendEvent(RemoveFromCartEvent.map(products), pageName, source)
    }

    fun trackRemoveFromSubscription(plan: PlanInfo, boxItems: List<BoxItem>, pageName: String? = null, source: Source?) {
        val subscriptions = HaloSubscriptionSet(HaloSubscription.mapToSubscriptions(plan, boxItems))
        sendEvent(HaloRemoveFromSubscriptionEvent(subscriptions), pageName, source)
    }

    fun trackUnsnooze(
        plan: PlanInfo,
        boxItems: List<BoxItem>,
        pageName: String,
        source: Source?
    ) {
        // Snooze and unsnooze build the same HaloSnoozeUnsnooze payload; only the wrapping event
        // type differs.
        val subscriptions = HaloSubscriptionSet.mapToSubscriptionSet(plan, boxItems)
        val unsnooze = HaloSnoozeUnsnooze(subscriptions)
        sendEvent(HaloUnsnoozeEvent(unsnooze), pageName, source)
    }

    fun trackSnooze(
        plan: PlanInfo,
        boxItems: List<BoxItem>,
        pageName: String,
        source: Source?
    ) {
        val subscriptions = HaloSubscriptionSet.mapToSubscriptionSet(plan, boxItems)
        val snooze = HaloSnoozeUnsnooze(subscriptions)
        sendEvent(HaloSnoozeEvent(snooze), pageName, source)
    }

    fun trackQuantityChangeCart(boxItem: BoxItem, oldQty: Int, newQty: Int) {
        val data = HaloQuantityChangeData(
            HaloProductExtended.map(boxItem),
            oldQty,
            newQty
        )
        // No page or source is passed, so the event gets currentPage and the Android source.
        sendEvent(HaloQuantityChangeEvent(data))
    }

    fun trackQuantityChangeSubscription(
        boxItem: BoxItem,
        oldQty: Int,
        newQty: Int,
        planInfo: PlanInfoAnalytics
    ) {
        // A missing next ship date is sent as 0 rather than omitted.
        val data = HaloQuantityChangeSubscriptionData(
            HaloProductExtended.map(boxItem),
            oldQty,
            newQty,
            planInfo.nextShipDate?.millis ?: 0,
            planInfo.frequency,
            boxItem.isRecurring
        )
        sendEvent(HaloQuantityChangeSubscriptionEvent(data))
    }

    fun trackUserInfo(userInfo: UserInfo, action: UserActionType) {
        // A missing email is logged and sent as an empty string, so the event is still sent.
        val haloUserInfo = HaloUserInfo(
            customerId = userInfo.userId,
            email = userInfo.email ?: run {
                Timber.e("Cannot obtain user's email while tracking Halo Purchase event.")
                ""
            },
            loginState = userInfo.status,
            action = action
        )
        sendEvent(HaloUserInfoEvent(haloUserInfo))
    }

    fun trackShopSettings(shopSettings: ShopSettings) {
        // Without nested settings the method returns here and no event is sent.
        val settings = shopSettings.shopSettings ?: return
        val mappedSettings = HaloShopSettings(
            settings.usesPlanSystem,
            settings.eligibleForPq
        )
        // Page is fixed to "checkout_join" regardless of currentPage.
        sendEvent(HaloShopSettingsEvent(mappedSettings), "checkout_join")

    }

    fun trackExperimentSet(experimentsAndVariations: Map<String, String>) {
        val items = HaloExperimentSet(
            HaloExperimentItems.mapToExperimentItems(
                experimentsAndVariations
            )
        )
        sendEvent(HaloExperimentSetAssignmentsEvent(items))
    }

    @JvmStatic
    fun trackProductSetImpression(products: List<HaloProductItemContainer>) {
        // Impressions carry no prices, so priceDetails is null.
        sendEvent(HaloProductSetImpressionEvent(HaloProductSet(HaloProductItems.map(products, null))))
    }

    fun trackRegisterPushDevice() {
        sendEvent(HaloRegisterPushDeviceEvent(HaloRegisterPushDevice()))
    }

    fun trackDeclinedRegisterPushDevice() {
        sendEvent(HaloDeclinedRegisterPushDeviceEvent(HaloDeclinedRegisterPushDevice()))
    }

    @Suppress("UNUSED_PARAMETER")
    fun trackPushNotificationReceived(deepLinkUrl: String, campaignId: String) {
        // Only the deep link reaches the payload.
        sendEvent(HaloPushNotificationReceivedEvent(HaloPushNotificationReceived(deepLinkUrl)))
    }

    @Suppress("UNUSED_PARAMETER")
    fun trackPushNotificationOpened(deepLinkUrl: String, campaignId: String) {
        sendEvent(HaloPushNotificationOpenedEvent(HaloPushNotificationOpened(deepLinkUrl)))
    }

    /**
     * The defaults apply only when an argument is omitted; an explicit null is resolved on the
     * next two lines. Example: pageName = null and source = null give url = currentPage and source
     * = Source.ANDROID.value.
     */
    private fun sendEvent(
        event: HaloEvent,
        pageName: String? = currentPage,
        source: Source? = Source.ANDROID
    ) {
        metadata[URL_KEY] = pageName ?: currentPage
        metadata[SOURCE_KEY] = source?.value ?: Source.ANDROID.value
        context?.let {
            metadata[PUSH_NOTIFICATIONS_ENABLED_KEY] =
                    NotificationUtil.isNotificationChannelEnabled(it, "com_elbevia_default_notification_channel")
        }
        // Session id is read on the calling thread, once for each event.
        metadata[SESSION_ID] = haloSessionUseCase.getSessionId()
        // The copy is taken before the async user fetch, so later sendEvent calls that overwrite
        // the shared map cannot change this event's url, source, push flag or session id.
        val eventMetadata: MutableMap<String, Any?> = metadata.toMutableMap()

        // User info is fetched anew for each event, and both subscribe and observe run on io, so
        // mapping and submitting happen off the calling thread. The returned Disposable is not
        // kept, so a send cannot be cancelled; a user-info failure or a submit error that reaches
        // the subscriber is logged with the event name.
        haloAPI?.let { api ->
            userInfoUseCase.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapCompletable { user ->
                    eventMetadata[TIMESTAMP_KEY] = Calendar.getInstance().timeInMillis.toString()

                    // Guests carry no customer id, so the key is left out of this event's
                    // metadata.
                    if (user.status != UserStatus.GUEST.status) {
                        eventMetadata[USER_ID_KEY] = user.userId
                    } else {
                        eventMetadata.remove(USER_ID_KEY)
                    }

                    // The request body has two top-level keys: "meta" holds the copied metadata
                    // and "data" holds the event object.
                    val trackEvent: MutableMap<String, Any> =
                        mutableMapOf(METADATA_KEY to eventMetadata, DATA_KEY to event)

                    // The event name and full body are logged only when DSCShop reports analytics
                    // logging enabled.
                    if (DSCShop.isAnalyticsLogsEnabled()) {
                        Timber.e("Halo Analytics | Track event: ${event.eventName}")
                        Timber.e("Halo Analytics | ${trackEvent}")
                    }

                    api.submitEvent(trackEvent).toV3Completable()
                        // Retry up to RETRY_ATTEMPTS times with a quadratically growing delay
                        .retryWhen { attempts ->
                            val retryCount = AtomicInteger()
                            // getAndIncrement returns the count before it rises: failures one to
                            // five see 0 to 4 and pass, while a sixth failure sees 5 and ends the
                            // handler stream, which stops the retries and lets the Completable
                            // complete.
                            attempts.takeWhile {  retryCount.getAndIncrement() != RETRY_ATTEMPTS}
                                .flatMap {
                                    // The delay uses the already incremented count: the first
                                    // retry waits 1² × 100 = 100 ms and the fifth waits 5² × 100 =
                                    // 2500 ms.
                                    val delay = Math.pow(retryCount.get().toDouble(), 2.0) * INITIAL_RETRY_DELAY_MILLIS

                                    // Each timer tick resubscribes to submitEvent with the same
                                    // trackEvent map.
                                    Flowable.timer(delay.toLong(), TimeUnit.MILLISECONDS)
                                }
                        }
                }.subscribe( {}, { Timber.e(it, "Halo Analytics | Error while trying to send analytics event ${event.eventName}") })
        } ?: run {
            // The failure is logged, not thrown, so the track call returns normally without
            // sending.
            Timber.e(HaloNotInitializedException("HaloAPI is not initialized"))
        }

    }
}
