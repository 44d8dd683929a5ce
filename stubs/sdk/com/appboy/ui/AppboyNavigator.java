// Stand-in for the Appboy (Braze 1.x) SDK, which no registry serves: holds the navigator the app installs for
// the SDK's news feed and URI actions.
package com.appboy.ui;

import com.appboy.IAppboyNavigator;

public class AppboyNavigator {
    private static volatile IAppboyNavigator customNavigator;

    public static void setAppboyNavigator(IAppboyNavigator appboyNavigator) {
        customNavigator = appboyNavigator;
    }
}
