/*
 * Fills one post row with the post's card image, its title rendered from HTML and a formatted
 * date, and reports taps to the listener as a SMALL article click.
 */
package com.elbevia.app.oc.ui.holder

import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.oc.ui.adapter.ListClickListener
import com.elbevia.app.oc.viewmodel.PostViewModel
import com.elbevia.app.utils.Utils
import com.facebook.drawee.view.SimpleDraweeView

import org.joda.time.DateTime

class TagPostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  fun bind(article: PostViewModel, listener: ListClickListener) {
    itemView.findViewById<SimpleDraweeView>(R.id.postImage).setImageURI(article.images.card)
    itemView.findViewById<TextView>(R.id.postTitle).text = HtmlCompat.fromHtml(article.postTitle, HtmlCompat.FROM_HTML_MODE_COMPACT)
    itemView.findViewById<TextView>(R.id.postDate).text = Utils.getPrettyDate(DateTime(article.postTime))

    // The click listener is replaced on every bind, so a recycled row always reports the post it
    // now shows.
    itemView.setOnClickListener {
      listener.clickedArticle(article, ListClickListener.ArticleType.SMALL)
    }
  }
}
