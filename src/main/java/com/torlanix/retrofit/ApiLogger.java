package com.torlanix.retrofit;

import android.util.Log;

/**
 * Collects API log lines while enabled (the splash switches it on for its lifetime).
 */
public final class ApiLogger {

    private static final ApiLogger instance = new ApiLogger();

    public volatile boolean enabled;

    public final StringBuffer logBuilder = new StringBuffer();

    public static ApiLogger getInstance() {
        return instance;
    }

    public static void log(String message) {
        if (instance.enabled) {
            instance.logBuilder.append(message).append('\n');
            Log.d("ApiLogger", message);
        }
    }
}
