/*
 * Binds the gallery_image view from a row into the holder's image field, failing at construction
 * if it is missing or not a SimpleDraweeView. unbind clears the field and drops the holder, so a
 * second unbind throws.
 */
package com.elbevia.app.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GalleryRecyclerAdapter$GalleryViewHolder_ViewBinding implements Unbinder {
  private GalleryRecyclerAdapter.GalleryViewHolder target;

  public GalleryRecyclerAdapter$GalleryViewHolder_ViewBinding(
      GalleryRecyclerAdapter.GalleryViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.gallery_image, "field 'image'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    GalleryRecyclerAdapter.GalleryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
