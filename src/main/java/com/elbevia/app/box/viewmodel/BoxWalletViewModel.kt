package com.elbevia.app.box.viewmodel

import com.elbevia.app.domain.entity.Wallet

/**
 * View model for the wallet item of the box.
 */
data class BoxWalletViewModel(
    val wallet: Wallet,
    val isPlanUser: Boolean,
    val isGuestUserOrNoAddress: Boolean
) : BoxItemViewModel(BoxItemType.ITEM_WALLET)
