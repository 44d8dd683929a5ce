/*
 * Shows one post as an image, an HTML-rendered title and a relative time, and reports taps on the
 * image or the title as that post. Each constructor inflates the same layout into this view, so
 * the children looked up by id exist before setData or the click stream is used. setData stores
 * the post that every later tap reports, so it must run before a tap is delivered.
 */
package com.elbevia.app.dle.oc.views.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.elbevia.app.R
import com.elbevia.app.dle.oc.views.interfaces.PostView
import com.elbevia.app.oc.viewmodel.PostViewModel
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import org.ocpsoft.prettytime.PrettyTime

class OCSmallArticleView : LinearLayout, PostView {
    /**
     * With no reference time, every relative time is measured from when setData formats it.
     */
    private val prettyTime = PrettyTime(Locale.getDefault())

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.module_oc_small_article, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.module_oc_small_article, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.module_oc_small_article, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.module_oc_small_article, this)
    }

    /**
     * Set only by setData; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var post: PostViewModel

    /**
     * Each read builds a new stream, and the map reads the post when a tap is emitted, so after a
     * second setData taps report the newer post.
     */
    override val articleClicksObservable: Observable<PostViewModel>
        get() = Observable.merge(findViewById<SimpleDraweeView>(R.id.image).clicks(), findViewById<TextView>(R.id.title).clicks()).observeOn(AndroidSchedulers.mainThread()).map { post }

    override fun setData(post: PostViewModel) {
        this.post = post

        findViewById<SimpleDraweeView>(R.id.image).setImageURI(post.images.card)
        findViewById<TextView>(R.id.title).text = HtmlCompat.fromHtml(post.postTitle, HtmlCompat.FROM_HTML_MODE_COMPACT)
        findViewById<TextView>(R.id.time).text = prettyTime.format(post.postTime)
    }
}
