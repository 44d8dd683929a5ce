/*
 * A bottom modal that collects a promo or gift card code and hands it to subscribers. setMode
 * picks the title and hint that setupDialog applies, and text changes enable the redeem button.
 * redeem pushes the entered code into a PublishSubject that observeCodeRedeem exposes.
 */
package com.elbevia.app.ui.fragments;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elbevia.app.R;
import com.elbevia.app.contentful.ContentfulTranslations;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.activities.CheckoutActivity;
import com.elbevia.app.ui.views.modal.BaseBottomModal;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class PromoCodeView extends BaseBottomModal {

  @BindView(R.id.input_container)
  protected LinearLayout inputContainer;

  @BindView(R.id.result_container)
  protected LinearLayout resultContainer;

  @BindView(R.id.result_msg)
  protected TextView resultMsg;

  @BindView(R.id.title)
  protected TextView title;

  @BindView(R.id.code)
  protected EditText code;

  @BindView(R.id.cancel)
  protected Button cancel;

  @BindView(R.id.redeem_btn)
  protected Button redeem;

  /**
   * A PublishSubject delivers only codes emitted after a subscriber joins, so observeCodeRedeem
   * must be subscribed before redeem is pressed for that code to be received.
   */
  private PublishSubject<String> codeRedeemSubject = PublishSubject.create();

  private int mode;

  @Override public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    redeem.setTextColor(ContextCompat.getColor(getContext(), R.color.accent_orange));
    code.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.input_underline), PorterDuff.Mode.SRC_IN);
    code.setError(null);
    code.setText("");

    // Mode 0 shows the promo code text, and mode 1 shows the gift card text only when the shop has
    // the e_gift_cards feature; any other case keeps the layout's own title and hint. setMode
    // therefore has to be called before the dialog is set up.
    if (mode == 0) {
      title.setText(ContentfulTranslations.getMobileFscTranslation("checkout_review_gift_code_copy"));
      code.setHint(getContext().getString(R.string.enter_promo_code));
    } else if (mode == 1 && DSCShop.hasFeature("e_gift_cards")) {
      title.setText(getContext().getString(getContext() instanceof CheckoutActivity ? R.string.redeem_gift_card_checkout : R.string.redeem_gift_card));
      code.setHint(R.string.enter_gift_card_code);
    }
  }

  @Override protected int getViewLayout() {
    return R.layout.view_promo_code;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public Observable<String> observeCodeRedeem() {
    return codeRedeemSubject;
  }

  @OnTextChanged(R.id.code)
  protected void onCodeChanged() {
    redeem.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    redeem.setEnabled(code.length() > 0);
  }

  @OnClick(R.id.redeem_btn)
  protected void redeem() {
    codeRedeemSubject.onNext(code.getText().toString());
    // Clearing the field fires the text watcher, which runs onCodeChanged; with length 0 that
    // disables the redeem button until a new code is typed.
    this.code.setText("");
  }

  @OnClick(R.id.cancel)
  protected void cancel() {
    this.code.setError(null);
    this.code.setText("");
    dismissAllowingStateLoss();
  }

  /**
   * Dismisses, then shows the input container and hides the result container, so the next display
   * starts on the input.
   */
  @OnClick(R.id.gotit_btn)
  protected void gotIt() {
    dismiss();
    inputContainer.setVisibility(View.VISIBLE);
    resultContainer.setVisibility(View.GONE);
  }
}
