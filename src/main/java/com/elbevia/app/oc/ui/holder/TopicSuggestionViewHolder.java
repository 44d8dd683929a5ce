/*
 * Shows one suggested topic: its name, an icon, and a favorite marker that is visible only for
 * favorite topics. The constructor binds the annotated fields through ButterKnife, so bind can be
 * called right away and again whenever the holder is reused for another topic.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.R;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

public class TopicSuggestionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.topics_image)
    public ImageView image;
    @BindView(R.id.favorite)
    public ImageView favorite;
    @BindView(R.id.topics_name)
    public TextView name;

    public TopicSuggestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(TopicViewModel topicViewModel) {

        name.setText(topicViewModel.getName());
        String drawableName;
        // Favorites use the selected_ icon set and others the deselected_ set, so image news maps
        // to selected_news or deselected_news; a missing drawable yields resource id 0.
        if (topicViewModel.isFavorite()) {
            favorite.setVisibility(View.VISIBLE);
            drawableName = "selected_" + topicViewModel.getImage();
        } else {
            favorite.setVisibility(View.GONE);
            drawableName = "deselected_" + topicViewModel.getImage();
        }
        int iconResId = itemView.getResources()
            .getIdentifier(drawableName, "drawable", itemView.getContext().getPackageName());

        image.setImageResource(iconResId);
    }
}
