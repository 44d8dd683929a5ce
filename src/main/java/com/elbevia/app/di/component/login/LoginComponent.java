/*
 * Declares injection entry points for the login fragment and three login-related activities.
 * DaggerLoginComponent implements each one by filling that screen's injectable members.
 */
package com.elbevia.app.di.component.login;

import com.elbevia.app.full_service_checkout.checkout.CreateAccountActivity;
import com.elbevia.app.ui.activities.auth.BaseLoginActivity;
import com.elbevia.app.ui.activities.auth.SignUpActivity;
import com.elbevia.app.ui.fragments.auth.LoginFragment;

public interface LoginComponent {
  void inject(LoginFragment loginFragment);

  void inject(BaseLoginActivity baseLoginActivity);

  void inject(SignUpActivity signUpActivity);

  void inject(CreateAccountActivity createAccountActivity);
}
