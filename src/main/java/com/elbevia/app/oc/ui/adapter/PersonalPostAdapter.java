/*
 * Shows a personalised feed built from grouped post view models: a lead post, an edit-preferences
 * row, tag groups, and a follow-more-topics row last. getItemViewType derives each row's kind from
 * its position alone, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * repeats that lookup to cast and bind the holder. The edit-preferences and follow-more rows
 * receive the follow-topics subject, while post and tag clicks return through the listener methods
 * to their own subjects and to analytics. Data only grows, through addViewModels.
 */
package com.elbevia.app.oc.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.oc.ui.holder.EditPrefsViewHolder;
import com.elbevia.app.oc.ui.holder.FollowMoreViewHolder;
import com.elbevia.app.oc.ui.holder.LeadPostViewHolder;
import com.elbevia.app.oc.ui.holder.SimpleViewHolder;
import com.elbevia.app.oc.ui.holder.TagGroupViewHolder;
import com.elbevia.app.oc.viewmodel.GroupedPersonalPostsViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class PersonalPostAdapter extends RecyclerView.Adapter<SimpleViewHolder> implements ListClickListener {

    private static final String TAG = PersonalPostAdapter.class.getSimpleName();

    /**
     * Instance finals with constant initializers are compile-time constants, so they can serve as
     * case labels in the switches below.
     */
    private final int MORE_TOPICS = 1;
    private final int LEAD_POST = 2;
    private final int TAG_GROUP = 3;
    private final int EDIT_PREFS = 4;
    /**
     * Each position reads the model at the same index; the edit-preferences and follow-more rows
     * still occupy a slot even though they bind no model.
     */
    private List<GroupedPersonalPostsViewModel> viewModels;

    /**
     * Shared by the edit-preferences and follow-more rows, so subscribers cannot tell which of the
     * two was tapped.
     */
    private PublishSubject<Unit> followTopicsSubject;

    private PublishSubject<PostViewModel> postClickSubject;
    private PublishSubject<TopicViewModel> tagClickSubject;

    public PersonalPostAdapter(){
        viewModels = new ArrayList<>();
        followTopicsSubject = PublishSubject.create();
        postClickSubject = PublishSubject.create();
        tagClickSubject = PublishSubject.create();
    }

    /**
     * Appends to the current list rather than replacing it. Row types follow positions, so an
     * earlier last row changes type and every row is refreshed.
     */
    public void addViewModels(List<GroupedPersonalPostsViewModel> viewModels){
        this.viewModels.addAll(viewModels);
        notifyDataSetChanged();
    }

    /**
     * Exposed as an Observable so callers can subscribe but not emit, unlike the click subjects
     * below, which are handed out as subjects.
     */
    public Observable<Unit> getFollowTopicsObservable(){
        return followTopicsSubject;
    }

    public PublishSubject<PostViewModel> getPostClickSubject() {
        return postClickSubject;
    }

    public PublishSubject<TopicViewModel> getTagClickSubject() {
        return tagClickSubject;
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
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        switch (viewType){

            case LEAD_POST:
                View leadPostView = LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.oc_lead_post, viewGroup, false);
                return new LeadPostViewHolder(leadPostView);

            case TAG_GROUP:
                View tagGroupView = LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.oc_tag_group, viewGroup, false);
                return new TagGroupViewHolder(tagGroupView);

            case EDIT_PREFS:
                View editPrefsView = LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.oc_edit_prefs, viewGroup, false);
                return new EditPrefsViewHolder(editPrefsView);

            // Unknown types fall back to the follow-more row, matching the fallback in
            // getItemViewType.
            case MORE_TOPICS: default:
                View moreTopics = LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.oc_follow_more, viewGroup, false);
                return new FollowMoreViewHolder(moreTopics);

        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, int position) {

        // The type is derived from position again here, so the cast relies on the holder having
        // been created for the type this position returns now.
        switch (getItemViewType(position)) {
            case MORE_TOPICS:
                ((FollowMoreViewHolder) viewHolder).bind(followTopicsSubject);
                break;
            case LEAD_POST:
                ((LeadPostViewHolder) viewHolder).bind(viewModels.get(position), this);
                break;
            case TAG_GROUP:
                ((TagGroupViewHolder) viewHolder).bind(viewModels.get(position), this);
                break;
            case EDIT_PREFS:
                ((EditPrefsViewHolder) viewHolder).bind(followTopicsSubject);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count equals the number of models; the special rows are model slots, not added rows.
        return (viewModels != null) ? viewModels.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, so the last slot is always the follow-more row. With five models,
        // positions 0, 1, 2 to 3 and 4 are lead, edit preferences, tag groups and follow-more.
        // With one model the only row is follow-more, and with two the rows are lead and
        // follow-more.
        if(position == viewModels.size() - 1){
            return MORE_TOPICS; // Follow More Topics
        } else if(position > 1 && position < viewModels.size()){
            return TAG_GROUP; // Tag Group
        } else if(position == 1){
            return EDIT_PREFS; // Edit Preferences
        } else if(position == 0){
            return LEAD_POST; // Lead Post
        }

        // Reached only for positions outside 0 to size - 1.
        return MORE_TOPICS;
    }
}
