package com.torlanix.module.base;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.torlanix.module.base.ui.AppContextProvider;

public final class DefaultBackground {

    /**
     * Keeps the application context and the default background colour in {@link AppContextProvider}.
     */
    public static void init(Context context, @ColorRes int colorRes) {
        AppContextProvider.context = context.getApplicationContext();
        AppContextProvider.defaultBackgroundColor = ContextCompat.getColor(context, colorRes);
    }
}
