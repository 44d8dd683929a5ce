/*
 * Binds RemoveItemConfirmationModal's confirmation text and routes clicks on its cancel and OK
 * buttons to onCancelButtonClick and onOkButtonClick. Both buttons use ButterKnife's debounced
 * listeners. The two button views are kept in fields so unbind can remove their listeners, while
 * the text field is cleared on the modal itself. Construction throws if any of the three ids is
 * missing.
 */
package com.elbevia.app.ui.views.modal.add_flow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public final class RemoveItemConfirmationModal_ViewBinding implements Unbinder {
  private RemoveItemConfirmationModal target;

  private View cancelButtonView;

  private View okButtonView;

  public RemoveItemConfirmationModal_ViewBinding(final RemoveItemConfirmationModal target,
      View source) {
    this.target = target;

    View view;
    target.removeConfirmationText = Utils.findRequiredViewAsType(source, R.id.modal_remove_confirmation_text, "field 'removeConfirmationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modal_remove_cancel_button, "method 'onCancelButtonClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClick();
      }
    });
    // The local view is reassigned here, so the cancel button had to be saved in its field before
    // this lookup.
    view = Utils.findRequiredView(source, R.id.modal_remove_ok_button, "method 'onOkButtonClick'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    RemoveItemConfirmationModal target = this.target;
    // Nulling target first makes a second unbind fail here before it touches the already-cleared
    // button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removeConfirmationText = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
