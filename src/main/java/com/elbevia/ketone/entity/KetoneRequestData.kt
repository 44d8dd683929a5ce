/*
 * Request data with its type fixed to payment_card_tokens, carrying the card attributes.
 */
package com.elbevia.ketone.entity

internal class KetoneRequestData(
    val attributes: KetoneAttributes
) : KetoneData("payment_card_tokens")
