/*
 * Binds five views of a GoodByeFragment to its fields and sends the exit button's clicks to
 * gotoMyDSC; unbind later nulls the fields, detaches that listener and drops the kept view, and
 * throws if called a second time.
 */
package com.elbevia.app.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public final class GoodByeFragment_ViewBinding implements Unbinder {
  private GoodByeFragment target;

  /**
   * Keeps the exit button view so unbind can still remove its click listener after the fragment's
   * field has been nulled.
   */
  private View view7f0a02d2;

  public GoodByeFragment_ViewBinding(final GoodByeFragment target, View source) {
    this.target = target;

    View view;
    target.lightSwitchImageView = Utils.findRequiredViewAsType(source, R.id.light_switch_image_view, "field 'lightSwitchImageView'", ImageView.class);
    target.cancelSuccessLayout = Utils.findRequiredViewAsType(source, R.id.cancel_success_layout, "field 'cancelSuccessLayout'", LinearLayout.class);
    target.successTitle = Utils.findRequiredViewAsType(source, R.id.cancel_success_title, "field 'successTitle'", TextView.class);
    target.successDescription = Utils.findRequiredViewAsType(source, R.id.cancel_success_description, "field 'successDescription'", TextView.class);
    // Looked up as a plain View first because the same view serves both the field and the click
    // binding; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.exit_button, "field 'exitButton' and method 'gotoMyDSC'");
    target.exitButton = Utils.castView(view, R.id.exit_button, "field 'exitButton'", Button.class);
    view7f0a02d2 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap does not call gotoMyDSC twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyDSC();
      }
    });
  }

  @Override
  public void unbind() {
    GoodByeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lightSwitchImageView = null;
    target.cancelSuccessLayout = null;
    target.successTitle = null;
    target.successDescription = null;
    target.exitButton = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    view7f0a02d2.setOnClickListener(null);
    view7f0a02d2 = null;
  }
}
