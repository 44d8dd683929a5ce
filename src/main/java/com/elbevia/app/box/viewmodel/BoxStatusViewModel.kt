/*
 * Row typed ITEM_BOX_STATUS that pairs a box item count with a Wallet.
 */
package com.elbevia.app.box.viewmodel

import com.elbevia.app.domain.entity.Wallet

data class BoxStatusViewModel(val boxItemsCount : Int, val wallet : Wallet) : BoxItemViewModel(BoxItemType.ITEM_BOX_STATUS)
