/*
 * Navigation callback the referral module uses to open the referral screen.
 */
package com.elbevia.app.dle.referral

interface ReferralModuleRouter {

    fun openReferralScreen()

}
