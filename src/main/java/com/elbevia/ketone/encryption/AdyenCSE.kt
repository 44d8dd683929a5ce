/*
 * Turns a card entered in the card view into Adyen client-side-encrypted fields. It fills the
 * Adyen card builder with the number, expiry and security code, then encrypts them with the key
 * that the production flag picks. It copies the four encrypted strings into an
 * AdyenCreditCardDetails.
 */
package com.elbevia.ketone.encryption

import com.adyen.checkout.cse.Card
import com.adyen.checkout.cse.EncryptedCard
import com.adyen.checkout.cse.Encryptor
import com.elbevia.ketone.ui.CreditCardView

object AdyenCSE {

    fun encrypt(production: Boolean, creditCard: CreditCardView.Card): AdyenCreditCardDetails {
        val builder = Card.Builder()
        builder.setNumber(creditCard.number)
        builder.setExpiryDate(creditCard.expMonth, creditCard.expYear)
        builder.setSecurityCode(creditCard.cvv)
        val cseKey: String = if (production) "ADYEN_CSE_PRODUCTION_KEY_PLACEHOLDER" else "ADYEN_CSE_STAGING_KEY_PLACEHOLDER"
        val card: EncryptedCard = Encryptor.INSTANCE.encryptFields(builder.build(), cseKey)
        return AdyenCreditCardDetails(
            card.encryptedNumber,
            card.encryptedExpiryMonth,
            card.encryptedExpiryYear,
            card.encryptedSecurityCode
        )
    }
}
