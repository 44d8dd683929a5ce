/*
 * Binds a SpinnerModal's views from an inflated layout. The constructor looks up the brands
 * container and wires a debounced click on the touch container to onTouchOutside. unbind reverses
 * both steps and can run only once.
 */
package com.elbevia.app.ui.views.modal;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class SpinnerModal_ViewBinding implements Unbinder {
  private SpinnerModal target;

  private View touchInterceptorView;

  public SpinnerModal_ViewBinding(final SpinnerModal target, View source) {
    this.target = target;

    View view;
    target.brandContainer = Utils.findRequiredViewAsType(source, R.id.brands_container, "field 'brandContainer'", LinearLayout.class);
    // The touch container is kept in a field only so unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.spinner_touch_container, "method 'onTouchOutside'");
    touchInterceptorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTouchOutside();
      }
    });
  }

  @Override
  public void unbind() {
    SpinnerModal target = this.target;
    // Clearing target first makes this check the guard against a second unbind. The local copy is
    // still used to null the modal's field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandContainer = null;

    touchInterceptorView.setOnClickListener(null);
    touchInterceptorView = null;
  }
}
