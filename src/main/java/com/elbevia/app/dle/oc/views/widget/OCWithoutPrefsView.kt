/*
 * Shows up to five posts, the first in a big post view and the next four in small article views,
 * and combines their taps into one stream. Each constructor inflates the layout and then fills
 * postViews in slot order, and showArticles writes post i into slot i. Slots past the end of the
 * list are neither cleared nor hidden.
 */
package com.elbevia.app.dle.oc.views.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elbevia.app.R
import com.elbevia.app.dle.oc.views.interfaces.OCWidget
import com.elbevia.app.dle.oc.views.interfaces.PostView
import com.elbevia.app.oc.viewmodel.PostViewModel
import io.reactivex.rxjava3.core.Observable

class OCWithoutPrefsView : LinearLayout, OCWidget {
    /**
     * The order of this list fixes which post index lands in which view, and showArticles reaches
     * at most index 4 of its five entries.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.module_oc_without_prefs, this)
        postViews.addAll(
                listOf<PostView>(
                    findViewById<OCBigPostView>(R.id.firstPost),
                    findViewById<OCSmallArticleView>(R.id.secondPost),
                    findViewById<OCSmallArticleView>(R.id.thirdPost),
                    findViewById<OCSmallArticleView>(R.id.fourthPost),
                    findViewById<OCSmallArticleView>(R.id.fifthPost)
                )
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.module_oc_without_prefs, this)
        postViews.addAll(
                listOf<PostView>(
                    findViewById<OCBigPostView>(R.id.firstPost),
                    findViewById<OCSmallArticleView>(R.id.secondPost),
                    findViewById<OCSmallArticleView>(R.id.thirdPost),
                    findViewById<OCSmallArticleView>(R.id.fourthPost),
                    findViewById<OCSmallArticleView>(R.id.fifthPost)
                )
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.module_oc_without_prefs, this)
        postViews.addAll(
                listOf<PostView>(
                    findViewById<OCBigPostView>(R.id.firstPost),
                    findViewById<OCSmallArticleView>(R.id.secondPost),
                    findViewById<OCSmallArticleView>(R.id.thirdPost),
                    findViewById<OCSmallArticleView>(R.id.fourthPost),
                    findViewById<OCSmallArticleView>(R.id.fifthPost)
                )
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.module_oc_without_prefs, this)
        postViews.addAll(
                listOf<PostView>(
                    findViewById<OCBigPostView>(R.id.firstPost),
                    findViewById<OCSmallArticleView>(R.id.secondPost),
                    findViewById<OCSmallArticleView>(R.id.thirdPost),
                    findViewById<OCSmallArticleView>(R.id.fourthPost),
                    findViewById<OCSmallArticleView>(R.id.fifthPost)
                )
        )
    }

    /**
     * Declared after the constructors, yet its initializer runs before any constructor body, so
     * the addAll calls there find an empty list.
     */
    private val postViews = mutableListOf<PostView>()

    /**
     * Lists longer than five are cut to their first five, so the index never passes the last slot;
     * with three posts only slots 0 to 2 change, and an empty list changes nothing.
     */
    override fun showArticles(articles: List<PostViewModel>) {
        (if (articles.size > 5) articles.subList(0, 5) else articles).forEachIndexed { index, post -> postViews[index].setData(post) }
    }

    override fun getArticleClicks(): Observable<PostViewModel> {
        // Builds the merged stream from each slot's stream on every call, emitting whichever post
        // the tapped slot holds at that moment.
        return Observable.merge(postViews.map { it.articleClicksObservable })
    }
}
