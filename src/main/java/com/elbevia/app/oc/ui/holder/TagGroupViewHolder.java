/*
 * Displays one topic group as a tappable header with the topic's name and icon, followed by up to
 * three post rows, each showing a card image, a title and a relative time. bind reads the group
 * model on each call and writes its values into the view fields that
 * TagGroupViewHolder_ViewBinding assigns. Taps on the header or on a row are passed to the
 * supplied ListClickListener. The PrettyTime formatter is created once per holder and reused on
 * every bind.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevia.app.R;
import com.elbevia.app.oc.ui.adapter.ListClickListener;
import com.elbevia.app.oc.viewmodel.GroupedPersonalPostsViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class TagGroupViewHolder extends SimpleViewHolder {

  @BindView(R.id.tag_image)
  ImageView tagImage;
  @BindView(R.id.tag_name)
  TextView tagName;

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

  @BindView(R.id.post_container_1)
  ViewGroup postContainer1;
  @BindView(R.id.post_container_2)
  ViewGroup postContainer2;
  @BindView(R.id.post_container_3)
  ViewGroup postContainer3;

  /**
   * The whole header area is the tap target for the topic, not just the name or the icon.
   */
  @BindView(R.id.tag_header_container)
  View tagHeaderContainer;

  private PrettyTime prettyTime;

  public TagGroupViewHolder(View view) {
    super(view);
    // With no reference time, relative times are measured from when bind formats them.
    prettyTime = new PrettyTime(Locale.getDefault());
  }

  /**
   * Needs the view fields to be assigned already, since every step writes to them. Calling it
   * again with another group overwrites the name, icon, listeners and row visibility, so a reused
   * holder shows nothing from its earlier group.
   */
  public void bind(GroupedPersonalPostsViewModel groupedPersonalPostsViewModel,
      ListClickListener listClickListener) {

    final TopicViewModel topicViewModel = groupedPersonalPostsViewModel.getTopicViewModel();
    tagHeaderContainer.setOnClickListener(v -> listClickListener.clickedTag(topicViewModel,
        ListClickListener.TagClickedFrom.ARTICLE));
    tagName.setText(topicViewModel.getName());

    // The icon is looked up by resource name at runtime: an image value of news resolves the
    // drawable named selected_news, and Resources.getIdentifier returns 0 when no such drawable
    // exists.
    String imageIdentifier = "selected_" + topicViewModel.getImage();
    int iconResId = itemView.getResources()
        .getIdentifier(imageIdentifier, "drawable", itemView.getContext().getPackageName());
    tagImage.setImageResource(iconResId);

    // Each row is filled when the group has a post for it, and hidden otherwise.
    if (groupedPersonalPostsViewModel.getSize() >= 3) {
      // Row n shows the post at index n-1, so a group of size 2 fills rows 1 and 2 and hides row
      // 3; each size check stands alone, so handling the rows from the third down does not change
      // the result.
      final PostViewModel post3 = groupedPersonalPostsViewModel.getPostViewModel(2);
      postImage3.setImageURI(post3.getImages().getCard());
      postTitle3.setText(post3.getPostTitle());
      postTime3.setText(prettyTime.format(post3.getPostTime()));
      // On a tap the listener fetches the post again by index from the captured group instead of
      // using post3, and reports it with ArticleType.SMALL.
      postContainer3.setOnClickListener(v -> listClickListener
          .clickedArticle(groupedPersonalPostsViewModel.getPostViewModel(2),
              ListClickListener.ArticleType.SMALL));
      // Visibility is set in both branches because a holder bound earlier to a larger group would
      // otherwise keep showing that group's row.
      postContainer3.setVisibility(View.VISIBLE);
    } else {
      postContainer3.setVisibility(View.GONE);
    }

    if (groupedPersonalPostsViewModel.getSize() >= 2) {
      final PostViewModel post2 = groupedPersonalPostsViewModel.getPostViewModel(1);
      postImage2.setImageURI(post2.getImages().getCard());
      postTitle2.setText(post2.getPostTitle());
      postTime2.setText(prettyTime.format(post2.getPostTime()));
      postContainer2.setOnClickListener(v -> listClickListener
          .clickedArticle(groupedPersonalPostsViewModel.getPostViewModel(1),
              ListClickListener.ArticleType.SMALL));
      postContainer2.setVisibility(View.VISIBLE);
    } else {
      postContainer2.setVisibility(View.GONE);
    }

    if (groupedPersonalPostsViewModel.getSize() >= 1) {
      final PostViewModel post1 = groupedPersonalPostsViewModel.getPostViewModel(0);
      postImage.setImageURI(post1.getImages().getCard());
      postTitle.setText(post1.getPostTitle());
      postTime.setText(prettyTime.format(post1.getPostTime()));
      postContainer1.setOnClickListener(v -> listClickListener
          .clickedArticle(groupedPersonalPostsViewModel.getPostViewModel(0),
              ListClickListener.ArticleType.SMALL));
      postContainer1.setVisibility(View.VISIBLE);
    } else {
      postContainer1.setVisibility(View.GONE);
    }
  }
}
