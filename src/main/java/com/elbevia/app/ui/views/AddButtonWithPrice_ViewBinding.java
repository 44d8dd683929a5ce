/*
 * ButterKnife binding that looks up each bound child of AddButtonWithPrice in the source view and
 * writes it into the target's fields. A lookup fails when a required id is missing or the view has
 * the wrong type. unbind nulls those fields and the stored target, so calling it a second time
 * throws instead of doing nothing.
 */
package com.elbevia.app.ui.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class AddButtonWithPrice_ViewBinding implements Unbinder {
  private AddButtonWithPrice target;

  @UiThread
  public AddButtonWithPrice_ViewBinding(AddButtonWithPrice target, View source) {
    this.target = target;

    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", PriceView.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.button_text, "field 'buttonText'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.prices_separator, "field 'divider'");
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.price_progress_bar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddButtonWithPrice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceView = null;
    target.buttonText = null;
    target.divider = null;
    target.progressbar = null;
  }
}
