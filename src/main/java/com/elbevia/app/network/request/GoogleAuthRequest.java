/*
 * Extends the assertion token request with a firebase source tag, a fixed redirect address and the
 * authorization code.
 */
package com.elbevia.app.network.request;

public class GoogleAuthRequest extends AuthRequest {
  private String source;

  protected String redirectUri;

  protected String authorizationCode;

  public GoogleAuthRequest(String authorizationCode) {
    source = "firebase";
    redirectUri = "https://www.shop.example/login";
    this.authorizationCode = authorizationCode;
  }
}
