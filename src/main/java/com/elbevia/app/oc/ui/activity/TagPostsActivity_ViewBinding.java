/*
 * Looks up the four view fields of TagPostsActivity by id in a root view and clears them all on
 * unbind. Each lookup checks that the view exists and, except for toolbarShadow, that it has the
 * expected class.
 */
package com.elbevia.app.oc.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class TagPostsActivity_ViewBinding implements Unbinder {
  private TagPostsActivity target;

  public TagPostsActivity_ViewBinding(TagPostsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarShadow = Utils.findRequiredView(source, R.id.tool_divideron, "field 'toolbarShadow'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.topicsRecyclerView = Utils.findRequiredViewAsType(source, R.id.topicsRecyclerView, "field 'topicsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagPostsActivity target = this.target;
    // Fails on a second unbind, since the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarShadow = null;
    target.toolbarTitle = null;
    target.topicsRecyclerView = null;
  }
}
