/*
 * Binds SuccessModal's icon image and message text from the inflated layout. unbind clears both
 * and throws if called again.
 */
package com.elbevia.app.ui.views.modal.add_flow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public final class SuccessModal_ViewBinding implements Unbinder {
  private SuccessModal target;

  public SuccessModal_ViewBinding(SuccessModal target, View source) {
    this.target = target;

    // Both lookups throw IllegalStateException naming the field when the id is absent or the view
    // is not the declared type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.success_modal_icon, "field 'icon'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.success_modal_message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    SuccessModal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.message = null;
  }
}
