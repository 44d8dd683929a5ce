/*
 * Drives a RecyclerView of grouped posts whose layouts cycle by position, with a text-only lead
 * post first, a suggested-topics row at position 3 and a load-more footer last. getItemViewType
 * picks the type and onCreateViewHolder inflates a layout for it. onBindViewHolder binds by holder
 * class: post holders read viewModelList at the same position, the topics row reads the separately
 * set suggested topics, and the footer follows the loading flag. Clicks from the holders come back
 * through ListClickListener and go to two subjects and to analytics.
 */
package com.elbevia.app.oc.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.oc.ui.holder.PostViewHolder;
import com.elbevia.app.oc.ui.holder.PostViewHolder1s;
import com.elbevia.app.oc.ui.holder.PostViewHolder4i;
import com.elbevia.app.oc.ui.holder.PostViewHolder4ni;
import com.elbevia.app.oc.ui.holder.PostViewHolder5;
import com.elbevia.app.oc.ui.holder.PostViewHolderB;
import com.elbevia.app.oc.ui.holder.SimpleViewHolder;
import com.elbevia.app.oc.viewmodel.GroupedPostViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;

public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListClickListener {

    /**
     * Null until the first setViewModelList; until then the list holds only the footer.
     */
    private GroupedPostViewModel[] viewModelList;
    private boolean loading = true;

    /**
     * Kept apart from the post array and shown only in the row at position 3.
     */
    private List<TopicViewModel> topicViewModelList;

    private PublishSubject<PostViewModel> postClickSubject = PublishSubject.create();
    private PublishSubject<TopicViewModel> tagClickSubject = PublishSubject.create();

    public PostListAdapter() {

    }

    /**
     * Redraws every row because the row types depend on each position relative to the list length.
     */
    public void setViewModelList(GroupedPostViewModel[] viewModelList) {

        this.viewModelList = viewModelList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View types 0, 1 and 2 come from position % 4 in getItemViewType; 5, 6 and 7 come from
        // its special positions.
        switch (viewType) {
            case ViewType.PERSONAL_TOPICS:
                View personalTopics = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.oc_personal_topics, parent, false);
                return new PostViewHolderB(personalTopics);

            case ViewType.VIEW_TYPE_SMALL_IMAGE:

                View smallImagePostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.oc_post_small_image, parent, false);
                return new PostViewHolder4i(smallImagePostView);

            case ViewType.VIEW_TYPE_NO_IMAGE:

                View noImagePostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.oc_post_no_image, parent, false);
                return new PostViewHolder4ni(noImagePostView);

            case ViewType.VIEW_TYPE_TEXT_ONLY:

                View textOnlyPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.oc_post_text_only, parent, false);
                return new PostViewHolder1s(textOnlyPostView);

            case ViewType.VIEW_TYPE_LARGE_IMAGE:

                View largeImagePostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.oc_post_large_image, parent, false);
                return new PostViewHolder5(largeImagePostView);

            // Footer holder for the load type and for any type without its own case; the case
            // after default still matches by value.
            case ViewType.VIEW_TYPE_LOAD:
            default:

                View viewFooter = getFooterView(parent);
                // Bind ignores the index and sets visibility from the adapter's loading flag each
                // time the footer is rebound.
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

            case ViewType.VIEW_TYPE_POST:

                View postView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.oc_post_no_image, parent, false);
                return new PostViewHolder4ni(postView);

        }
    }

    public View getFooterView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.oc_progress_footer, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Holder class, not view type, chooses the binding. Post rows index viewModelList by raw
        // position with no offset; position 3 is the topics row, so entry 3 of the array is bound
        // to no row.
        if (holder instanceof PostViewHolderB) {
            ((PostViewHolderB) holder).bind(topicViewModelList, this);
        } else if (holder instanceof PostViewHolder) {
            ((PostViewHolder) holder).bind(viewModelList[position], this);
        } else if (holder instanceof SimpleViewHolder) {
            ((SimpleViewHolder) holder).bind(position);
        }
    }

    /**
     * Clears the flag and rebinds only the footer, so it hides without redrawing the posts.
     */
    public void setContent() {
        loading = false;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Rebinds position 3 alone, where getItemViewType places the topics row once the list has more
     * than four rows, that is, at least four posts.
     */
    public void setSuggestedTopics(List<TopicViewModel> topicViewModelList) {
        this.topicViewModelList = topicViewModelList;
        notifyItemChanged(3);
    }

    /**
     * Only sets the flag; the footer shows again on its next bind.
     */
    public void setLoading() {
        loading = true;
    }

    @Override
    public void clickedArticle(PostViewModel postViewModel, ArticleType type) {
        // Emits the post first, then logs the article-list event labelled with the article type's
        // name.
        this.postClickSubject.onNext(postViewModel);
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_ARTICLE_FROM_LIST, type.getName());
    }

    @Override
    public void clickedTag(TopicViewModel topicViewModel, TagClickedFrom source) {
        // Every tag click reaches the subject; the source only chooses the analytics event that
        // records the topic slug.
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
    public int getItemViewType(int position) {
        // Order matters: position 0 is the lead only when there is at least one post, the footer
        // check wins over position 3, and the modulo covers the rest. With six posts the count is
        // 7: 0 text-only, 1 large image, 2 small image, 3 topics, 4 plain post, 5 large image, 6
        // footer.
        if (getItemCount() > 1 && position == 0) {
            return ViewType.VIEW_TYPE_TEXT_ONLY; // Lead post
        } else if (position == getItemCount() - 1) {
            return ViewType.VIEW_TYPE_LOAD; // Load view
        } else if (position == 3) {
            return ViewType.PERSONAL_TOPICS; // Personalized Topics
        }

        // Give us a repeating pattern of viewtypes, based on absolute position
        return (position % 4);
    }

    /**
     * One extra row for the footer, so even with no data the list shows a single footer row.
     */
    @Override
    public int getItemCount() {

        //Include a footer
        return viewModelList != null ? viewModelList.length + 1 : 1;
    }

    public PublishSubject<PostViewModel> getPostClickSubject() {
        return postClickSubject;
    }

    public PublishSubject<TopicViewModel> getTagClickSubject() {
        return tagClickSubject;
    }

    /**
     * Types 0 to 2 must stay equal to the values position % 4 yields, since getItemViewType
     * returns the modulo directly.
     */
    private static class ViewType {
        private static final int VIEW_TYPE_POST = 0;
        private static final int VIEW_TYPE_LARGE_IMAGE = 1;
        private static final int VIEW_TYPE_SMALL_IMAGE = 2;
        private static final int VIEW_TYPE_NO_IMAGE = 4;
        private static final int PERSONAL_TOPICS = 7;
        private static final int VIEW_TYPE_TEXT_ONLY = 5;
        private static final int VIEW_TYPE_LOAD = 6;
    }
}
