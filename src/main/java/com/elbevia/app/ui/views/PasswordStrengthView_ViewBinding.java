/*
 * Connects PasswordStrengthView's four segment fields and its label field to views found by id
 * under a source view, and later disconnects them. The constructor fails with an error naming the
 * field if a view is missing or, for the label, is not a TextView. unbind works once: it drops the
 * target and nulls the fields, and a second call throws.
 */
package com.elbevia.app.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class PasswordStrengthView_ViewBinding implements Unbinder {
  private PasswordStrengthView target;

  @UiThread
  public PasswordStrengthView_ViewBinding(PasswordStrengthView target, View source) {
    this.target = target;

    target.firstQuarter = Utils.findRequiredView(source, R.id.strength_25_percent, "field 'firstQuarter'");
    target.secondQuarter = Utils.findRequiredView(source, R.id.strength_50_percent, "field 'secondQuarter'");
    target.thirdQuarter = Utils.findRequiredView(source, R.id.strength_75_percent, "field 'thirdQuarter'");
    target.fourthQuarter = Utils.findRequiredView(source, R.id.strength_100_percent, "field 'fourthQuarter'");
    target.strengthName = Utils.findRequiredViewAsType(source, R.id.strength_name, "field 'strengthName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordStrengthView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstQuarter = null;
    target.secondQuarter = null;
    target.thirdQuarter = null;
    target.fourthQuarter = null;
    target.strengthName = null;
  }
}
