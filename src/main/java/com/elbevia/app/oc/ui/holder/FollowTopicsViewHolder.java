/*
 * Hosts a follow-topics banner and turns each emission of the banner's click observable into a
 * clickedFollowTopics call on the listener. Unlike the SimpleViewHolder subclasses, it binds its
 * annotated views in its own constructor.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.R;
import com.elbevia.app.oc.ui.adapter.FollowTopicsClickListener;
import com.elbevia.app.oc.ui.widget.FollowTopicsBanner;

public class FollowTopicsViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.follow_topics_banner)
  protected FollowTopicsBanner followTopicsBanner;

  public FollowTopicsViewHolder(final View itemView) {
    super(itemView);
    // Binding here fills followTopicsBanner before bind can subscribe to its observable.
    ButterKnife.bind(this, itemView);
  }

  public void bind(FollowTopicsClickListener followTopicsClickListener) {
    followTopicsBanner.getFollowTopicClickedObservable()
        .subscribe(o -> {
          followTopicsClickListener.clickedFollowTopics();
        }, error -> {
          // Do Nothing
        });
  }
}
