// Stand-in for the Taplytics SDK, which no registry serves: the experiment service is not rebuilt. No
// experiment runs, so listeners are called back at once with nothing loaded, and every TaplyticsVar keeps
// its default value.
package com.taplytics.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

public class Taplytics {
    private static TaplyticsExperimentsUpdatedListener experimentsUpdatedListener;
    private static JSONObject userAttributes;

    public static void startTaplytics(Context context, String apiKey, Map<String, Object> options,
            TaplyticsExperimentsLoadedListener listener) {
        if (listener != null) {
            listener.loaded();
        }
    }

    public static synchronized void setTaplyticsExperimentsUpdatedListener(
            TaplyticsExperimentsUpdatedListener listener) {
        experimentsUpdatedListener = listener;
    }

    public static synchronized void setUserAttributes(JSONObject attributes) {
        userAttributes = attributes;
    }

    public static void resetAppUser(TaplyticsResetUserListener listener) {
        synchronized (Taplytics.class) {
            userAttributes = null;
        }
        if (listener != null) {
            listener.finishedResettingUser();
        }
    }

    public static void getRunningExperimentsAndVariations(TaplyticsRunningExperimentsListener listener) {
        listener.runningExperimentsAndVariation(Collections.<String, String>emptyMap());
    }

    /** No service to send events to. */
    public static void logEvent(String eventName) {
    }
}
