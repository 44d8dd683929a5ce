/*
 * Binds the item_img and item_count views of a grid cell into the holder's itemImage and itemCount
 * fields, failing at construction if either is missing or of the wrong type. unbind nulls both
 * fields and forgets the holder, so calling it twice throws IllegalStateException.
 */
package com.elbevia.app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SummaryGridAdapter$GridHolder_ViewBinding implements Unbinder {
  private SummaryGridAdapter.GridHolder target;

  public SummaryGridAdapter$GridHolder_ViewBinding(SummaryGridAdapter.GridHolder target,
      View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImage'", SimpleDraweeView.class);
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'itemCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SummaryGridAdapter.GridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemCount = null;
  }
}
