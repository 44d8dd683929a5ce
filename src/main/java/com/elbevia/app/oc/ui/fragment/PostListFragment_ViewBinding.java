/*
 * Fills the fragment's postRecycler field from a root view and clears it on unbind. The id must
 * exist in the layout as a RecyclerView.
 */
package com.elbevia.app.oc.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class PostListFragment_ViewBinding implements Unbinder {
  private PostListFragment target;

  @UiThread
  public PostListFragment_ViewBinding(PostListFragment target, View source) {
    this.target = target;

    target.postRecycler = Utils.findRequiredViewAsType(source, R.id.posts_recycler_view, "field 'postRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostListFragment target = this.target;
    // A repeated unbind throws instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postRecycler = null;
  }
}
