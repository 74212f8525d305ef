// Stands in for Crashlytics' CrashlyticsCore (crash reporting service, not served): keys, user id and
// logged exceptions are kept in memory and written to the log.
package com.crashlytics.android.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CrashlyticsCore {
    public final Map<String, String> keys = new LinkedHashMap<>();
    public final List<Throwable> loggedExceptions = new ArrayList<>();
    public String userIdentifier;
    final boolean disabled;

    public CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public void setString(String key, String value) {
        if (!disabled) {
            keys.put(key, value);
            Log.i("Crashlytics", "key " + key + "=" + value);
        }
    }

    public void setInt(String key, int value) {
        setString(key, String.valueOf(value));
    }

    public void setUserIdentifier(String identifier) {
        if (!disabled) {
            userIdentifier = identifier;
            Log.i("Crashlytics", "user " + identifier);
        }
    }

    public void logException(Throwable throwable) {
        if (!disabled) {
            loggedExceptions.add(throwable);
            Log.w("Crashlytics", "logged exception", throwable);
        }
    }
}
