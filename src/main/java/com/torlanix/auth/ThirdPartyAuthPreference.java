/*
 * Keeps whether third-party sign-in is enabled in a private SharedPreferences file.
 */
package com.torlanix.auth;

import android.content.Context;
import android.content.SharedPreferences;

public final class ThirdPartyAuthPreference {

    private final SharedPreferences preferences;

    private ThirdPartyAuthPreference(Context context) {
        this.preferences = context.getSharedPreferences("com.torlanix.auth.thirdparty", Context.MODE_PRIVATE);
    }

    public static ThirdPartyAuthPreference getInstance(Context context) {
        // Uses the application context, so the returned object never holds on to a caller's
        // Activity.
        return new ThirdPartyAuthPreference(context.getApplicationContext());
    }

    public final void setThirdPartyAuthEnabled(boolean enabled) {
        // apply() updates the in-memory value at once and writes it to disk in the background
        // without blocking the caller.
        this.preferences.edit().putBoolean("com.torlanix.auth.thirdparty.enabled", enabled).apply();
    }
}
