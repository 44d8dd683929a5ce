/*
 * Base body for token requests: it fixes the assertion grant type and client credentials, and
 * subclasses add fields for each provider.
 */
package com.elbevia.app.network.request;

import com.elbevia.app.network.GrantType;
import com.google.gson.annotations.SerializedName;

public class AuthRequest {
  @SerializedName("grant_type")
  protected GrantType grantType;

  protected String clientId;

  protected String clientSecret;

  public AuthRequest() {
    grantType = GrantType.ASSERTION;
    clientId = "YOUR_CLIENT_ID";
    clientSecret = "YOUR_CLIENT_SECRET";
  }
}
