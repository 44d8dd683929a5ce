// Stand-in for the Appboy (Braze 1.x) SDK, which no registry serves: the SDK's log level (the stand-in SDK
// writes no log).
package com.appboy.support;

public class AppboyLogger {
    private static int logLevel = android.util.Log.INFO;

    public static synchronized void setLogLevel(int logLevel) {
        AppboyLogger.logLevel = logLevel;
    }
}
