/*
 * Binds InfoModal's message text and OK button from the inflated layout, and unbind releases both.
 */
package com.elbevia.app.ui.views.modal.add_flow;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public final class InfoModal_ViewBinding implements Unbinder {
  private InfoModal target;

  public InfoModal_ViewBinding(InfoModal target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.modal_info_message, "field 'message'", TextView.class);
    // The OK button is only stored in the modal's field; this binding attaches no click listener
    // to it.
    target.okButton = Utils.findRequiredViewAsType(source, R.id.modal_info_ok_button, "field 'okButton'", Button.class);
  }

  @Override
  public void unbind() {
    InfoModal target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.okButton = null;
  }
}
