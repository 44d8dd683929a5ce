/*
 * Account calls for the current user, each carrying the Authentication-Required header. Reading
 * the user, setting the default shipping address, changing the password and changing the email all
 * reply with a ResponseUserFullInfoEntity, while the payment method update replies with no body.
 */
package com.elbevia.app.data.network

import com.elbevia.app.data.entity.users.request.RequestChangePaymentMethod
import com.elbevia.app.data.entity.users.request.RequestUpdateShippingAddress
import com.elbevia.app.data.entity.users.response.ResponseUserFullInfoEntity
import com.elbevia.app.network.request.ChangeEmailRequest
import com.elbevia.app.network.request.ChangePasswordRequest

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface UserInfoAPI {

    @GET("v9/user")
    @Headers("Authentication-Required: true")
    fun getCurrentUser(): Single<ResponseUserFullInfoEntity>

    @POST("v9/addresses/default_shipping_address")
    @Headers("Authentication-Required: true")
    fun updateDefaultShippingAddress(@Body requestUpdateShippingAddress: RequestUpdateShippingAddress): Single<ResponseUserFullInfoEntity>

    /**
     * Posts under the secure path and completes without reading a reply body.
     */
    @POST("v9/secure/payment_methods")
    @Headers("Authentication-Required: true")
    fun updatePaymentMethod(@Body requestChangePaymentMethod: RequestChangePaymentMethod): Completable

    /**
     * The userId is placed into the path, and the new password goes in the request body;
     * changeEmail below follows the same pattern.
     */
    @POST("v9/users/{userId}/change_password")
    @Headers("Authentication-Required: true")
    fun changePassword(@Path("userId") userId: String,
                       @Body changePasswordReq: ChangePasswordRequest): Single<ResponseUserFullInfoEntity>

    @POST("v9/users/{userId}/change_email")
    @Headers("Authentication-Required: true")
    fun changeEmail(@Path("userId") userId: String,
                    @Body changeEmailRequest: ChangeEmailRequest): Single<ResponseUserFullInfoEntity>
}
