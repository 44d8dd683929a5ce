/*
 * Binds ocView on top of the base drawer bindings. On unbind it clears its own field before
 * letting the parent clear the fields it bound.
 */
package com.elbevia.app.oc.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.oc.ui.screen.OCView;
import com.elbevia.app.ui.activities.BaseDrawerActivity_ViewBinding;

public class OriginalContentActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private OriginalContentActivity target;

  public OriginalContentActivity_ViewBinding(OriginalContentActivity target, View source) {
    super(target, source);
    this.target = target;

    target.ocView = Utils.findRequiredViewAsType(source, R.id.oc_view, "field 'ocView'", OCView.class);
  }

  @Override
  public void unbind() {
    OriginalContentActivity target = this.target;
    // A repeated unbind throws because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ocView = null;

    super.unbind();
  }
}
