package com.torlanix.module.base.startup;

import android.app.Application;
import android.util.Log;

/**
 * Starts the third-party SDK when the settings turn it on. No such SDK is part of this build, so
 * starting it only records that it would run.
 */
public final class ThirdPartyInitializer {

    public static void init(Application application, boolean enabled, String key) {
        if (enabled && !key.isEmpty()) {
            Log.i("ThirdPartyInitializer", "third-party SDK on for " + application.getPackageName());
        }
    }
}
