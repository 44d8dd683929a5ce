/*
 * Variant of the post-purchase screen that differs only by its credits layout resource.
 */
package com.elbevia.app.ui.activities.post_purchase

import com.elbevia.app.R

class MemberPostPurchaseCreditsActivity : MemberPostPurchase() {

    // Layout resource id
    override fun getContentViewId() = R.layout.activity_member_post_purchase_credits

    companion object

}
