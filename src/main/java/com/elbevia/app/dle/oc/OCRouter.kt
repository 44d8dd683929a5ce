/*
 * Navigation callbacks the presenter invokes for view-more and article clicks.
 */
package com.elbevia.app.dle.oc

interface OCRouter {

    fun openOriginalContentScreen()
    fun openArticleScreen(slug: String)

}
