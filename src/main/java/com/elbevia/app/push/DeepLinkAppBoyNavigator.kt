/*
 * Braze navigator installed by BrazeManager. News-feed actions run as given, and URI actions are
 * sent to DeepLinkHandler.
 */
package com.elbevia.app.push

import android.content.Context
import com.appboy.IAppboyNavigator
import com.appboy.support.StringUtils
import com.appboy.ui.actions.NewsfeedAction
import com.appboy.ui.actions.UriAction
import com.elbevia.app.service.DeepLinkHandler

class DeepLinkAppBoyNavigator: IAppboyNavigator {

    override fun gotoNewsFeed(context: Context, newsfeedAction: NewsfeedAction) {
        newsfeedAction.execute(context)
    }

    override fun gotoUri(context: Context, uriAction: UriAction) {
        val uri = uriAction.uri.toString()
        // Null or blank URI strings are dropped; otherwise a fresh handler is given the context
        // before handle runs.
        if (!StringUtils.isNullOrBlank(uri)) {
            DeepLinkHandler().apply {
                setContext(context)
            }.handle(uri)
        }
    }
}
