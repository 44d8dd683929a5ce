/*
 * Builds the sign-up body: client credentials, email, password and names go into the user map, as
 * the example shows.
 */
package com.elbevia.app.network.request;

import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.utils.Utils;

import java.util.Map;

// Example: {"user":{"client_id":"...","client_secret":"...","email":"new@example.com","password":"password","first_name":"Foo","last_name":"Bar"}}
public class RegisterRequest {

  Map<Object, Object> user;

  public RegisterRequest(String email, String password, String firstName, String lastName, Boolean marketingEmailOptIn) {
    user =  Utils.getSynchronizedMap("client_id", "YOUR_CLIENT_ID",
        "client_secret",
        "YOUR_CLIENT_SECRET",
        "email",
        email,
        "password",
        password,
        "first_name",
        firstName,
        "last_name",
        lastName);

    // The opt-in flag is added only when the shop has the gdpr_legalese feature; otherwise the key
    // is absent from the map rather than set to false.
    if (DSCShop.hasFeature("gdpr_legalese")) {
      user.put("marketing_email_opt_in", marketingEmailOptIn);
    }
  }
}
