/*
 * Builds the body for an email change, with the new address and the current password nested under
 * a user key as the example shows.
 */
package com.elbevia.app.network.request;

import com.elbevia.app.utils.Utils;

import java.util.Map;

// Example: {"user":{"new_email":"new@example.com","current_password":"xxx"}}
public class ChangeEmailRequest {
  Map<Object, Object> user;

  public ChangeEmailRequest(String email, String currentPassword) {
    user = Utils.getSynchronizedMap("new_email",
        email,
        "current_password",
        currentPassword);
  }
}
