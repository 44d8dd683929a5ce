/*
 * Assigns the follow_topics_button view from the source view to the holder's followTopicsButton
 * field, and clears that field on a single unbind.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class FollowMoreViewHolder_ViewBinding implements Unbinder {
  private FollowMoreViewHolder target;

  public FollowMoreViewHolder_ViewBinding(FollowMoreViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or is not a TextView, and
    // names the field in the message.
    target.followTopicsButton = Utils.findRequiredViewAsType(source, R.id.follow_topics_button, "field 'followTopicsButton'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followTopicsButton = null;
  }
}
