/*
 * Wraps the email for a password reset in a single-entry map under user.
 */
package com.elbevia.app.network.request;

import com.elbevia.app.utils.Utils;

import java.util.Map;

public class ResetPasswordRequest {
  Map<Object, Object> user;

  public ResetPasswordRequest(String email) {
    user = Utils.getSynchronizedMap("email", email);
  }
}
