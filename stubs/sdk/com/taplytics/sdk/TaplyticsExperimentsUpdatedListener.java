// Stand-in for the Taplytics SDK, which no registry serves: called when the running experiments change.
package com.taplytics.sdk;

public interface TaplyticsExperimentsUpdatedListener {
    void onExperimentUpdate();
}
