// Stand-in for play-services-appindexing, which no registry serves: an action of the user (such as viewing a
// page) on an object with a name and an app URI.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private final String type;
    private final String name;
    private final Uri url;

    private Action(String type, String name, Uri url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public static Action newAction(String actionType, String objectName, Uri objectUrl) {
        return new Action(actionType, objectName, objectUrl);
    }
}
