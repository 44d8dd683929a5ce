package com.elbevia.app.ui.activities.post_purchase

/**
 * Inherits the shop and account wiring and supplies only its layout.
 */
class MemberPostPurchaseActivity : MemberPostPurchase() {

    // Layout resource id
    override fun getContentViewId() = 2131558462

    companion object

}
