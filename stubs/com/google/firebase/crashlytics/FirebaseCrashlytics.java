package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Crashlytics, which no registry here serves: the crash-reporting service
 * cannot be reached, so recorded exceptions are kept and logged on this device, and "sending"
 * logs and clears them.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final List<Throwable> unsent = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable != null) {
            unsent.add(throwable);
        }
    }

    public synchronized void sendUnsentReports() {
        for (Throwable throwable : unsent) {
            Log.e("FirebaseCrashlytics", "crash report", throwable);
        }
        unsent.clear();
    }
}
