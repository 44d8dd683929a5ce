/*
 * Backs a RecyclerView of tag posts with one content row per PostViewModel and, while loading is
 * true, a trailing progress footer. addItems appends each fetched page; an empty page turns
 * loading off and removes the footer. Row clicks arrive through clickedArticle, are tracked in
 * analytics and are emitted on the subject that getArticleClickedObservable exposes.
 */
package com.elbevia.app.oc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.oc.ui.holder.SimpleViewHolder
import com.elbevia.app.oc.ui.holder.TagPostViewHolder
import com.elbevia.app.oc.viewmodel.PostViewModel
import com.elbevia.app.oc.viewmodel.TopicViewModel
import com.elbevia.app.utils.setVisible

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class TagPostsAdapter(private val articles: MutableList<PostViewModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListClickListener {

    private var CONTENT: Int = 0
    private val LOADER: Int = 1

    /**
     * Decides whether the footer row exists and whether it is visible.
     */
    private var loading = true
    private val clickedSubject = PublishSubject.create<PostViewModel>()

    fun addItems(list: List<PostViewModel>?) {
        // An empty page switches loading off, and a non-empty page keeps it on.
        loading = list?.isNotEmpty()!!
        if (loading) {
            // New items go after the existing content. For example, 10 posts plus a 5-item page
            // notifies positions 10 to 14, and the footer moves to 15.
            val position = articles.size
            articles.addAll(list!!)
            notifyItemRangeInserted(position, list.size)
        } else {
            // itemCount no longer counts the footer, so it equals the footer's old index. With 10
            // posts, the footer at position 10 is removed.
            notifyItemRemoved(itemCount)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == LOADER) {
            holder.itemView.setVisible(loading)
        }
        if (getItemViewType(position) == CONTENT) {
            (holder as TagPostViewHolder).bind(articles[position], this)
        }
    }

    // One extra row for the loading footer while more posts may follow
    override fun getItemCount() = if (loading) articles.size + 1 else articles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == LOADER) {
            val view = getFooterView(parent)
            return SimpleViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.tag_post_item, parent, false)

        return TagPostViewHolder(view)
    }

    fun getFooterView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.progress, parent, false)
    }

    /**
     * Any position past the last article is the footer, which is only counted while loading is
     * true.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= articles.size) {
            LOADER
        } else {
            CONTENT
        }
    }

    fun getArticleClickedObservable(): Observable<PostViewModel> = clickedSubject

    override fun clickedTag(model: TopicViewModel?, from: ListClickListener.TagClickedFrom?) {}

    override fun clickedArticle(viewModel: PostViewModel, articleType: ListClickListener.ArticleType) {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_ARTICLE_FROM_LIST, articleType.name)
        clickedSubject.onNext(viewModel)
    }
}
