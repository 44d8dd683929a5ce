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
        // Fills the @BindView fields, which bind() needs before it runs.
        ButterKnife.bind(this, itemView);
    }

    public void bind(TopicViewModel topicViewModel) {

        name.setText(topicViewModel.getName());
        String R_string_name;
        // Both branches set the badge visibility and the icon name, so a recycled row never keeps
        // the previous topic's state. getIdentifier yields 0 if the drawable name is not found.
        if (topicViewModel.isFavorite()) {
            favorite.setVisibility(View.VISIBLE);
            R_string_name = "selected_" + topicViewModel.getImage();
        } else {
            favorite.setVisibility(View.GONE);
            R_string_name = "deselected_" + topicViewModel.getImage();
        }
        int tinticonID = itemView.getResources()
            .getIdentifier(R_string_name, "drawable", itemView.getContext().getPackageName());

        image.setImageResource(tinticonID);
    }



}
