// Stand-in for the Taplytics SDK, which no registry serves: called once experiments have loaded.
package com.taplytics.sdk;

public interface TaplyticsExperimentsLoadedListener {
    void loaded();
}
