/*
 * Row typed ITEM_SHIPPING_INFO that carries a shipping address String, which may be null.
 */
package com.elbevia.app.box.viewmodel

class BoxShippingInfoViewModel(val shippingAddress: String?) : BoxItemViewModel(BoxItemType.ITEM_SHIPPING_INFO)
