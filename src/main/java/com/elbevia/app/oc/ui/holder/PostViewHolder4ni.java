/*
 * Fills a list row that shows up to four posts from one group. The first post gets its card image
 * and opens with the LARGE click type, and the rest are text-only entries that open as TEXT. bind
 * first hides all four containers, then a switch on the group's true size falls through from the
 * highest filled slot down to slot one, filling and revealing each one. Titles are parsed as HTML
 * and times are shown as relative text, and clicks go to the supplied ListClickListener.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;

import com.elbevia.app.R;
import com.elbevia.app.oc.ui.adapter.ListClickListener;
import com.elbevia.app.oc.viewmodel.GroupedPostViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class PostViewHolder4ni extends PostViewHolder {

    /**
     * The locale is fixed when the holder is created. With no reference time, relative times are
     * measured from when bind formats them.
     */
    private PrettyTime prettyTime = new PrettyTime(Locale.getDefault());

    public PostViewHolder4ni(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(GroupedPostViewModel groupedPostViewModel, ListClickListener listClickListener) {
        // Hiding every container first matters because a reused holder may still show slots from
        // an earlier, larger group. Only the slots the switch reaches are shown again.
        postContainer1.setVisibility(View.GONE);
        postContainer2.setVisibility(View.GONE);
        postContainer3.setVisibility(View.GONE);
        postContainer4.setVisibility(View.GONE);

        // The cases have no break until case 1, so each case also runs all the lower ones. A size
        // of 3, for example, fills slots 3, 2 and 1 and leaves container 4 hidden. A size of 0, or
        // any size above 4, matches no case, so the row is left with all four containers hidden.
        switch (groupedPostViewModel.getTrueSize()) {
            case 4:
                // Slot n shows the post at index n − 1, so slot 4 uses index 3.
                PostViewModel postViewModel3 = groupedPostViewModel.getPostViewModel(3);
                postTitle4.setText(HtmlCompat.fromHtml(postViewModel3.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                postTime4.setText(prettyTime.format(postViewModel3.getPostTime()));
                // When clicked, the listener fetches the post from the group again instead of
                // using the local, so it gets whatever the group holds at that index at click
                // time. Each bind replaces the previous listener on the container.
                postContainer4.setOnClickListener((view) -> {
                    listClickListener.clickedArticle(groupedPostViewModel.getPostViewModel(3), ListClickListener.ArticleType.TEXT);
                });

                postContainer4.setVisibility(View.VISIBLE);
            case 3:
                PostViewModel postViewModel2 = groupedPostViewModel.getPostViewModel(2);
                postTitle3.setText(HtmlCompat.fromHtml(postViewModel2.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                postTime3.setText(prettyTime.format(postViewModel2.getPostTime()));
                postContainer3.setOnClickListener((view) -> {
                    listClickListener.clickedArticle(groupedPostViewModel.getPostViewModel(2), ListClickListener.ArticleType.TEXT);
                });

                postContainer3.setVisibility(View.VISIBLE);
            case 2:
                PostViewModel postViewModel1 = groupedPostViewModel.getPostViewModel(1);
                postTitle2.setText(HtmlCompat.fromHtml(postViewModel1.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                postTime2.setText(prettyTime.format(postViewModel1.getPostTime()));
                postContainer2.setOnClickListener((view) -> {
                    listClickListener.clickedArticle(groupedPostViewModel.getPostViewModel(1), ListClickListener.ArticleType.TEXT);
                });

                postContainer2.setVisibility(View.VISIBLE);
            case 1:
                PostViewModel postViewModel0 = groupedPostViewModel.getPostViewModel(0);
                // Only the first slot shows an image. If getImages returns null, this line throws.
                postImage.setImageURI(postViewModel0.getImages().getCard());
                postTitle.setText(HtmlCompat.fromHtml(postViewModel0.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                postTime.setText(prettyTime.format(postViewModel0.getPostTime()));
                postContainer1.setOnClickListener((view) -> {
                    // The first post opens as LARGE, while the other slots open as TEXT.
                    listClickListener.clickedArticle(groupedPostViewModel.getPostViewModel(0), ListClickListener.ArticleType.LARGE);
                });

                postContainer1.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Only slot one has an image view, and this holder has no fifth slot.
     */
    @BindView(R.id.post_image_1) SimpleDraweeView postImage;
    @BindView(R.id.post_title_1) TextView postTitle;
    @BindView(R.id.post_time_1) TextView postTime;

    @BindView(R.id.post_title_2) TextView postTitle2;
    @BindView(R.id.post_time_2) TextView postTime2;

    @BindView(R.id.post_title_3) TextView postTitle3;
    @BindView(R.id.post_time_3) TextView postTime3;

    @BindView(R.id.post_title_4) TextView postTitle4;
    @BindView(R.id.post_time_4) TextView postTime4;

    @BindView(R.id.post_container_1) ViewGroup postContainer1;
    @BindView(R.id.post_container_2) ViewGroup postContainer2;
    @BindView(R.id.post_container_3) ViewGroup postContainer3;
    @BindView(R.id.post_container_4) ViewGroup postContainer4;
}
