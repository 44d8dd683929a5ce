/*
 * ButterKnife binding for BlackCountControl that finds and type-checks the plus, minus, count and
 * max-hint views in the source and stores them in the target's fields. It routes clicks on plus
 * and minus to target.onClick through debouncing listeners. The plus and minus views are also kept
 * here so unbind can detach their listeners after nulling the target's fields. A second unbind
 * throws.
 */
package com.elbevia.app.ui.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class BlackCountControl_ViewBinding implements Unbinder {
  private BlackCountControl target;

  private View plusView;
  private View minusView;

  @UiThread
  public BlackCountControl_ViewBinding(BlackCountControl target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'onClick'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageButton.class);
    plusView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its posted reset runs,
    // so a fast double tap can step the count only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.minus, "field 'minus' and method 'onClick'");
    target.minus = Utils.castView(view, R.id.minus, "field 'minus'", ImageButton.class);
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.countView = Utils.findRequiredViewAsType(source, R.id.count, "field 'countView'", TextView.class);
    target.maxText = Utils.findRequiredViewAsType(source, R.id.max_text, "field 'maxText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackCountControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plus = null;
    target.minus = null;
    target.countView = null;
    target.maxText = null;

    plusView.setOnClickListener(null);
    plusView = null;
    minusView.setOnClickListener(null);
    minusView = null;
  }
}
