/*
 * Writes debug logs under the tag AppLog, and checks Google Play services, which counts as
 * available only for a SUCCESS result.
 */
package com.torlanix.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class AppLog {

    public static void log(String message) {
        Log.d("AppLog", message);
    }

    public static boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
