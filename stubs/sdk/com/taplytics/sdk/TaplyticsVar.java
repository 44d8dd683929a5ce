// Stand-in for the Taplytics SDK, which no registry serves: an experiment variable. No experiment runs, so
// its value is the default, handed to the listener at once.
package com.taplytics.sdk;

public class TaplyticsVar<T> {
    public TaplyticsVar(String name, T defaultValue, TaplyticsVarListener listener) {
        if (listener != null) {
            listener.variableUpdated(defaultValue);
        }
    }
}
