/*
 * Extends the assertion token request with a facebook source tag and the access token, written as
 * access_token.
 */
package com.elbevia.app.network.request;

import com.google.gson.annotations.SerializedName;

public class FbAuthRequest extends AuthRequest {
  private String source;

  @SerializedName("access_token")
  protected String accessToken;

  public FbAuthRequest(String accessToken) {
    source = "facebook";
    this.accessToken = accessToken;
  }
}
