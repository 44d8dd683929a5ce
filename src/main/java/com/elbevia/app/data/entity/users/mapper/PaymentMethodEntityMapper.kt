/*
 * Translates payment methods among local, request and response entity types. Card input arrives as
 * a PaymentAddressEntity and becomes either a plain or an encrypted card entity, each tagged with
 * a PaymentMethodType title; those entities then become request bodies, with billing addresses
 * converted through AddressEntityMapper. Responses are turned back into OutPaymentMethodEntity by
 * resolving the type title to a branch, and mergeFromSafeAndNewPaymentMethods joins a card
 * returned by the server with the expiry and dscHash held locally. No state is kept between calls.
 */
package com.elbevia.app.data.entity.users.mapper

import com.elbevia.app.data.entity.users.AddressEntity
import com.elbevia.app.data.entity.users.EncryptedCreditCardPaymentMethodEntity
import com.elbevia.app.data.entity.users.InPayPalPaymentMethodEntity
import com.elbevia.app.data.entity.users.OutCardEntity
import com.elbevia.app.data.entity.users.OutCreditCardPaymentMethodEntity
import com.elbevia.app.data.entity.users.OutPayPalPaymentMethodEntity
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity.PaymentMethodType
import com.elbevia.app.data.entity.users.PaymentAddressEntity
import com.elbevia.app.data.entity.users.SafeCreditCardPaymentMethodEntity
import com.elbevia.app.data.entity.users.request.RequestCreditCardPaymentMethodEntity
import com.elbevia.app.data.entity.users.request.RequestCreditCardPaymentWithAdyenMethodEntity
import com.elbevia.app.data.entity.users.request.RequestNewPayPalPaymentMethod
import com.elbevia.app.data.entity.users.response.ResponseAddressEntity
import com.elbevia.app.data.entity.users.response.ResponsePaymentMethodEntity

/**
 * The two toRequestCreditCardPaymentMethod overloads handle gaps differently: the Safe one needs a
 * non-null dscHash and numeric expiry strings, throwing otherwise, and copies
 * billingAddressSameAsShippingAddress; the Out one substitutes an empty dscHash and 0 for a
 * missing expiry, and always sends false for that flag.
 */
object PaymentMethodEntityMapper {

    /**
     * Creates a [SafeCreditCardPaymentMethodEntity] from a [PaymentAddressEntity].
     */
    fun toSafePaymentMethod(paymentAddressEntity: PaymentAddressEntity): SafeCreditCardPaymentMethodEntity =
            SafeCreditCardPaymentMethodEntity(
                    paymentAddressEntity.id,
                    paymentAddressEntity.billingAddress,
                    paymentAddressEntity.billingAddressSameAsShippingAddress,
                    paymentAddressEntity.cardExpirationMonth,
                    paymentAddressEntity.cardExpirationYear,
                    OutPaymentMethodEntity.PaymentMethodType.CREDIT_CARD.title)

    /**
     * Creates a [EncryptedCreditCardPaymentMethodEntity] from a [PaymentAddressEntity].
     */
    fun toEncryptedMethod(paymentAddressEntity: PaymentAddressEntity): EncryptedCreditCardPaymentMethodEntity =
            EncryptedCreditCardPaymentMethodEntity(paymentAddressEntity.billingAddressSameAsShippingAddress,
                            paymentAddressEntity.billingAddress,
                            paymentAddressEntity.cardExpirationMonth,
                            paymentAddressEntity.cardExpirationYear,
                            OutPaymentMethodEntity.PaymentMethodType.ADYEN_CREDIT_CARD.title)

    /**
     * Creates a [RequestCreditCardPaymentMethodEntity] from a [SafeCreditCardPaymentMethodEntity] and an user id.
     */
    fun toRequestCreditCardPaymentMethod(spm: SafeCreditCardPaymentMethodEntity, userId:String): RequestCreditCardPaymentMethodEntity =
            RequestCreditCardPaymentMethodEntity(
                    userId,
                    OutPaymentMethodEntity.PaymentMethodType.CREDIT_CARD.title,
                    spm.billingAddressSameAsShippingAddress,
                    spm.dscHash!!,
                    spm.cardExpirationMonth.toInt(),
                    spm.cardExpirationYear.toInt(),
                    AddressEntityMapper.toRequestAddress(spm.billingAddress, userId)
            )

    /**
     * Creates a [RequestCreditCardPaymentMethodEntity] from a [OutCreditCardPaymentMethodEntity], a [AddressEntity] and an user id.
     */
    fun toRequestCreditCardPaymentMethod(paymentMethod: OutCreditCardPaymentMethodEntity, billingAddress: AddressEntity,
                                         userId:String): RequestCreditCardPaymentMethodEntity =
            RequestCreditCardPaymentMethodEntity(
                    userId,
                    OutPaymentMethodEntity.PaymentMethodType.CREDIT_CARD.title,
                    false,
                    paymentMethod.dscHash ?:"",
                    paymentMethod.card.expirationMonth ?:0,
                    paymentMethod.card.expirationYear ?:0,
                    AddressEntityMapper.toRequestAddress(billingAddress, userId)
            )

    /**
     * Creates a [RequestCreditCardPaymentWithAdyenMethodEntity] from a [EncryptedCreditCardPaymentMethodEntity].
     */
    fun toRequestCreditCardPaymentWithAdyenMethod(adyenPayment: EncryptedCreditCardPaymentMethodEntity):
            RequestCreditCardPaymentWithAdyenMethodEntity =
            RequestCreditCardPaymentWithAdyenMethodEntity(
                    adyenPayment.billingAddressSameAsShippingAddress,
                    OutPaymentMethodEntity.PaymentMethodType.ADYEN_CREDIT_CARD.title,
                    adyenPayment.cardExpirationMonth,
                    adyenPayment.cardExpirationYear,
                    adyenPayment.encryptedData
            )

    /**
     * Creates a [RequestNewPayPalPaymentMethod] from a [InPayPalPaymentMethodEntity].
     */
    fun toRequestNewPayPalMethod(userId: String, paymentMethod: InPayPalPaymentMethodEntity):RequestNewPayPalPaymentMethod =
            RequestNewPayPalPaymentMethod(
                    paymentMethod.nonce,
                    OutPaymentMethodEntity.PaymentMethodType.PAYPAL.title,
                    userId,
                    paymentMethod.email
            )

    /**
     * Creates a [OutPaymentMethodEntity] from a [ResponsePaymentMethodEntity] and a [ResponseAddressEntity].
     */
    fun fromResponsePaymentMethod(paymentResponse: ResponsePaymentMethodEntity, responseAddress:ResponseAddressEntity?): OutPaymentMethodEntity {
        // The title comes from type, falling back to paymentMethodType when type is null, and to
        // an empty title when both are null.
        val pm = PaymentMethodType.fromTitle(paymentResponse.type ?: paymentResponse.paymentMethodType ?: "")
        // Positionally, the first constructor argument takes the card entity and the second the
        // PayPal entity; any type not matched below yields an entity with all three arguments
        // null.
        return when(pm){
            // Plain and Adyen cards share one branch and come back in the same card shape. This
            // branch needs a non-null responseAddress, because fromCreditCardPaymentMethodResponse
            // asserts it with !! and throws NullPointerException otherwise; a missing card number
            // becomes "*".
            PaymentMethodType.CREDIT_CARD,
            PaymentMethodType.ADYEN_CREDIT_CARD -> OutPaymentMethodEntity(fromCreditCardPaymentMethodResponse(paymentResponse, responseAddress), null, null)
            // Only the response id is carried over for PayPal; no other response field is read
            // here.
            PaymentMethodType.PAYPAL -> OutPaymentMethodEntity(null, OutPayPalPaymentMethodEntity(paymentResponse.id), null)
            else -> OutPaymentMethodEntity(null, null, null)
        }
    }

    /**
     * Creates a [OutCreditCardPaymentMethodEntity] from a [ResponsePaymentMethodEntity] and a [ResponseAddressEntity].
     */
    private fun fromCreditCardPaymentMethodResponse(paymentResponse: ResponsePaymentMethodEntity, responseAddress: ResponseAddressEntity?): OutCreditCardPaymentMethodEntity =
         OutCreditCardPaymentMethodEntity(
                 paymentResponse.id,
                 OutCardEntity(paymentResponse.number ?: "*", paymentResponse.cardType, null, null),
                 AddressEntityMapper.fromResponseAddress(responseAddress!!),
                 null)

    /**
     * Merges a [SafeCreditCardPaymentMethodEntity] and a [OutCreditCardPaymentMethodEntity] to a single [OutCreditCardPaymentMethodEntity].
     */
    fun mergeFromSafeAndNewPaymentMethods(spm: SafeCreditCardPaymentMethodEntity, npm: OutCreditCardPaymentMethodEntity): OutCreditCardPaymentMethodEntity {

        // Unparsable expiration values are left as null
        var expMonth:Int? = null
        // Expiry arrives as strings on spm but is stored as nullable Ints on the card.
        var expYear:Int? = null
        // Each value is parsed in its own try block, so one bad value doesn't discard the other;
        // for example, month "12" with year "x" gives 12 and null.
        try {
            // toInt accepts only an optional sign followed by decimal digits, so "05" parses to 5,
            // while " 5" or "5.0" throw and leave the value null.
            expMonth = spm.cardExpirationMonth.toInt()
        }catch(e:NumberFormatException){

        }
        // Same handling as the month: any NumberFormatException is swallowed and the year stays
        // null.
        try {
            expYear = spm.cardExpirationYear.toInt()
        }catch(e:NumberFormatException){}
        // Id, card number, card type and billing address all come from npm; only the parsed expiry
        // and dscHash come from spm, and npm's own expiry values are not used.
        return OutCreditCardPaymentMethodEntity(npm.id,
                OutCardEntity(npm.card.number,
                        npm.card.type,
                        expMonth,
                        expYear),
                npm.billingAddress,
                spm.dscHash)
    }


}
