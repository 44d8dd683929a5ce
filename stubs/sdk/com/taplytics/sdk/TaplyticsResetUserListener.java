// Stand-in for the Taplytics SDK, which no registry serves: called once the app user has been reset.
package com.taplytics.sdk;

public interface TaplyticsResetUserListener {
    void finishedResettingUser();
}
