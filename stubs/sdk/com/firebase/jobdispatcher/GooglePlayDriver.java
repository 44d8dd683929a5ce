// Stand-in for Firebase JobDispatcher, which no registry serves. Instead of Google Play services, this driver
// runs each job in this process: on the main thread, once the start of its execution window has passed. A
// job scheduled again under the same tag replaces the pending one (when the job asks for it), cancelling by
// tag drops the pending job, and a recurring job is scheduled again after each run.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class GooglePlayDriver implements Driver {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();

    public GooglePlayDriver(Context context) {
        Context application = context.getApplicationContext();
        this.context = application != null ? application : context;
    }

    @Override
    public synchronized int schedule(final Job job) {
        Runnable current = pending.get(job.getTag());
        if (current != null) {
            if (!job.shouldReplaceCurrent()) {
                return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
            }
            handler.removeCallbacks(current);
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (GooglePlayDriver.this) {
                    if (pending.get(job.getTag()) != this) {
                        return;
                    }
                    pending.remove(job.getTag());
                }
                JobService.run(context, job);
                if (job.isRecurring()) {
                    schedule(job);
                }
            }
        };
        pending.put(job.getTag(), run);
        handler.postDelayed(run, TimeUnit.SECONDS.toMillis(job.getTrigger().getWindowStart()));
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    @Override
    public synchronized int cancel(String tag) {
        Runnable current = pending.remove(tag);
        if (current != null) {
            handler.removeCallbacks(current);
        }
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }
}
