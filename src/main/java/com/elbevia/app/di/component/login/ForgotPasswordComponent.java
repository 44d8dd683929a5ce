/*
 * Declares the single injection entry point for ForgotPasswordActivity.
 */
package com.elbevia.app.di.component.login;

import com.elbevia.app.ui.activities.ForgotPasswordActivity;

public interface ForgotPasswordComponent {
  void inject(ForgotPasswordActivity forgotPasswordActivity);
}
