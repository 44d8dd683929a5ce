/*
 * Shows a horizontal strip of topic suggestions inside a post list, with a progress bar while no
 * topics are available. The constructor sets a horizontal layout manager and a divider once. bind
 * then either shows the progress bar or installs a fresh adapter over the given list. Each item in
 * that adapter reports its click to the ListClickListener as a BROWSE_BY_INTEREST tag click.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbevia.app.R;
import com.elbevia.app.oc.ui.adapter.ListClickListener;
import com.elbevia.app.oc.viewmodel.TopicViewModel;
import com.elbevia.app.ui.views.DividerItemDecoration;
import com.elbevia.app.utils.Utils;

import java.util.List;

public class PostViewHolderB extends PostViewHolder {


    public PostViewHolderB(View itemView) {
        super(itemView);
        // topicsList is used right after super returns, so the views must already be bound by
        // then.
        topicsList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Divider height and colour come from app resources. Adding the decoration here puts one
        // on each holder, rather than one more on every bind.
        topicsList.addItemDecoration(new DividerItemDecoration.Builder()
                .orientation(1)
                .dividerHeight(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.oc_divider_height))
                .color(ContextCompat.getColor(itemView.getContext(), R.color.toolbar_light))
                .build());
    }

    public void bind(final List<TopicViewModel> topicViewModelList, final ListClickListener listClickListener) {
        // When Utils.isEmpty reports the list as empty, any adapter set by an earlier bind is left
        // in place and only the progress bar is shown.
        if (Utils.isEmpty(topicViewModelList)) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // Each non-empty bind sets a new adapter with a single view type, which reads the
            // given list through the captured reference.
            topicsList.setAdapter(new RecyclerView.Adapter() {

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                    return new TopicSuggestionViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.oc_topic_suggestion, parent, false));
                }

                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                    // position indexes straight into the list, which holds only while the list's
                    // size matches what getItemCount last reported.
                    final TopicViewModel topicViewModel = topicViewModelList.get(position);
                    ((TopicSuggestionViewHolder) holder).bind(topicViewModel);
                    // topicViewModel is captured on each bind, so a recycled item view gets the
                    // listener for its new position.
                    holder.itemView.setOnClickListener(v -> listClickListener.clickedTag(topicViewModel, ListClickListener.TagClickedFrom.BROWSE_BY_INTEREST));
                }

                @Override
                public int getItemCount() {
                    return topicViewModelList.size();
                }
            });
            // The progress bar is hidden only after the adapter has been installed.
            progressBar.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.topicsList)
    protected RecyclerView topicsList;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
}
