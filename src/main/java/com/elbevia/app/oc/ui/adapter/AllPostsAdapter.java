/*
 * Feeds a RecyclerView with grouped posts framed by an optional follow-topics banner at the top
 * and a load-more footer at the bottom. getItemCount and getItemViewType derive each row's kind
 * from its position and the showTopicsBanner flag. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder shifts the post index back by one when the banner is shown. Clicks
 * from the holders come back through the two listener interfaces and are pushed to three
 * PublishSubjects, with article and tag clicks also sent to analytics. The footer's visibility
 * follows the loading flag, which setLoading and setContent toggle.
 */
package com.elbevia.app.oc.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.oc.ui.holder.FollowTopicsViewHolder;
import com.elbevia.app.oc.ui.holder.PostViewHolder;
import com.elbevia.app.oc.ui.holder.PostViewHolder1s;
import com.elbevia.app.oc.ui.holder.PostViewHolder4i;
import com.elbevia.app.oc.ui.holder.SimpleViewHolder;
import com.elbevia.app.oc.viewmodel.GroupedPostViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class AllPostsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FollowTopicsClickListener, ListClickListener {

    /**
     * Starts as an empty array so counts and types work before any data arrives; with no posts the
     * list holds just the footer, or the banner plus the footer.
     */
    private GroupedPostViewModel[] viewModelList = new GroupedPostViewModel[0];
    /**
     * PublishSubjects are hot, so a subscriber only sees clicks emitted after it subscribes.
     */
    private PublishSubject<PostViewModel> postClickSubject = PublishSubject.create();
    private PublishSubject<TopicViewModel> tagClickSubject = PublishSubject.create();
    private PublishSubject<Object> topicsClickSubject = PublishSubject.create();
    /**
     * Read by the footer holder at bind time: true shows the progress footer, false hides it with
     * INVISIBLE, which keeps its space in the layout.
     */
    private boolean loading = true;
    private boolean showTopicsBanner;

    public AllPostsAdapter() {
    }

    /**
     * Replaces the whole array and redraws every row, because the footer's position and every row
     * type depend on the array length.
     */
    public void setViewModelList(GroupedPostViewModel[] viewModelList) {

        this.viewModelList = viewModelList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. Row count, row types and the post index offset all read it, so it
     * takes effect on the next full refresh, such as setViewModelList.
     */
    public void setShowTopicsBanner(boolean showTopicsBanner) {
        this.showTopicsBanner = showTopicsBanner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The featured row uses the text-only layout, and ordinary post rows use the small-image
        // layout.
        switch (viewType) {

            case ViewType.FOLLOW_TOPICS_BANNER:
                View followTopicsBanner = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.oc_follow_topics_banner, parent, false);
                return new FollowTopicsViewHolder(followTopicsBanner);

            case ViewType.VIEW_TYPE_POST:
                View postView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.oc_post_small_image, parent, false);
                return new PostViewHolder4i(postView);

            // default sits beside VIEW_TYPE_LOAD, so any unlisted type also gets the footer
            // holder; the case after it still matches by value, since a switch matches labels
            // regardless of their order.
            default:
            case ViewType.VIEW_TYPE_LOAD:
                View viewFooter = getFooterView(parent);

                // Anonymous holder whose bind ignores the index and sets visibility from the
                // adapter's loading flag on every rebind.
                return new SimpleViewHolder(viewFooter) {
                    @Override
                    public void bind(int currentIndex) {
                        if (loading) {
                            itemView.setVisibility(View.VISIBLE);
                        } else {
                            itemView.setVisibility(View.INVISIBLE);
                        }
                    }
                };

            case ViewType.VIEW_TYPE_TEXT_ONLY:
                View postViewText = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.oc_post_text_only, parent, false);
                return new PostViewHolder1s(postViewText);
        }
    }


    private View getFooterView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.oc_progress_footer, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by view type. When the banner occupies position
        // 0, post rows read viewModelList at position - 1, so position 1 reads index 0.
        if (holder instanceof FollowTopicsViewHolder) {
            ((FollowTopicsViewHolder) holder).bind(this);
        } else if (holder instanceof PostViewHolder) {
            ((PostViewHolder) holder).bind(viewModelList[showTopicsBanner ? position - 1 : position], this);
        } else if (holder instanceof SimpleViewHolder) {
            ((SimpleViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with the banner and three posts: the count is 5, so position 0 is the banner, 1
        // the text-only featured post at index 0, 2 and 3 regular posts, and 4 the footer.
        if (showTopicsBanner) {
            if (viewModelList.length == 0) {
                // there are no posts. first item is the banner, the rest is the footer
                return (position == 0) ? ViewType.FOLLOW_TOPICS_BANNER : ViewType.VIEW_TYPE_LOAD;
            }

            if (position == 0) {
                // return banner
                return ViewType.FOLLOW_TOPICS_BANNER;
            } else if (position == 1) {
                // return text featured post view model
                return ViewType.VIEW_TYPE_TEXT_ONLY;
            } else if (position == getItemCount() - 1) {
                // return load more footer on last entry
                return ViewType.VIEW_TYPE_LOAD;
            }
            return ViewType.VIEW_TYPE_POST;
        } else {
            // Without the banner, a list holding only the footer has a count of 1, so position 0
            // is the footer rather than a featured post. With two posts, position 0 is text-only,
            // 1 a regular post and 2 the footer.
            if (getItemCount() > 1 && position == 0) {
                //Featured text post view model
                return ViewType.VIEW_TYPE_TEXT_ONLY;
            }  else if (position == getItemCount() - 1) {
                //Return load more footer on last entry
                return ViewType.VIEW_TYPE_LOAD;
            }
            return ViewType.VIEW_TYPE_POST;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, plus one more for the banner when it is shown.
        if (showTopicsBanner) {
            return viewModelList.length + 2;
        } else {
            return viewModelList.length + 1;
        }
    }

    /**
     * Clears the loading flag and rebinds only the last row, the footer, so it hides without
     * redrawing the posts.
     */
    public void setContent() {
        loading = false;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Only sets the flag; the footer shows again the next time it is bound.
     */
    public void setLoading() {
        loading = true;
    }

    public PublishSubject<PostViewModel> getPostClickSubject() {
        return postClickSubject;
    }

    public PublishSubject<TopicViewModel> getTagClickSubject() {
        return tagClickSubject;
    }

    public PublishSubject<Object> getFollowTopicsClickSubject() {
        return topicsClickSubject;
    }

    @Override
    public void clickedArticle(PostViewModel postViewModel, ArticleType type) {
        // Emits to subscribers first, then logs the article-list event labelled with the article
        // type's name, such as small or text.
        this.postClickSubject.onNext(postViewModel);
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_ARTICLE_FROM_LIST, type.getName());
    }

    @Override
    public void clickedTag(TopicViewModel topicViewModel, TagClickedFrom source) {
        // Every tag click reaches the subject; the source only picks which analytics event records
        // the topic slug.
        this.tagClickSubject.onNext(topicViewModel);
        if (source == TagClickedFrom.BROWSE_BY_INTEREST) {
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_BROWSE_BY_INTEREST,
                    topicViewModel.getSlug());
        } else {
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_ARTICLE_TAG_CLICKED,
                    topicViewModel.getSlug());
        }
    }

    @Override
    public void clickedFollowTopics() {
        // Emits a fresh placeholder object because only the event matters, not its value.
        this.topicsClickSubject.onNext(new Object());
    }

    /**
     * The values only need to differ from each other; getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private static class ViewType {
        private static final int VIEW_TYPE_POST = 2;
        private static final int VIEW_TYPE_TEXT_ONLY = 5;
        private static final int VIEW_TYPE_LOAD = 6;
        private static final int FOLLOW_TOPICS_BANNER = 1;
    }
}
