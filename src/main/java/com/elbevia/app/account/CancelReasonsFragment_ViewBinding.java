/*
 * Binds three views of a CancelReasonsFragment's layout to its fields when constructed, and clears
 * them in unbind, which may run only once per binding.
 */
package com.elbevia.app.account;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public final class CancelReasonsFragment_ViewBinding implements Unbinder {
  private CancelReasonsFragment target;

  public CancelReasonsFragment_ViewBinding(CancelReasonsFragment target, View source) {
    this.target = target;

    // Butter Knife throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.questions_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_cancel_plan_button, "field 'continueButton'", Button.class);
    target.nevermindButton = Utils.findRequiredViewAsType(source, R.id.nevermind_button, "field 'nevermindButton'", Button.class);
  }

  @Override
  public void unbind() {
    CancelReasonsFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.continueButton = null;
    target.nevermindButton = null;
  }
}
