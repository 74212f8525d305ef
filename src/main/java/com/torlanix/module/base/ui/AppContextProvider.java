package com.torlanix.module.base.ui;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * The application context and the default background colour, both set by
 * {@link com.torlanix.module.base.DefaultBackground#init}, and the CMS theme colours by name.
 */
public final class AppContextProvider {

    public static Context context;

    @ColorInt
    public static int defaultBackgroundColor;

    public static Context get() {
        return context;
    }

    @ColorInt
    public static int getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    @ColorInt
    public static int getMainTheme() {
        return getColor(CmsColorType.mainThemeColor.name(),
                CmsColor.get().getColor(context, app.base.module.res.R.color.default_main_theme_color));
    }

    @ColorInt
    public static int getSubTheme() {
        return getColor(CmsColorType.subThemeColor.name(),
                CmsColor.get().getColor(context, app.base.module.res.R.color.default_sub_theme_color));
    }

    /**
     * The CMS colour kept under {@code name}, or {@code defaultColor} when there is none.
     */
    @ColorInt
    public static int getColor(String name, @ColorInt int defaultColor) {
        String color = CmsColor.get().getColor(name);
        return color != null ? Color.parseColor(color) : defaultColor;
    }
}
