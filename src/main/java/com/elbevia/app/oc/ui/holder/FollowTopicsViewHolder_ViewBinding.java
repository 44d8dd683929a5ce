/*
 * Assigns the follow_topics_banner view, cast to FollowTopicsBanner, to the holder's field, and
 * clears it once on unbind.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.oc.ui.widget.FollowTopicsBanner;

public class FollowTopicsViewHolder_ViewBinding implements Unbinder {
  private FollowTopicsViewHolder target;

  public FollowTopicsViewHolder_ViewBinding(FollowTopicsViewHolder target, View source) {
    this.target = target;

    target.followTopicsBanner = Utils.findRequiredViewAsType(source, R.id.follow_topics_banner, "field 'followTopicsBanner'", FollowTopicsBanner.class);
  }

  @Override
  public void unbind() {
    FollowTopicsViewHolder target = this.target;
    // Nulling target below makes any repeated unbind fail here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followTopicsBanner = null;
  }
}
