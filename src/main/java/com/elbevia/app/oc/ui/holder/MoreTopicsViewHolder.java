/*
 * Declares a follow_topics_button field bound by id, with a protected no-argument constructor that
 * passes null as the item view.
 */
package com.elbevia.app.oc.ui.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.elbevia.app.R;

public class MoreTopicsViewHolder extends SimpleViewHolder {

  @BindView(R.id.follow_topics_button)
  TextView followTopicsButton;

  protected MoreTopicsViewHolder() {
    super(null);
  }
}
