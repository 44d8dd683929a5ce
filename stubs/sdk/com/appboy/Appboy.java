// Stand-in for the Appboy (Braze 1.x) SDK, which no registry serves (the served Braze has another API): the
// push and in-app messaging service is not rebuilt. Keeps the current user; there is nothing to send.
package com.appboy;

import android.content.Context;

public class Appboy {
    private static Appboy instance;

    private String userId;

    private Appboy() {
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public synchronized void changeUser(String userId) {
        this.userId = userId;
    }

    /** No service to flush to. */
    public void requestImmediateDataFlush() {
    }
}
