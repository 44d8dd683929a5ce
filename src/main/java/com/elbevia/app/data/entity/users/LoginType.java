package com.elbevia.app.data.entity.users;

/**
 * How the user is signed in, as BaseApplicationPreferences.getLoginType() works it out. NONE means
 * not signed in. getName() is the label reported to Crashlytics.
 */
public enum LoginType {
  NONE("none"),
  EMAIL("email"),
  FACEBOOK("facebook"),
  GOOGLE("google");

  private final String name;

  LoginType(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
