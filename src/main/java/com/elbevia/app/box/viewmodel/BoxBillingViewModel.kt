/*
 * Row typed ITEM_BILLING_INFO that carries a payment method as a String.
 */
package com.elbevia.app.box.viewmodel

class BoxBillingViewModel(val paymentMethod: String) : BoxItemViewModel(BoxItemType.ITEM_BILLING_INFO)
