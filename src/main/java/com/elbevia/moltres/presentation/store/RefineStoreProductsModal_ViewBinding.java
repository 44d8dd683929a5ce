/*
 * Binds three views of a RefineStoreProductsModal layout to the modal's fields, then clears them
 * through Butter Knife's Unbinder once the binding ends.
 */
package com.elbevia.moltres.presentation.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.base.ui.DSCButton;

public final class RefineStoreProductsModal_ViewBinding implements Unbinder {
  private RefineStoreProductsModal target;

  public RefineStoreProductsModal_ViewBinding(RefineStoreProductsModal target, View source) {
    this.target = target;

    // Throws when an id is absent from source or the view has another type, naming the field in
    // its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refine_modal_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.clearButton = Utils.findRequiredViewAsType(source, R.id.refine_modal_clear_button, "field 'clearButton'", DSCButton.class);
    target.applyButton = Utils.findRequiredViewAsType(source, R.id.refine_modal_apply_button, "field 'applyButton'", DSCButton.class);
  }

  @Override
  public void unbind() {
    RefineStoreProductsModal target = this.target;
    // A second unbind finds target already null and throws, so each binding may be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.clearButton = null;
    target.applyButton = null;
  }
}
