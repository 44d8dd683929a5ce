/*
 * Binds the promo code modal's views and handlers, and removes them again. The constructor fills
 * the modal's view fields, attaches a TextWatcher to the code field that calls onCodeChanged, and
 * adds click listeners to cancel, redeem and got-it. unbind is allowed once: it clears the fields,
 * then detaches exactly those listeners through the references kept here.
 */
package com.elbevia.app.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;

public class PromoCodeView_ViewBinding implements Unbinder {
  private PromoCodeView target;

  private View view2131363258;

  /**
   * The watcher itself is kept because removeTextChangedListener needs the same instance that was
   * added.
   */
  private TextWatcher view2131362215TextWatcher;

  private View view2131362215;

  private View view2131362142;

  private View view2131362654;

  public PromoCodeView_ViewBinding(final PromoCodeView target, View source) {
    this.target = target;

    View view;
    target.inputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'inputContainer'", LinearLayout.class);
    target.resultContainer = Utils.findRequiredViewAsType(source, R.id.result_container, "field 'resultContainer'", LinearLayout.class);
    target.resultMsg = Utils.findRequiredViewAsType(source, R.id.result_msg, "field 'resultMsg'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onCodeChanged'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", EditText.class);
    view2131362215 = view;
    // Only onTextChanged forwards to the modal, while beforeTextChanged and afterTextChanged do
    // nothing, so onCodeChanged runs after the new text is in place and can read code.length().
    view2131362215TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362215TextWatcher);
    // cancel and redeem are cast to Button before being stored, and their listeners call the modal
    // methods without passing the clicked view.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    view2131362142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.redeem_btn, "field 'redeem' and method 'redeem'");
    target.redeem = Utils.castView(view, R.id.redeem_btn, "field 'redeem'", Button.class);
    view2131363258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redeem();
      }
    });
    // The got-it button sets no modal field; it is kept only here so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.gotit_btn, "method 'gotIt'");
    view2131362654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotIt();
      }
    });
  }

  @Override
  public void unbind() {
    PromoCodeView target = this.target;
    // A second unbind finds target null and throws; target is nulled before the fields so a repeat
    // call is rejected even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputContainer = null;
    target.resultContainer = null;
    target.resultMsg = null;
    target.title = null;
    target.code = null;
    target.cancel = null;
    target.redeem = null;

    ((TextView) view2131362215).removeTextChangedListener(view2131362215TextWatcher);
    // The watcher is removed from the code field just above, before the references are dropped,
    // because it holds the final target and would otherwise keep calling onCodeChanged on later
    // edits.
    view2131362215TextWatcher = null;
    view2131362215 = null;
    view2131362142.setOnClickListener(null);
    view2131362142 = null;
    view2131363258.setOnClickListener(null);
    view2131363258 = null;
    view2131362654.setOnClickListener(null);
    view2131362654 = null;
  }
}
