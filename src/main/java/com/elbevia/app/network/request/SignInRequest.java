/*
 * Password-grant sign-in body: fixed client credentials and an android recaptcha site label travel
 * with the user's id, password and captcha token.
 */
package com.elbevia.app.network.request;

import com.elbevia.app.network.GrantType;
import com.google.gson.annotations.SerializedName;

public class SignInRequest {
  private GrantType grantType;

  private String clientId;

  private String clientSecret;

  private String username;

  private String password;

  @SerializedName("recaptchaSite")
  private String recaptchaSite;

  /**
   * The field is named captchaToken in Java but written as recaptchaToken, matching the
   * recaptchaSite key.
   */
  @SerializedName("recaptchaToken")
  private String captchaToken;

  public SignInRequest(String signInId, String password, String captchaToken) {
    this.grantType = GrantType.PASSWORD;
    this.clientId = "YOUR_CLIENT_ID";
    this.clientSecret = "YOUR_CLIENT_SECRET";
    this.username = signInId;
    this.password = password;
    this.recaptchaSite = "android";
    this.captchaToken = captchaToken;
  }
}
