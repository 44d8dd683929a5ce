/*
 * Assigns PriceView's currency, cents and currencySign fields from TextViews found by id under a
 * source view. It fails with an error naming the field when a view is missing or of another type.
 * unbind clears the target and the three fields once; calling it again throws
 * IllegalStateException.
 */
package com.elbevia.app.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class PriceView_ViewBinding implements Unbinder {
  private PriceView target;

  @UiThread
  public PriceView_ViewBinding(PriceView target, View source) {
    this.target = target;

    target.currency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currency'", TextView.class);
    target.cents = Utils.findRequiredViewAsType(source, R.id.cents, "field 'cents'", TextView.class);
    target.currencySign = Utils.findRequiredViewAsType(source, R.id.currency_sign, "field 'currencySign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currency = null;
    target.cents = null;
    target.currencySign = null;
  }
}
