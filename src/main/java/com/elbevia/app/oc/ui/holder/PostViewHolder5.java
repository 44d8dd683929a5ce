/*
 * Fills a list row for a group of two to five posts. Posts one and two each get a card image, open
 * with the SIDE click type, and are revealed together through postContainerTop. Posts three to
 * five are text entries that open as TEXT. bind resets visibility first, then a switch on the
 * group's true size falls through from the highest slot down to case 2, which fills the top pair
 * and stops; a group of one hides the whole row.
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

public class PostViewHolder5 extends PostViewHolder {

    /**
     * The locale is captured at construction. With no reference time, relative times are measured
     * from when bind formats them.
     */
    private PrettyTime prettyTime = new PrettyTime(Locale.getDefault());

    public PostViewHolder5(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(GroupedPostViewModel groupedPostViewModel, ListClickListener listClickListener) {
        // Resetting first keeps a reused holder from showing slots, or the top pair, left over
        // from an earlier group.
        postContainerTop.setVisibility(View.GONE);
        postContainer3.setVisibility(View.GONE);
        postContainer4.setVisibility(View.GONE);
        postContainer5.setVisibility(View.GONE);
        // The row is made visible again on every bind because a group of one hides it. Without
        // this, a reused holder would stay hidden for every later group.
        itemView.setVisibility(View.VISIBLE);
        // Cases fall through until the break after the top pair. A size of 4, for example, fills
        // slots 4, 3, 2 and 1 and leaves container 5 hidden. Sizes 0 and above 5 match no case, so
        // the row stays visible with the top pair and slots three to five hidden.
        switch (groupedPostViewModel.getTrueSize()) {
            case 5:
                // Slot n shows the post at index n − 1, so slot 5 uses index 4.
                PostViewModel postViewModel4 = groupedPostViewModel.getPostViewModel(4);
                postTitle5.setText(HtmlCompat.fromHtml(postViewModel4.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                postTime5.setText(prettyTime.format(postViewModel4.getPostTime()));

                postContainer5.setVisibility(View.VISIBLE);

                // The listener reads the post from the group at click time instead of using the
                // local. It replaces any listener left from an earlier bind.
                postContainer5.setOnClickListener((view) -> {
                    listClickListener.clickedArticle(groupedPostViewModel.getPostViewModel(4), ListClickListener.ArticleType.TEXT);
                });
            case 4:
                PostViewModel postViewModel3 = groupedPostViewModel.getPostViewModel(3);
                postTitle4.setText(HtmlCompat.fromHtml(postViewModel3.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                postTime4.setText(prettyTime.format(postViewModel3.getPostTime()));

                postContainer4.setVisibility(View.VISIBLE);

                postContainer4.setOnClickListener((view) -> {
                    listClickListener.clickedArticle(groupedPostViewModel.getPostViewModel(3), ListClickListener.ArticleType.TEXT);
                });
            case 3:
                PostViewModel postViewModel2 = groupedPostViewModel.getPostViewModel(2);
                postTitle3.setText(HtmlCompat.fromHtml(postViewModel2.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                postTime3.setText(prettyTime.format(postViewModel2.getPostTime()));

                postContainer3.setVisibility(View.VISIBLE);

                postContainer3.setOnClickListener((view) -> {
                    listClickListener.clickedArticle(groupedPostViewModel.getPostViewModel(2), ListClickListener.ArticleType.TEXT);
                });
            case 2:
                PostViewModel postViewModel1 = groupedPostViewModel.getPostViewModel(1);
                // Nothing here changes the visibility of containers 1 and 2. The pair is shown and
                // hidden only through postContainerTop.
                postImage2.setImageURI(postViewModel1.getImages().getCard());
                postTitle2.setText(HtmlCompat.fromHtml(postViewModel1.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                postTime2.setText(prettyTime.format(postViewModel1.getPostTime()));
                postContainer2.setOnClickListener((view) -> {
                    listClickListener.clickedArticle(groupedPostViewModel.getPostViewModel(1), ListClickListener.ArticleType.SIDE);
                });
                // Both posts of the top pair are filled in case 2, so any size from two to five
                // fills both of them before the break.
                PostViewModel postViewModel0 = groupedPostViewModel.getPostViewModel(0);
                postImage.setImageURI(postViewModel0.getImages().getCard());
                postTitle.setText(HtmlCompat.fromHtml(postViewModel0.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                postTime.setText(prettyTime.format(postViewModel0.getPostTime()));
                // Both top posts open with the SIDE click type, unlike the TEXT type used for
                // slots three to five.
                postContainer1.setOnClickListener((view) -> {
                    listClickListener.clickedArticle(groupedPostViewModel.getPostViewModel(0), ListClickListener.ArticleType.SIDE);
                });

                // Revealing the top pair is the last step before the break, so it happens only
                // once both posts are filled.
                postContainerTop.setVisibility(View.VISIBLE);

                break;
            // Case 1 leaves every container in its reset state and hides the row itself.
            case 1:
                // A single post is not shown in this layout
                itemView.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.post_image_1) SimpleDraweeView postImage;
    @BindView(R.id.post_title_1) TextView postTitle;
    @BindView(R.id.post_time_1) TextView postTime;


    @BindView(R.id.post_image_2) SimpleDraweeView postImage2;
    @BindView(R.id.post_title_2) TextView postTitle2;
    @BindView(R.id.post_time_2) TextView postTime2;

    @BindView(R.id.post_title_3) TextView postTitle3;
    @BindView(R.id.post_time_3) TextView postTime3;

    @BindView(R.id.post_title_4) TextView postTitle4;
    @BindView(R.id.post_time_4) TextView postTime4;

    @BindView(R.id.post_title_5) TextView postTitle5;
    @BindView(R.id.post_time_5) TextView postTime5;


    /**
     * postContainerTop is the only container toggled for the first two slots, while slots three to
     * five each have their own.
     */
    @BindView(R.id.post_container_top) ViewGroup postContainerTop;

    @BindView(R.id.post_container_1) ViewGroup postContainer1;
    @BindView(R.id.post_container_2) ViewGroup postContainer2;
    @BindView(R.id.post_container_3) ViewGroup postContainer3;
    @BindView(R.id.post_container_4) ViewGroup postContainer4;
    @BindView(R.id.post_container_5) ViewGroup postContainer5;
}
