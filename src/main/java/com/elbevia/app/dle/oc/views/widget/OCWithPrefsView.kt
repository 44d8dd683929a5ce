/*
 * Shows up to two posts in description-style post views and offers their tag and article taps as
 * combined streams. showArticles fills the first view and shows or hides the second according to
 * the list length, while each stream getter merges both views again on every read.
 */
package com.elbevia.app.dle.oc.views.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elbevia.app.R
import com.elbevia.app.dle.oc.views.interfaces.OCWidget
import com.elbevia.app.oc.viewmodel.PostViewModel
import com.elbevia.app.oc.viewmodel.TopicViewModel
import io.reactivex.rxjava3.core.Observable

class OCWithPrefsView : LinearLayout, OCWidget {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.module_oc_with_prefs, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.module_oc_with_prefs, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.module_oc_with_prefs, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.module_oc_with_prefs, this)
    }

    override fun showArticles(articles: List<PostViewModel>) {
        // An empty list changes nothing, so the views keep whatever they showed before.
        if (articles.isNotEmpty()) {
            findViewById<OCBigPostWithDescriptionView>(R.id.firstPost).setData(articles.first())
            // With three posts the first two are shown and the third is ignored; with one post the
            // second view is hidden.
            if (articles.size > 1) {
                findViewById<OCBigPostWithDescriptionView>(R.id.secondPost).setData(articles[1])
                findViewById<OCBigPostWithDescriptionView>(R.id.secondPost).visibility = VISIBLE
            } else {
                findViewById<OCBigPostWithDescriptionView>(R.id.secondPost).visibility = GONE
            }
        }
    }

    /**
     * Both views are merged even when the second is GONE; a GONE view is not laid out and receives
     * no taps, so then only the first view contributes.
     */
    override val tagsClickedObservable: Observable<TopicViewModel> get() = findViewById<OCBigPostWithDescriptionView>(R.id.firstPost).tagsClicksObservable.mergeWith(findViewById<OCBigPostWithDescriptionView>(R.id.secondPost).tagsClicksObservable)

    override fun getArticleClicks(): Observable<PostViewModel> = findViewById<OCBigPostWithDescriptionView>(R.id.firstPost).articleClicksObservable.mergeWith(findViewById<OCBigPostWithDescriptionView>(R.id.secondPost).articleClicksObservable)
}
