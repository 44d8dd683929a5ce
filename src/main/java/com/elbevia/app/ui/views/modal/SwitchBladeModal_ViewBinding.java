/*
 * Binds SwitchBladeModal's two text fields and wires its cancel and switch buttons, by id, to
 * debounced listeners that call cancelClick and switchClick. Both button views are held in fields
 * so unbind can detach their listeners and release them. unbind also nulls the modal's text
 * fields. A missing view makes construction throw.
 */
package com.elbevia.app.ui.views.modal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class SwitchBladeModal_ViewBinding implements Unbinder {
  private SwitchBladeModal target;

  private View cancelButtonView;

  private View switchButtonView;

  public SwitchBladeModal_ViewBinding(final SwitchBladeModal target, View source) {
    this.target = target;

    View view;
    target.newBlade = Utils.findRequiredViewAsType(source, R.id.new_blade, "field 'newBlade'", TextView.class);
    target.newBladeShipping = Utils.findRequiredViewAsType(source, R.id.new_blade_shipping, "field 'newBladeShipping'", TextView.class);
    // The local view is reused for each button, so each one is stored in its own field straight
    // after lookup.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancelClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_button, "method 'switchClick'");
    switchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchClick();
      }
    });
  }

  @Override
  public void unbind() {
    SwitchBladeModal target = this.target;
    // target is cleared before anything else, so a repeat call fails at this check instead of on
    // the already-nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newBlade = null;
    target.newBladeShipping = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
  }
}
