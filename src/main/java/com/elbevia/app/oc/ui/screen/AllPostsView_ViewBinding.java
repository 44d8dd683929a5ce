/*
 * Binds the recycler field of an AllPostsView by view id and clears it again on unbind.
 */
package com.elbevia.app.oc.ui.screen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class AllPostsView_ViewBinding implements Unbinder {
  private AllPostsView target;

  public AllPostsView_ViewBinding(AllPostsView target, View source) {
    this.target = target;

    // Throws if source has no view with posts_recycler_view, or if that view is not a
    // RecyclerView.
    target.postRecycler = Utils.findRequiredViewAsType(source, R.id.posts_recycler_view, "field 'postRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllPostsView target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postRecycler = null;
  }
}
