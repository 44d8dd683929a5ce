/*
 * Connects an UpdateEmailModal to its layout. The base binding first handles the inherited views.
 * The constructor then finds each view by id in source, stores it in the modal's fields, and
 * attaches debounced click listeners that call forgotPassword and update. unbind reverses this for
 * the same views and then calls the base unbind.
 */
package com.elbevia.app.ui.activities.modals.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.activities.modals.BaseModalActivity_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

public class UpdateEmailModal_ViewBinding extends BaseModalActivity_ViewBinding {
  private UpdateEmailModal target;

  private View updateButtonView;

  private View forgotPasswordView;

  public UpdateEmailModal_ViewBinding(final UpdateEmailModal target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired helpers throw when an id is missing from source or has the wrong type,
    // naming the field in the message.
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword' and method 'forgotPassword'");
    target.forgotPassword = Utils.castView(view, R.id.forgot_password, "field 'forgotPassword'", TextView.class);
    // The view is kept so unbind can still detach its listener after the field is nulled.
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'update'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateEmailModal target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInputLayout = null;
    target.email = null;
    target.passwordInputLayout = null;
    target.password = null;
    target.forgotPassword = null;

    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;

    super.unbind();
  }
}
