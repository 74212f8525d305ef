package com.torlanix.util;

import android.content.Context;

/** Whether the push token was registered with the back end (TorlaNixApplication's GCM helper stores it). */
public final class GcmState {

    public static boolean isRegistered(Context context) {
        return context.getSharedPreferences("com.torlanix.gcm", Context.MODE_PRIVATE).getBoolean("registered", false);
    }
}
