/*
 * Builds the password-change body: the current password, the new password and its confirmation go
 * into one map under user, passed to the map helper as alternating key and value arguments.
 */
package com.elbevia.app.network.request;

import com.elbevia.app.utils.Utils;

import java.util.Map;

public class ChangePasswordRequest {
  // Example: {"user":{"current_password":"xxx","new_password":"new_password","new_password_confirmation":"new_password"}}
  Map<Object, Object> user;

  public ChangePasswordRequest(String currentPassword, String newPassword,
      String newPasswordConfirmation) {
    user = Utils.getSynchronizedMap("current_password",
        currentPassword,
        "new_password",
        newPassword,
        "new_password_confirmation",
        newPasswordConfirmation);
  }
}
