/*
 * Timber tree that forwards only error-level log calls to Firebase Crashlytics, adding the message
 * as a breadcrumb and recording any attached throwable. When that throwable is, or wraps, a
 * network error, the request URL and response details are logged before the exception is recorded.
 */
package com.elbevia.app.utils;

import android.util.Log;

import com.elbevia.app.network.RetrofitException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class ProductionTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority == Log.ERROR) {
            FirebaseCrashlytics.getInstance().log(message);
            if (t != null) {
                RetrofitException retrofitException = null;
                // A NonFatalException is unwrapped only when it flags a network error; its wrapped
                // exception is then cast, but the NonFatalException itself is still what gets
                // recorded below.
                if (t instanceof NonFatalException) {
                    NonFatalException nonFatal = (NonFatalException) t;
                    if (nonFatal.isRetrofitError()) {
                        retrofitException = (RetrofitException) nonFatal.getException();
                    }
                } else if (t instanceof RetrofitException) {
                    retrofitException = (RetrofitException) t;
                }

                if (retrofitException != null) {
                    logRetrofitException(retrofitException);
                }

                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
    }

    private void logRetrofitException(RetrofitException retrofitExc) {
        FirebaseCrashlytics.getInstance().log("Network error");
        FirebaseCrashlytics.getInstance().log("url: " + retrofitExc.getUrl());
        if (retrofitExc.getResponse() != null) {
            FirebaseCrashlytics.getInstance().log("headers: " + retrofitExc.getResponse().headers().toString());
            // The line labelled body holds the response object's string form.
            FirebaseCrashlytics.getInstance().log("body: " + retrofitExc.getResponse().toString());
        }
    }
}
