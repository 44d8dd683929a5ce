/*
 * Sends analytics events to a Snowplow collector whose address comes from the build's server URL,
 * and attaches a customer-context entity to each event. Every public track method first runs
 * updateCustomerStatus, which fetches user info and subscription together, may set the tracker's
 * user id, and builds the context list. Only when that succeeds is the event built and handed to
 * the shared tracker. If either lookup fails, the event is dropped and only a debug log is
 * written. The tracker is built once in init, so the collector address, namespace and app id stay
 * fixed for the object's lifetime.
 */
package com.elbevia.app.analytics

import android.content.Context

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.users.LoginType
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.model.ShippingAddress
import com.elbevia.app.shop.DSCShop
import com.snowplowanalytics.snowplow.tracker.DevicePlatforms
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Subject
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.emitter.BufferOption
import com.snowplowanalytics.snowplow.tracker.emitter.RequestSecurity
import com.snowplowanalytics.snowplow.tracker.events.EcommerceTransaction
import com.snowplowanalytics.snowplow.tracker.events.EcommerceTransactionItem
import com.snowplowanalytics.snowplow.tracker.events.ScreenView
import com.snowplowanalytics.snowplow.tracker.events.Structured
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles

import timber.log.Timber

class SnowplowTracker(
    context: Context,
    private val userInfoUseCase: GetUserInfoUseCase
) {
    /**
     * Drops the scheme and any trailing slashes from SERVER_URL, leaving host and path for the
     * emitter; the scheme is used separately in init to pick HTTP or HTTPS.
     */
    private val COLLECTOR_ENDPOINT = com.elbevia.app.BuildConfig.SERVER_URL.substringAfter("://").trimEnd('/')
    private val DSC_ANDROID_NAMESPACE = "android"
    private val DSC_DFLT_APP_ID = "mobile_android"
    /**
     * The else branch is the whole concatenation, so shop code "www" gives "mobile_android", while
     * a code such as "de" gives "de_mobile_android".
     */
    private val DSC_APP_ID =
        if (DSCShop.getShopCode() == "www") DSC_DFLT_APP_ID else DSCShop.getShopCode()
            .toString() + "_" + DSC_DFLT_APP_ID
    /**
     * Iglu schema URI stamped on every customer-context entity built in updateCustomerStatus.
     */
    val DSC_CUSTOMER_CONTEXT_SCHEMA = "iglu:com.elbevia/customer_context/jsonschema/2-0-0"

    /**
     * Intermediate result of the zip in updateCustomerStatus; userId feeds the tracker subject,
     * and the other three fields feed the context JSON.
     */
    class CustomerStatus(
        val userId: String?,
        val loginState: String,
        val userStatus: String,
        val subscriptionStatus: String
    )

    private val tracker: Tracker

    init {
        val emitter = Emitter.EmitterBuilder(COLLECTOR_ENDPOINT, context)
            .option(BufferOption.Single)
            .security(
                if (com.elbevia.app.BuildConfig.SERVER_URL.startsWith("https://", true)) RequestSecurity.HTTPS
                else RequestSecurity.HTTP
            )
            .tick(20)
            .build()
        tracker = Tracker.TrackerBuilder(emitter, DSC_ANDROID_NAMESPACE, DSC_APP_ID, context)
            .platform(DevicePlatforms.Mobile)
            .build()
    }

    /**
     * Runs fresh for every event, so each track call repeats both user lookups; the result is a
     * one-element list holding the customer-context JSON.
     */
    private fun updateCustomerStatus(): Single<List<SelfDescribingJson>> {
        return Singles.zip(
            userInfoUseCase.getUserInfo(),
            userInfoUseCase.getSubscription()
        ) { userInfo, subscription ->
            val status = when {
                // Any login type other than NONE counts as a full login; NONE is reported as
                // guest.
                userInfo.authInfo.loginType != LoginType.NONE -> "full"
                else -> "guest"
            }
            CustomerStatus(
                userInfo.userId,
                status,
                userInfo.status,
                subscription.status.title.toLowerCase()
            )
        }.doOnSuccess {
            val uid = it.userId
            // A null or empty id leaves the current subject untouched, so an id set by an earlier
            // event stays attached to later ones.
            if (!uid.isNullOrEmpty()) {
                val subject = Subject.SubjectBuilder().build()
                subject.setUserId(uid)
                tracker.subject = subject
            }
        }.map {
            // The user id is not part of this JSON; it reaches events only through the subject set
            // above.
            listOf(
                SelfDescribingJson(
                    DSC_CUSTOMER_CONTEXT_SCHEMA,
                    mapOf(
                        "customerContext" to mapOf(
                            "loginState" to it.loginState,
                            "accountStatus" to it.userStatus,
                            "subscriptionStatus" to it.subscriptionStatus
                        )
                    )
                )
            )
        }
    }

    /**
     * A null action is sent as the text "null", because toString on a null String returns that.
     */
    fun trackEvent(category: String, action: String?) {
        // The event is built only inside the success callback, after the context is ready; a
        // failed lookup skips tracking entirely.
        updateCustomerStatus().subscribe(
            { snowPlowStatus ->
                tracker.track(
                    Structured.builder()
                        .category(category)
                        .action(action.toString())
                        .customContext(snowPlowStatus)
                        .build()
                )
            },
            {
                Timber.d(it, "Error logging event - $category: $action")
            })
    }

    /**
     * Same flow as the two-argument overload with a label added; a null label is sent as "null".
     */
    fun trackEvent(category: String, action: String, label: String?) {
        updateCustomerStatus().subscribe(
            { snowPlowStatus ->
                tracker.track(
                    Structured.builder()
                        .category(category)
                        .action(action)
                        .label(label.toString())
                        .customContext(snowPlowStatus)
                        .build()
                )
            },
            {
                Timber.d(it, "Error logging event - $category: $action")
            })
    }

    /**
     * Records a screen view rather than a structured event; a null screen name is sent as "null".
     */
    fun trackScreenView(screen: String?) {
        updateCustomerStatus().subscribe(
            { snowPlowStatus ->
                tracker.track(
                    ScreenView.builder()
                        .name(screen.toString())
                        .customContext(snowPlowStatus)
                        .build()
                )
            },
            {
                Timber.d(it, "Error logging trackScreenView event - $screen")
            })
    }

    /**
     * The SKU fills both property and label, and quantity becomes the numeric value, so adding 3
     * units records 3.0.
     */
    fun trackAddProductToBox(category: String, product: Product, quantity: Int) {
        updateCustomerStatus().subscribe(
            { snowPlowStatus ->
                tracker.track(
                    Structured.builder()
                        .category(category)
                        .action("add_to_cart")
                        .property(product.sku)
                        .value(quantity.toDouble())
                        .label(product.sku)
                        .customContext(snowPlowStatus)
                        .build()
                )
            },
            {
                Timber.d(
                    it,
                    "Error logging \"trackAddProductToBox\" event - $category ${product.sku} $quantity"
                )
            })
    }

    /**
     * Like trackAddProductToBox, but with action add_click and no numeric value.
     */
    fun trackAddButtonClick(category: String, product: Product) {
        updateCustomerStatus().subscribe(
            { snowPlowStatus ->
                tracker.track(
                    Structured.builder()
                        .category(category)
                        .action("add_click")
                        .property(product.sku)
                        .label(product.sku)
                        .customContext(snowPlowStatus)
                        .build()
                )
            },
            {
                Timber.d(
                    it,
                    "Error logging \"trackAddButtonClick\" event - $category ${product.sku}"
                )
            })
    }

    /**
     * The category becomes the transaction affiliation, and box.id becomes the order id.
     */
    fun trackPayment(
        category: String, box: Box, shippingAddress: ShippingAddress, boxItems: List<BoxItem>
    ) {
        updateCustomerStatus().subscribe(
            { snowPlowStatus ->
                val items = boxItems.map {
                    EcommerceTransactionItem
                        .builder()
                        .itemId(it.product.productId.toString())
                        .quantity(it.quantity)
                        .sku(it.product.sku)
                        .price(it.product.price.toDouble())
                        .name(it.product.name)
                        .build()
                }
                // Total, tax and shipping come from the box's wallet, and only the state and city
                // of the address are sent.
                tracker.track(
                    EcommerceTransaction
                        .builder()
                        .affiliation(category)
                        .orderId(box.id)
                        .totalValue(box.wallet.total.toDouble())
                        .taxValue(box.wallet.tax.toDouble())
                        .items(items)
                        .shipping(box.wallet.shipping.toDouble())
                        .state(shippingAddress.state)
                        .city(shippingAddress.city)
                        .customContext(snowPlowStatus)
                        .build()
                )
            },
            {
                Timber.d(it, "Error logging \"trackPayment\" event - $category")
            })
    }
}
