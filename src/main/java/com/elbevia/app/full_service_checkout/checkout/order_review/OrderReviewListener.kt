/*
 * Lists the callbacks that OrderReviewAdapter raises for gift code input and for clicks on edit
 * and change actions in rows; the adapter calls all seven of them.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review

import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.full_service_checkout.StarterSetViewModel

interface OrderReviewListener {

    fun onGiftCodeEntered(giftCode: String?)

    fun onValidateGiftCodeClick(giftCode: String)

    fun onChangeShippingInfoClick()

    fun onChangeBillingInfoClick()

    fun onChangeBoxFrequencyClick()

    fun onEditStarterSetClicked(starterSet: StarterSetViewModel)

    fun onEditBoxItemClicked(item: BoxItem)
}
