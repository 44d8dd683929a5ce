/*
 * Butter Knife binding for ForYouView: the constructor finds the personal post RecyclerView in the
 * given source view and assigns it to the target's field, and unbind clears that field again.
 */
package com.elbevia.app.oc.ui.screen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

/**
 * Binds the personal feed's list, which the view inflates into itself.
 */
public class ForYouView_ViewBinding implements Unbinder {
  private ForYouView target;

  public ForYouView_ViewBinding(ForYouView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.personal_post_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForYouView target = this.target;
    // A second unbind throws, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
