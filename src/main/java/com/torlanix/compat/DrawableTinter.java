/*
 * Two background helpers: one replaces a view's drawable, the other applies a single-colour tint
 * list.
 */
package com.torlanix.compat;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * Sets a view's background and tints it.
 */
public final class DrawableTinter {

    public static void tint(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void tint(View view, @ColorInt int color) {
        // ColorStateList.valueOf gives the same colour for every state, so pressed or disabled
        // states are not tinted differently.
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
