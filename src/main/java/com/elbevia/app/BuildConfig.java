package com.elbevia.app;

/** The build's constants, as the Android build would generate them. */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.elbevia.app";
  public static final String FLAVOR = "production";
  public static final String VERSION_NAME = "1.0.0";
  /** The one setting for every server the app talks to: the system property elbevia.server. */
  public static final String SERVER_URL = System.getProperty("elbevia.server", "https://api.shop.example/");
}
