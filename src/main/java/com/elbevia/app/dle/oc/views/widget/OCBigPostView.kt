/*
 * Large post card that inflates the same layout in every constructor. It fills an image, an
 * HTML-styled title and a relative time from a PostViewModel, and emits the current post when the
 * image or title is clicked. setData must run before any click, since the click mapping reads the
 * lateinit post.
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
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import org.ocpsoft.prettytime.PrettyTime

class OCBigPostView : LinearLayout, PostView {

    /**
     * With no reference time, every relative time is measured from when setData formats it.
     */
    private val prettyTime = PrettyTime(Locale.getDefault())
    /**
     * Set by setData and read only when a click happens, so a card rebound to another post emits
     * the newer one.
     */
    private lateinit var post: PostViewModel

    /**
     * Each constructor inflates into this view, so the layout's children are attached directly
     * under this LinearLayout.
     */
    constructor(context: Context?) : super(context) {
        inflate(getContext(), R.layout.module_oc_timeline_big, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.module_oc_timeline_big, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.module_oc_timeline_big, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(getContext(), R.layout.module_oc_timeline_big, this)
    }

    override fun setData(post: PostViewModel) {
        this.post = post
        val image: SimpleDraweeView = findViewById(R.id.image)
        image.setImageURI(post.images.card)

        val title: TextView = findViewById(R.id.title)
        // COMPACT mode renders HTML tags and entities in the title as styled text.
        title.text = HtmlCompat.fromHtml(post.postTitle, HtmlCompat.FROM_HTML_MODE_COMPACT)


        val time: TextView = findViewById(R.id.time)
        time.text = prettyTime.format(post.postTime)

    }

    /**
     * Each read builds a new merged stream. Subscribing sets the image's and title's click
     * listeners, which replaces any earlier subscriber's listeners.
     */
    override val articleClicksObservable: Observable<PostViewModel> get() {
        return Observable.merge(findViewById<SimpleDraweeView>(R.id.image).clicks(),
                findViewById<TextView>(R.id.title).clicks())
                .map { post }
    }

}
