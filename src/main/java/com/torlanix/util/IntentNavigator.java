package com.torlanix.util;

import android.content.Intent;

/**
 * Extras of an intent that asks the splash to open a given activity (put as a Class), optionally
 * with MainActivity under it.
 */
public final class IntentNavigator {

    public static final String EXTRA_TARGET_ACTIVITY = "com.torlanix.extra.targetActivity";

    public static final String EXTRA_OPEN_MAIN_FIRST = "com.torlanix.extra.openMainFirst";

    public static Class<?> getTargetClass(Intent intent) {
        return (Class<?>) intent.getSerializableExtra(EXTRA_TARGET_ACTIVITY);
    }
}
