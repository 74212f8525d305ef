// Stands in for Crashlytics (crash reporting service, not served): the kit Fabric.with starts; its
// static calls go to the started kit's CrashlyticsCore, which keeps them in memory and logs them.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

public final class Crashlytics {
    public final CrashlyticsCore core;

    Crashlytics(boolean disabled) {
        core = new CrashlyticsCore(disabled);
    }

    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    public static void setUserIdentifier(String identifier) {
        if (getInstance() == null) {
            Log.w("Crashlytics", "not started: user " + identifier);
        } else {
            getInstance().core.setUserIdentifier(identifier);
        }
    }

    public static void logException(Throwable throwable) {
        if (getInstance() == null) {
            Log.w("Crashlytics", "not started: exception", throwable);
        } else {
            getInstance().core.logException(throwable);
        }
    }

    public static final class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(disabled);
        }
    }
}
