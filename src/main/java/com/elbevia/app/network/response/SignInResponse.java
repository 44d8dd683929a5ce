/*
 * Token payload returned by sign-in: the token type, the access token and its lifetime.
 */
package com.elbevia.app.network.response;

public class SignInResponse {
  public String tokenType;
  public String accessToken;
  public Integer expiresIn;
}
