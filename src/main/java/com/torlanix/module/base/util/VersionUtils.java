/*
 * Tells whether the device runs Android Lollipop (API 21) or newer.
 */
package com.torlanix.module.base.util;

import android.os.Build;

public final class VersionUtils {

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
