// Stand-in for the Taplytics SDK, which no registry serves: receives the value of an experiment variable.
package com.taplytics.sdk;

public interface TaplyticsVarListener {
    void variableUpdated(Object value);
}
