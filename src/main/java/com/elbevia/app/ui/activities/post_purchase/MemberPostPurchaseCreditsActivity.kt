package com.elbevia.app.ui.activities.post_purchase

/**
 * Same behavior as MemberPostPurchaseActivity; only the layout differs.
 */
class MemberPostPurchaseCreditsActivity : MemberPostPurchase() {

    // Layout resource id
    override fun getContentViewId() = 2131558463

    companion object

}
