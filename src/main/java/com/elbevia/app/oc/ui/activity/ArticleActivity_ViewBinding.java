/*
 * Connects each view field of an ArticleActivity to the view with the matching id inside a source
 * view, and later clears those fields again. The constructor looks up all fifteen fields in one
 * pass. unbind nulls the same fields so the activity no longer holds its views, and it may run
 * only once per binding.
 */
package com.elbevia.app.oc.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.ScrollViewWithListener;
import com.facebook.drawee.view.SimpleDraweeView;

public class ArticleActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private ArticleActivity target;

    public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type inside source; when the view is
        // missing or has another type, the failure message names the quoted field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.articleImage = Utils.findRequiredViewAsType(source, R.id.article_image, "field 'articleImage'", SimpleDraweeView.class);
        target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
        target.articleTime = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'articleTime'", TextView.class);
        target.articleByline = Utils.findRequiredViewAsType(source, R.id.article_byline, "field 'articleByline'", TextView.class);
        target.articleTagList = Utils.findRequiredViewAsType(source, R.id.article_tag_list, "field 'articleTagList'", RecyclerView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.post_container_1, "field 'container'", ViewGroup.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.article_web_view, "field 'webView'", WebView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollViewWithListener.class);
        target.readProgressBar = Utils.findRequiredViewAsType(source, R.id.read_progress_bar, "field 'readProgressBar'", ProgressBar.class);
        target.navLayout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'navLayout'", LinearLayout.class);
        target.previousArticleLayout = Utils.findRequiredViewAsType(source, R.id.prev_article_layout, "field 'previousArticleLayout'", FrameLayout.class);
        target.nextArticleLayout = Utils.findRequiredViewAsType(source, R.id.next_article_layout, "field 'nextArticleLayout'", FrameLayout.class);
        target.previousArticle = Utils.findRequiredViewAsType(source, R.id.prev_article, "field 'previousArticle'", ImageView.class);
        target.nextArticle = Utils.findRequiredViewAsType(source, R.id.next_article, "field 'nextArticle'", ImageView.class);
    }

    @Override
    public void unbind() {
        ArticleActivity target = this.target;
        // A second unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding itself also stops
        // holding the activity.
        this.target = null;

        target.toolbar = null;
        target.articleImage = null;
        target.articleTitle = null;
        target.articleTime = null;
        target.articleByline = null;
        target.articleTagList = null;
        target.container = null;
        target.webView = null;
        target.scrollView = null;
        target.readProgressBar = null;
        target.navLayout = null;
        target.previousArticleLayout = null;
        target.nextArticleLayout = null;
        target.previousArticle = null;
        target.nextArticle = null;
    }
}
