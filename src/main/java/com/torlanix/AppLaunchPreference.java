/*
 * Wraps the private launch SharedPreferences file; each getInstance call makes a new wrapper
 * around the app context.
 */
package com.torlanix;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppLaunchPreference {

    public final SharedPreferences preferences;

    private AppLaunchPreference(Context context) {
        this.preferences = context.getSharedPreferences("com.torlanix.app.launch", Context.MODE_PRIVATE);
    }

    public static AppLaunchPreference getInstance() {
        // Reads the static context set in TorlaNixApplication.onCreate, so a call made earlier
        // fails with NullPointerException.
        return new AppLaunchPreference(TorlaNixApplication.appContext);
    }
}
