// Stand-in for Firebase JobDispatcher, which no registry serves: when a job may run, in seconds from
// scheduling (the stand-in driver runs it at the start of that window).
package com.firebase.jobdispatcher;

public final class JobTrigger {
    private final int windowStart;

    JobTrigger(int windowStart) {
        this.windowStart = windowStart;
    }

    int getWindowStart() {
        return windowStart;
    }
}
