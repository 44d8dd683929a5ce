/*
 * Wraps a header row view for a RecyclerView, with no fields or bind logic of its own.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopicHeaderHolder extends RecyclerView.ViewHolder {
  public TopicHeaderHolder(View itemView) {
    super(itemView);
  }
}
