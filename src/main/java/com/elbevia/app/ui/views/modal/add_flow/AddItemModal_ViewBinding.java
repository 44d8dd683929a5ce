/*
 * Looks up AddItemModal's counter, box chooser layout, choice view and add button in an inflated
 * layout and assigns them to the modal's fields. unbind sets all four back to null. No click
 * listeners are attached by this binding.
 */
package com.elbevia.app.ui.views.modal.add_flow;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.AddButtonWithPrice;
import com.elbevia.app.ui.views.ProductCounterView;
import com.elbevia.app.ui.views.gift_checkout.widget.CheckoutChoiceView;

public final class AddItemModal_ViewBinding implements Unbinder {
  private AddItemModal target;

  public AddItemModal_ViewBinding(AddItemModal target, View source) {
    this.target = target;

    // The description string names the target field and appears in the IllegalStateException
    // thrown when the id is missing or the view has another type.
    target.counterView = Utils.findRequiredViewAsType(source, R.id.modal_add_item_count_view, "field 'counterView'", ProductCounterView.class);
    target.boxChooserLayout = Utils.findRequiredViewAsType(source, R.id.modal_add_item_choose_box_layout, "field 'boxChooserLayout'", LinearLayout.class);
    target.chooseOptionView = Utils.findRequiredViewAsType(source, R.id.modal_add_item_choose_box, "field 'chooseOptionView'", CheckoutChoiceView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.modal_add_item_add_button, "field 'addButton'", AddButtonWithPrice.class);
  }

  @Override
  public void unbind() {
    AddItemModal target = this.target;
    // Unbind is one-shot: the target reference is dropped first, so a second call throws here
    // rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.counterView = null;
    target.boxChooserLayout = null;
    target.chooseOptionView = null;
    target.addButton = null;
  }
}
