/*
 * Single callback through which the presenter asks for deep-link navigation.
 */
package com.elbevia.app.dle.billboard

interface MarketingModuleNavigator {
    fun openByDeepLink(link: String)
}
