/*
 * Shows a group of up to five posts: post 0 as the large card in container 1, and posts 1 to 4 in
 * smaller containers 2 to 5. bind first hides all five containers, then fills and reveals only as
 * many as the group's true size. Because of that, a recycled holder never shows slots left over
 * from a larger group. Each visible container reports its post to the listener, LARGE for the
 * first and SMALL for the rest.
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

public class PostViewHolder4i extends PostViewHolder {

    @BindView(R.id.post_container_1)
    ViewGroup postContainer1;
    @BindView(R.id.post_container_2)
    ViewGroup postContainer2;
    @BindView(R.id.post_container_3)
    ViewGroup postContainer3;
    @BindView(R.id.post_container_4)
    ViewGroup postContainer4;
    @BindView(R.id.post_container_5)
    ViewGroup postContainer5;
    @BindView(R.id.post_image)
    SimpleDraweeView postImage;
    @BindView(R.id.post_title)
    TextView postTitle;
    @BindView(R.id.post_time)
    TextView postTime;
    @BindView(R.id.post_image_2)
    SimpleDraweeView postImage2;
    @BindView(R.id.post_title_2)
    TextView postTitle2;
    @BindView(R.id.post_time_2)
    TextView postTime2;
    @BindView(R.id.post_image_3)
    SimpleDraweeView postImage3;
    @BindView(R.id.post_title_3)
    TextView postTitle3;
    @BindView(R.id.post_time_3)
    TextView postTime3;
    @BindView(R.id.post_image_4)
    SimpleDraweeView postImage4;
    @BindView(R.id.post_title_4)
    TextView postTitle4;
    @BindView(R.id.post_time_4)
    TextView postTime4;
    @BindView(R.id.post_image_5)
    SimpleDraweeView postImage5;
    @BindView(R.id.post_title_5)
    TextView postTitle5;
    @BindView(R.id.post_time_5)
    TextView postTime5;

    /**
     * With no reference time, each relative time is measured from the moment it is formatted.
     */
    private PrettyTime prettyTime = new PrettyTime(Locale.getDefault());

    public PostViewHolder4i(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final GroupedPostViewModel groupedPost, final ListClickListener listClickListener) {

        // The switch below only ever reveals containers, so hiding all five here is what clears
        // slots from an earlier, larger group.
        postContainer1.setVisibility(View.GONE);
        postContainer2.setVisibility(View.GONE);
        postContainer3.setVisibility(View.GONE);
        postContainer4.setVisibility(View.GONE);
        postContainer5.setVisibility(View.GONE);

        // Each case falls through so that every post up to the group's size is shown
        switch (groupedPost.getTrueSize()) {
            // Example: size 3 enters at case 3, fills container 3 with post 2 and container 2 with
            // post 1, then stops at case 1's break, and post 0 fills container 1 after the switch.
            // Containers 4 and 5 stay hidden.
            case 5:
                PostViewModel postViewModel5 = groupedPost.getPostViewModel(4);
                postImage5.setImageURI(postViewModel5.getImages().getCard());
                postTitle5.setText(HtmlCompat.fromHtml(postViewModel5.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                postTime5.setText(prettyTime.format(postViewModel5.getPostTime()));
                postContainer5.setOnClickListener(v -> {
                    // The post is fetched again from the group when the click happens rather than
                    // reusing postViewModel5.
                    listClickListener.clickedArticle(groupedPost.getPostViewModel(4), ListClickListener.ArticleType.SMALL);
                });
                postContainer5.setVisibility(View.VISIBLE);
            case 4:
                PostViewModel postViewModel4 = groupedPost.getPostViewModel(3);
                postImage4.setImageURI(postViewModel4.getImages().getCard());
                postTitle4.setText(HtmlCompat.fromHtml(postViewModel4.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                postTime4.setText(prettyTime.format(postViewModel4.getPostTime()));
                postContainer4.setOnClickListener(v -> {
                    listClickListener.clickedArticle(groupedPost.getPostViewModel(3), ListClickListener.ArticleType.SMALL);
                });
                postContainer4.setVisibility(View.VISIBLE);
            case 3:
                PostViewModel postViewModel3 = groupedPost.getPostViewModel(2);
                postImage3.setImageURI(postViewModel3.getImages().getCard());
                postTitle3.setText(HtmlCompat.fromHtml(postViewModel3.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                postTime3.setText(prettyTime.format(postViewModel3.getPostTime()));
                postContainer3.setOnClickListener(v -> {
                    listClickListener.clickedArticle(groupedPost.getPostViewModel(2), ListClickListener.ArticleType.SMALL);
                });
                postContainer3.setVisibility(View.VISIBLE);
            case 2:
                PostViewModel postViewModel2 = groupedPost.getPostViewModel(1);
                postImage2.setImageURI(postViewModel2.getImages().getCard());
                postTitle2.setText(HtmlCompat.fromHtml(postViewModel2.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                postTime2.setText(prettyTime.format(postViewModel2.getPostTime()));
                postContainer2.setOnClickListener(v -> {
                    listClickListener.clickedArticle(groupedPost.getPostViewModel(1), ListClickListener.ArticleType.SMALL);
                });
                postContainer2.setVisibility(View.VISIBLE);
            // Size 1 fills no small slot and goes straight to the large card after the switch.
            case 1:
                break;
            // A size of 0 or above 5 returns here with all five containers hidden and post 0 never
            // read.
            default:
                return;
        }

        // Reached only for sizes 1 to 5, after any smaller slots have been filled.
        PostViewModel postViewModel = groupedPost.getPostViewModel(0);

        postImage.setImageURI(postViewModel.getImages().getCard());
        postTitle.setText(HtmlCompat.fromHtml(postViewModel.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        postTime.setText(prettyTime.format(postViewModel.getPostTime()));
        postContainer1.setOnClickListener(v -> {
            listClickListener.clickedArticle(groupedPost.getPostViewModel(0), ListClickListener.ArticleType.LARGE);
        });
        // Container 1 is revealed last, so it shows only after post 0's image, title, time and
        // click listener are all set.
        postContainer1.setVisibility(View.VISIBLE);
    }
}
