/*
 * Binds the cancel and contact buttons of a ReactivateSubscriptionModal to its fields by id and
 * type, and nulls them on unbind.
 */
package com.elbevia.app.ui.views.modal;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public final class ReactivateSubscriptionModal_ViewBinding implements Unbinder {
  private ReactivateSubscriptionModal target;

  public ReactivateSubscriptionModal_ViewBinding(ReactivateSubscriptionModal target, View source) {
    this.target = target;

    // Both buttons must be Button views, or the typed lookup throws.
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.modal_reactivate_cancel_button, "field 'cancelButton'", Button.class);
    target.contactClubProButton = Utils.findRequiredViewAsType(source, R.id.modal_reactivate_contact_button, "field 'contactClubProButton'", Button.class);
  }

  @Override
  public void unbind() {
    ReactivateSubscriptionModal target = this.target;
    // After the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelButton = null;
    target.contactClubProButton = null;
  }
}
