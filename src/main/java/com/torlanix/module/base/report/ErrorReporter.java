/*
 * Routes every report through report, which logs a non-fatal exception; the two other methods wrap
 * a fixed message in a new Exception.
 */
package com.torlanix.module.base.report;

import com.crashlytics.android.Crashlytics;

/**
 * Sends handled errors to crash reporting.
 */
public final class ErrorReporter {

    public static void report(Throwable throwable) {
        Crashlytics.logException(throwable);
    }

    public static void reportOffline(String apiFlags) {
        report(new Exception("offline, api flags: " + apiFlags));
    }

    public static void reportPlayServicesUnavailable() {
        report(new Exception("Google Play services unavailable"));
    }
}
