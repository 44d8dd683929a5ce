/*
 * Renders a one-post group as a large card with image, HTML-parsed title, description, relative
 * time and a horizontal row of tag chips. bind fills the views only when the group's true size is
 * 1. Any other size leaves every view and listener as the previous bind left it. The card
 * container reports a LARGE article click and each chip reports a tag click from an article, both
 * through the supplied listener.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbevia.app.R;
import com.elbevia.app.oc.ui.adapter.ListClickListener;
import com.elbevia.app.oc.viewmodel.GroupedPostViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class PostViewHolder1s extends PostViewHolder {

    @BindView(R.id.post_container_1)
    ViewGroup postContainer1;
    @BindView(R.id.post_image)
    SimpleDraweeView postImage;
    @BindView(R.id.post_title)
    TextView postTitle;
    @BindView(R.id.post_description)
    TextView postDescription;
    @BindView(R.id.post_time)
    TextView postTime;
    @BindView(R.id.tag_list)
    RecyclerView tagList;

    /**
     * With no relative-time reference, each bind formats against the current time.
     */
    private PrettyTime prettyTime = new PrettyTime(Locale.getDefault());

    public PostViewHolder1s(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final GroupedPostViewModel groupedPost, final ListClickListener listClickListener) {

        // For example, a group whose true size is 2 skips this whole block, leaving the card
        // unchanged.
        if (groupedPost.getTrueSize() == 1) {

            final PostViewModel postViewModel = groupedPost.getPostViewModel(0);

            postImage.setImageURI(postViewModel.getImages().getCard());
            // The title is parsed as HTML in compact mode, so markup and entities show as styled
            // text rather than raw tags.
            postTitle.setText(HtmlCompat.fromHtml(postViewModel.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            postDescription.setText(postViewModel.getPostDescription());
            postTime.setText(prettyTime.format(postViewModel.getPostTime()));
            postContainer1.setOnClickListener(v -> {
                listClickListener.clickedArticle(postViewModel, ListClickListener.ArticleType.LARGE);
            });

            // A fresh layout manager and adapter on every bind keep a recycled holder from listing
            // the previous post's tags.
            tagList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            tagList.setAdapter(new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // The inflated oc_tag_chip layout must contain a tag_button that is a Button,
                    // because onBindViewHolder assigns it to a Button variable.
                    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.oc_tag_chip, parent, false)) {
                        @Override
                        public String toString() {
                            return super.toString();
                        }
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                    final Button tag = holder.itemView.findViewById(R.id.tag_button);
                    // Tag names are also parsed as HTML, matching how the title is shown.
                    tag.setText(HtmlCompat.fromHtml(postViewModel.getTags().get(position).getName(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    tag.setOnClickListener(v -> listClickListener.clickedTag(postViewModel.getTags().get(position), ListClickListener.TagClickedFrom.ARTICLE));
                }

                @Override
                public int getItemCount() {
                    // Positions handed to onBindViewHolder come from this count, so they index the
                    // same tag list.
                    return postViewModel.getTags().size();
                }
            });
        }
    }
}
