/*
 * Binds the three views of a CancelPlanModal to its fields by id and type, and clears them on
 * unbind. Binding throws at once if a view is missing or has the wrong type.
 */
package com.elbevia.app.ui.views.modal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public final class CancelPlanModal_ViewBinding implements Unbinder {
  private CancelPlanModal target;

  public CancelPlanModal_ViewBinding(CancelPlanModal target, View source) {
    this.target = target;

    // dontCancelPlanTextView is bound as a TextView, so the view with this id must be a TextView
    // or a subclass of it.
    target.dontCancelPlanTextView = Utils.findRequiredViewAsType(source, R.id.dont_cancel_plan, "field 'dontCancelPlanTextView'", TextView.class);
    target.cancelPlanButton = Utils.findRequiredViewAsType(source, R.id.cancel_plan_button, "field 'cancelPlanButton'", Button.class);
    target.contactClubProButton = Utils.findRequiredViewAsType(source, R.id.contact_club_pro_button, "field 'contactClubProButton'", Button.class);
  }

  @Override
  public void unbind() {
    CancelPlanModal target = this.target;
    // Only the first unbind succeeds, because it nulls target; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dontCancelPlanTextView = null;
    target.cancelPlanButton = null;
    target.contactClubProButton = null;
  }
}
