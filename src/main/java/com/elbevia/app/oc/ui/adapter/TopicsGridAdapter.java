/*
 * Lists selectable topics under a single header row and toggles a topic's favourite flag when it
 * is tapped. Row 0 is the header and row n shows topic n - 1. A tap flips the model in place, logs
 * selection analytics and rebinds that row. getTopicViewModels returns the same list, so the
 * caller reads the choices from it.
 */
package com.elbevia.app.oc.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.oc.ui.holder.TopicHeaderHolder;
import com.elbevia.app.oc.ui.holder.TopicsViewHolder;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

import java.util.List;

public class TopicsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TopicViewModel> topicViewModels;

    public TopicsGridAdapter() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ViewTypes.HEADER) {
            return new TopicHeaderHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.oc_topic_header, parent, false));
        }
        return new TopicsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.oc_topic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header row is inflated but gets no binding; topic rows shift back by one to index
        // the list.
        if (getItemViewType(position) == ViewTypes.TOPIC) {
            ((TopicsViewHolder) holder).bind(topicViewModels.get(position - 1));
            // The listener captures the position at bind time and is replaced whenever the row is
            // rebound.
            holder.itemView.setOnClickListener(v -> flipTopicFavorite(position));
        }
    }

    @Override
    public int getItemCount() {
        // No list means no rows at all, not even the header; an empty list gives the header alone.
        return topicViewModels != null ? topicViewModels.size() + 1 : 0;
    }

    /**
     * Stores the list without notifying; the rows appear on the adapter's next refresh.
     */
    public void setTopicViewModels(List<TopicViewModel> topicViewModels) {
        this.topicViewModels = topicViewModels;
    }

    private void flipTopicFavorite(int position) {
        TopicViewModel model = topicViewModels.get(position - 1);

        // Logged only when a topic is being selected, not when it is cleared.
        if (!model.isFavorite()) {
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_PREFERENCES_CATEGORY_SELECTED,
                    model.getSlug());
        }

        model.setFavorite(!model.isFavorite());
        //we notify we updated the topic
        notifyItemChanged(position);
    }

    public List<TopicViewModel> getTopicViewModels() {
        return topicViewModels;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return ViewTypes.HEADER;
        } else {
            return ViewTypes.TOPIC;
        }
    }

    private static class ViewTypes {
        public static final int HEADER = 0;
        public static final int TOPIC = 1;
    }
}
