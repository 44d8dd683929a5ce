// Stand-in for the Taplytics SDK, which no registry serves: receives the running experiments and their variations.
package com.taplytics.sdk;

public interface TaplyticsRunningExperimentsListener {
    void runningExperimentsAndVariation(java.util.Map<String, String> experimentsAndVariations);
}
