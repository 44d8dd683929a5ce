/*
 * Declares the Redwood HTTP endpoints as a Retrofit interface, and each method returns an RxJava
 * Single. Retrofit builds the implementation, so a request runs only when its Single is
 * subscribed, and it then emits one decoded body or an error. Reads use GET, changes go through
 * POST to action paths under red/v1/actions, and PUT updates payment methods and shop settings.
 * Plan and cart actions answer with the plan, the scheduled cart, or both, depending on what the
 * action touches.
 */
package com.elbevia.app.data.redwood.network

import com.elbevia.app.data.redwood.entity.cart.AddScheduledCartItemRequest
import com.elbevia.app.data.redwood.entity.cart.ChangeScheduledCartItemQuantityRequest
import com.elbevia.app.data.redwood.entity.cart.ChangeScheduledCartItemQuantityResponse
import com.elbevia.app.data.redwood.entity.cart.PriceCartRequest
import com.elbevia.app.data.redwood.entity.cart.PriceScheduledCartRequest
import com.elbevia.app.data.redwood.entity.cart.PriceStandaloneCartRequest
import com.elbevia.app.data.redwood.entity.cart.PriceVirtualCartRequest
import com.elbevia.app.data.redwood.entity.cart.PricedCartResponse
import com.elbevia.app.data.redwood.entity.cart.PromotionDetails
import com.elbevia.app.data.redwood.entity.cart.PurchaseCartAndStartPlanRequest
import com.elbevia.app.data.redwood.entity.cart.PurchaseCartAndStartPlanResponse
import com.elbevia.app.data.redwood.entity.cart.PurchaseStandaloneCartRequest
import com.elbevia.app.data.redwood.entity.cart.PurchaseStandaloneCartResponse
import com.elbevia.app.data.redwood.entity.cart.RemoveScheduledCartItemRequest
import com.elbevia.app.data.redwood.entity.cart.ScheduledCartResponse
import com.elbevia.app.data.redwood.entity.customer.CustomerResponse
import com.elbevia.app.data.redwood.entity.customer.ShopSettings
import com.elbevia.app.data.redwood.entity.order.OrderSetResponse
import com.elbevia.app.data.redwood.entity.payment.CreatePaymentMethodRequest
import com.elbevia.app.data.redwood.entity.payment.PaymentMethodResponse
import com.elbevia.app.data.redwood.entity.payment.UpdatePaymentMethodRequest
import com.elbevia.app.data.redwood.entity.plan.AddPlanItemRequest
import com.elbevia.app.data.redwood.entity.plan.ChangePlanBillsAtRequest
import com.elbevia.app.data.redwood.entity.plan.ChangePlanFrequencyRequest
import com.elbevia.app.data.redwood.entity.plan.ChangePlanItemQuantityRequest
import com.elbevia.app.data.redwood.entity.plan.PlanAndScheduledCartResponse
import com.elbevia.app.data.redwood.entity.plan.PlanResponse
import com.elbevia.app.data.redwood.entity.plan.RemovePlanItemRequest
import com.elbevia.app.data.redwood.entity.plan.StopPlanRequest
import com.elbevia.app.data.redwood.entity.plan.StopPlanResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The paths have no leading slash, so Retrofit appends them to the base URL's path; a base URL
 * ending in api/ gives .../api/red/v1/orders, and the base URL must end with a slash.
 */
interface RedwoodAPI {

    /**
     * Every endpoint here declares Authentication-Required: true as a static header sent with the
     * request; a new endpoint declared without it sends no such header.
     */
    @Headers("Authentication-Required: true")
    @GET("red/v1/customers/me")
    fun customer(): Single<CustomerResponse>

    @Headers("Authentication-Required: true")
    @GET("red/v1/orders")
    fun orders(): Single<OrderSetResponse>

    /**
     * Retrofit URL-encodes planId into the path, so an id that contains a slash becomes %2F and
     * does not start a new path segment.
     */
    @Headers("Authentication-Required: true")
    @GET("red/v1/plans/{planId}")
    fun plan(@Path("planId") planId: String): Single<PlanResponse>

    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/change_plan_frequency")
    fun changePlanFrequency(@Body request: ChangePlanFrequencyRequest): Single<PlanResponse>

    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/change_plan_bills_at")
    fun changePlanBillsAt(@Body request: ChangePlanBillsAtRequest): Single<PlanResponse>

    /**
     * This POST has no body, and the item id travels as a query parameter: id 42 gives
     * red/v1/actions/snooze_plan_item?plan_item_id=42.
     */
    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/snooze_plan_item")
    fun snoozePlanItem(@Query("plan_item_id") planItemId: String): Single<PlanResponse>

    /**
     * It has the same query-only shape as snoozePlanItem and also decodes a PlanResponse.
     */
    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/unsnooze_plan_item")
    fun unSnoozePlanItem(@Query("plan_item_id") planItemId: String): Single<PlanResponse>

    /**
     * StopPlanResponse has a nullable plan and a nullable scheduledCart, so callers must handle
     * either one being missing.
     */
    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/stop_plan")
    fun stopPlan(@Body request: StopPlanRequest): Single<StopPlanResponse>

    /**
     * The promotion code fills the {id} segment, so the Kotlin parameter name and the path name
     * differ on purpose.
     */
    @Headers("Authentication-Required: true")
    @GET("red/v1/promotions/{id}")
    fun getPromotionDetails(@Path("id") promotionCode: String): Single<PromotionDetails>

    /**
     * The pricing endpoints differ in request type and path, but each decodes into
     * PricedCartResponse.
     */
    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/price_scheduled_cart")
    fun priceScheduledCart(@Body request: PriceScheduledCartRequest): Single<PricedCartResponse>

    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/price_products_if_added")
    fun priceProductsIfAdded(@Body request: PriceCartRequest): Single<PricedCartResponse>

    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/price_scheduled_cart_virtual")
    fun priceScheduledCartVirtual(@Body request: PriceVirtualCartRequest): Single<PricedCartResponse>

    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/purchase_standalone_cart")
    fun purchaseStandaloneCart(@Body request: PurchaseStandaloneCartRequest): Single<PurchaseStandaloneCartResponse>

    /**
     * Unlike purchaseStandaloneCart, this takes its own request type and decodes
     * PurchaseCartAndStartPlanResponse.
     */
    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/purchase_standalone_cart_and_start_plan")
    fun purchaseStandaloneCartAndStartPlan(@Body request: PurchaseCartAndStartPlanRequest): Single<PurchaseCartAndStartPlanResponse>

    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/price_standalone_cart")
    fun priceStandaloneCart(@Body request: PriceStandaloneCartRequest): Single<PricedCartResponse>

    /**
     * Actions whose paths name both the plan and the scheduled cart return
     * PlanAndScheduledCartResponse. Their cart-only twins return ScheduledCartResponse, so pick
     * the method by whether the plan must change too.
     */
    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/add_plan_and_scheduled_cart_item")
    fun addPlanItem(@Body request: AddPlanItemRequest): Single<PlanAndScheduledCartResponse>

    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/add_scheduled_cart_item")
    fun addScheduledCartItem(@Body request: AddScheduledCartItemRequest): Single<ScheduledCartResponse>

    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/remove_plan_and_scheduled_cart_item")
    fun removePlanItem(@Body request: RemovePlanItemRequest): Single<PlanAndScheduledCartResponse>

    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/remove_scheduled_cart_item")
    fun removeScheduledCartItem(@Body request: RemoveScheduledCartItemRequest): Single<ScheduledCartResponse>

    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/change_plan_and_scheduled_cart_item_quantity")
    fun changePlanItemQuantity(@Body request: ChangePlanItemQuantityRequest): Single<PlanAndScheduledCartResponse>

    /**
     * Unlike the other cart-only actions, this decodes ChangeScheduledCartItemQuantityResponse and
     * not ScheduledCartResponse.
     */
    @Headers("Authentication-Required: true")
    @POST("red/v1/actions/change_scheduled_cart_item_quantity")
    fun changeCartItemQuantity(@Body request: ChangeScheduledCartItemQuantityRequest): Single<ChangeScheduledCartItemQuantityResponse>

    /**
     * The list endpoint and the single lookup decode into the same PaymentMethodResponse type.
     */
    @Headers("Authentication-Required: true")
    @GET("red/v1/payment_methods")
    fun showAllPaymentMethods(): Single<PaymentMethodResponse>

    @Headers("Authentication-Required: true")
    @GET("red/v1/payment_methods/{id}")
    fun showPaymentMethod(@Path("id") id: String): Single<PaymentMethodResponse>

    /**
     * The id fills the {id} path segment and the request goes in the body, so both are required.
     */
    @Headers("Authentication-Required: true")
    @PUT("red/v1/payment_methods/{id}")
    fun updatePaymentMethod(@Path("id") id: String, @Body request: UpdatePaymentMethodRequest): Single<PaymentMethodResponse>

    @Headers("Authentication-Required: true")
    @POST("red/v1/payment_methods")
    fun createPaymentMethod(@Body request: CreatePaymentMethodRequest): Single<PaymentMethodResponse>

    @Headers("Authentication-Required: true")
    @GET("red/v1/scheduled_carts/{scheduled_cart_id}")
    fun scheduledCart(@Path("scheduled_cart_id") scheduledCartId: String): Single<ScheduledCartResponse>

    /**
     * This PUT carries the flag only in the query, where Retrofit writes the Boolean as true or
     * false (eligible_for_pq=false). Its response decodes into the same ShopSettings type that
     * shopSettings reads.
     */
    @Headers("Authentication-Required: true")
    @PUT("red/v1/customers/settings/shop")
    fun changeShopSettings(@Query("eligible_for_pq")eligibleForPq: Boolean): Single<ShopSettings>

    @Headers("Authentication-Required: true")
    @GET("red/v1/customers/settings/shop")
    fun shopSettings(): Single<ShopSettings>
}
