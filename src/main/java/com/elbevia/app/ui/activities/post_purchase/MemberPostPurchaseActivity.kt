/*
 * Post-purchase screen variant that only picks its layout; all behaviour comes from
 * MemberPostPurchase.
 */
package com.elbevia.app.ui.activities.post_purchase

import com.elbevia.app.R

class MemberPostPurchaseActivity : MemberPostPurchase() {

    // Layout resource id
    override fun getContentViewId() = R.layout.activity_member_post_purchase

    companion object

}
