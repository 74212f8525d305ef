package com.torlanix.analytics;

import android.app.Application;

/** Registers the app's user with analytics at start-up. */
public final class AnalyticsRegistrar {

    public static void register(Application application) {
        AnalyticsManager.updateUserProperties(application);
    }
}
