/*
 * Connects the view fields of FollowTopicsActivity to views found by id in a root view, and clears
 * them again on unbind.
 */
package com.elbevia.app.oc.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.base.ui.DSCButton;

public class FollowTopicsActivity_ViewBinding implements Unbinder {
  private FollowTopicsActivity target;

  public FollowTopicsActivity_ViewBinding(FollowTopicsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from source.
    // The AsType calls also check the view's class, while toolbarShadow is kept as a plain View
    // and needs no cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarShadow = Utils.findRequiredView(source, R.id.tool_divideron, "field 'toolbarShadow'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleTextView'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.toolbar_save, "field 'saveButton'", DSCButton.class);
    target.topicsRecyclerView = Utils.findRequiredViewAsType(source, R.id.topics_recycler_view, "field 'topicsRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FollowTopicsActivity target = this.target;
    // A second unbind fails here because the first one sets target to null. The fields are then
    // nulled so the activity holds no views after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarShadow = null;
    target.titleTextView = null;
    target.saveButton = null;
    target.topicsRecyclerView = null;
    target.progressBar = null;
  }
}
