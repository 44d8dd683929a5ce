/*
 * Shows the first post of a grouped personal-posts model as a lead card with image, title,
 * description, relative time and a horizontal strip of tag buttons. bind fills the views from post
 * 0 and wires two click paths to the same listener: the card container reports a LARGE article
 * click, and each tag button reports a tag click from an article. The tag strip gets a fresh
 * layout manager and an inline adapter on every bind, and that adapter reads tags straight from
 * the post model.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbevia.app.R;
import com.elbevia.app.oc.ui.adapter.ListClickListener;
import com.elbevia.app.oc.viewmodel.GroupedPersonalPostsViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class LeadPostViewHolder extends SimpleViewHolder {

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
     * With no reference time, each relative time is measured from the moment it is formatted, so a
     * reused holder formats against the current time.
     */
    private PrettyTime prettyTime = new PrettyTime(Locale.getDefault());

    public LeadPostViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final GroupedPersonalPostsViewModel groupedPost,
                     final ListClickListener listClickListener) {

        // Only post 0 is read; no other post in the group is shown by this holder.
        final PostViewModel postViewModel = groupedPost.getPostViewModel(0);

        postImage.setImageURI(postViewModel.getImages().getCard());
        postTitle.setText(postViewModel.getPostTitle());
        postDescription.setText(postViewModel.getPostDescription());
        postTime.setText(prettyTime.format(postViewModel.getPostTime()));
        // Setting the listener on every bind replaces the one from the holder's previous post.
        postContainer1.setOnClickListener(v -> {
            listClickListener.clickedArticle(postViewModel, ListClickListener.ArticleType.LARGE);
        });

        // A new layout manager and adapter are set on every bind, so a recycled holder lists the
        // current post's tags rather than the old ones.
        tagList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        tagList.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The inflated oc_lead_tag layout must contain a tag_button view, which
                // onBindViewHolder looks up for every tag item.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.oc_lead_tag, parent, false)) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final TextView tag = holder.itemView.findViewById(R.id.tag_button);
                // position indexes getTags() directly. getItemCount reads the same list, so
                // positions stay within range while that list is unchanged.
                tag.setText(postViewModel.getTags().get(position).getName());
                tag.setOnClickListener(v -> listClickListener.clickedTag(postViewModel.getTags().get(position), ListClickListener.TagClickedFrom.ARTICLE));
            }

            @Override
            public int getItemCount() {
                return postViewModel.getTags().size();
            }
        });
    }
}
