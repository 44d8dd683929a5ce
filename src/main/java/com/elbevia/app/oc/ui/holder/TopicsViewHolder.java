/*
 * Shows one topic in a list with its name, an icon chosen by favorite state, and a favorite marker
 * shown only for favorites. ButterKnife binds the fields in the constructor, and bind overwrites
 * every view it touches, so the holder can be reused for another topic.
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

public class TopicsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.topics_image)
    public ImageView image;
    @BindView(R.id.favorite)
    public ImageView favorite;
    @BindView(R.id.topics_name)
    public TextView name;

    public TopicsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(TopicViewModel topicViewModel) {

        name.setText(topicViewModel.getName());
        String drawableName;
        if (topicViewModel.isFavorite()) {
            favorite.setVisibility(View.VISIBLE);
            drawableName = "selected_" + topicViewModel.getImage();
        } else {
            favorite.setVisibility(View.GONE);
            drawableName = "deselected_" + topicViewModel.getImage();
        }
        // getIdentifier resolves the name at runtime, for example selected_news for a favorite
        // whose image is news, and returns 0 when the drawable is absent.
        int iconResId = itemView.getResources()
            .getIdentifier(drawableName, "drawable", itemView.getContext().getPackageName());

        image.setImageResource(iconResId);
    }



}
