/*
 * Shows one post as a card with its image, title, description, relative post time and a horizontal
 * row of tag buttons. setData must run before articleClicksObservable is read, because the click
 * chain maps each tap to the stored post. Taps on the image, title or description are merged and
 * debounced into one post emission. Taps on a tag button are pushed into tagsClicks, which
 * tagsClicksObservable exposes as the selected topic.
 */
package com.elbevia.app.dle.oc.views.widget

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.dle.oc.views.interfaces.PostView
import com.elbevia.app.oc.viewmodel.PostViewModel
import com.elbevia.app.oc.viewmodel.TopicViewModel
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.oc_big_post_expandable.view.*

import org.ocpsoft.prettytime.PrettyTime

class OCBigPostWithDescriptionView : LinearLayout, PostView {
    private lateinit var post: PostViewModel

    /**
     * A hot subject: subscribers get only the tag taps made after they subscribe, and nothing is
     * replayed.
     */
    internal val tagsClicks = PublishSubject.create<TopicViewModel>()

    /**
     * With no reference date, "3 minutes ago" is measured from when setData formats it.
     */
    private val prettyTime = PrettyTime(Locale.getDefault())


    /**
     * Every constructor inflates the same layout into this view, so the synthetic view references
     * used in setData resolve whichever constructor the inflater picks.
     */
    constructor(context: Context?) : super(context) {
        inflate(context, R.layout.oc_big_post_expandable, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.oc_big_post_expandable, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.oc_big_post_expandable, this)
    }

    @TargetApi(21)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.oc_big_post_expandable, this)
    }


    /**
     * Each call stores the post, then builds a new layout manager and adapter. The adapter closes
     * over the post passed to this call, not the field, so the tag list always matches the latest
     * setData.
     */
    override fun setData(post: PostViewModel) {
        this.post = post


        post_image.setImageURI(post.images.card)
        post_title.text = post.postTitle
        post_description.text = post.postDescription
        post_time.text = prettyTime.format(post.postTime)

        post_tag_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        post_tag_list.isFocusableInTouchMode = false
        post_tag_list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tag_button, parent, false)) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val tagView = holder.itemView.findViewById<TextView>(R.id.tag_button)
                // Tag names are read by position when the holder is bound. getItemCount keeps
                // position within post.tags.
                tagView.text = post.tags[position].name
                tagView.setOnClickListener {
                    // The listener uses the position from bind time. A tap at position 2 emits
                    // post.tags[2].
                    if (position >= 0) {
                        tagsClicks.onNext(post.tags[position])
                    }
                }
            }

            override fun getItemCount(): Int {
                return post.tags.size
            }

        }
    }

    /**
     * Each read builds a new chain. subscribeOn(main) makes the click listeners get set on the UI
     * thread. The map reads this.post when a tap is emitted, so a tap before setData throws
     * UninitializedPropertyAccessException.
     */
    override val articleClicksObservable: Observable<PostViewModel>
        get() = Observable.merge(post_image.clicks(), post_title.clicks(), post_description.clicks())
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map { this.post }

    val tagsClicksObservable: Observable<TopicViewModel>
        get() = tagsClicks
}
