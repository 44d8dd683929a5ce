/*
 * Immutable data the presenter builds from loaded posts and hands to the view.
 */
package com.elbevia.app.dle.oc

import com.elbevia.app.oc.viewmodel.PostViewModel

class OCViewModel(val subtitle: String,
                  val hasPrefsSet: Boolean,
                  val articles: List<PostViewModel>)
