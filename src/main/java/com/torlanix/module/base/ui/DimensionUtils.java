/*
 * Turns dimensions into pixels: dimension resources through the app context's resources, dp values
 * through the display metrics passed in.
 */
package com.torlanix.module.base.ui;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.DimenRes;

public final class DimensionUtils {

    public static int getDimensionPixelSize(@DimenRes int dimenRes) {
        return AppContextProvider.get().getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Scales by screen density, so 8 dp at density 2.0 gives 16.0.
     */
    public static float dpToPx(float dp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
