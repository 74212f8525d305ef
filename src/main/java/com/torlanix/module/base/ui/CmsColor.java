package com.torlanix.module.base.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the CMS theme colours (hex strings by {@link CmsColorType} name) and resolves the theme
 * colours the views use: the CMS colour while a custom theme is kept, else the default resource.
 */
public final class CmsColor {

    public static final Map<String, String> colorCache = new HashMap<>();

    private static CmsColor instance;

    private final Context context;

    private CmsColor(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public static void init(Context context) {
        instance = new CmsColor(context);
        colorCache.putAll((Map<String, String>) instance.preferences().getAll());
    }

    public static CmsColor getInstance() {
        return instance;
    }

    public static CmsColor get() {
        return instance;
    }

    /**
     * Replaces the kept theme colours with those of the latest CMS status; they are saved for the
     * next start, whose splash reads them before its own CMS request answers.
     */
    public void setColors(Map<String, String> colors) {
        colorCache.clear();
        colorCache.putAll(colors);
        SharedPreferences.Editor editor = preferences().edit().clear();
        for (Map.Entry<String, String> color : colors.entrySet()) {
            editor.putString(color.getKey(), color.getValue());
        }
        editor.apply();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("com.torlanix.cms.color", Context.MODE_PRIVATE);
    }

    public boolean hasCustomTheme() {
        return !colorCache.isEmpty();
    }

    public String getColor(String key) {
        return colorCache.get(key);
    }

    @ColorInt
    public int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    @ColorInt
    public int getMainColor() {
        return resolveMainColor(AppContextProvider.getMainTheme(), app.base.module.res.R.color.default_main_theme_color);
    }

    @ColorInt
    public int resolveMainColor(@ColorInt int themeColor, @ColorRes int defaultColorRes) {
        return resolve(themeColor, defaultColorRes);
    }

    @ColorInt
    public int resolveSubColor(@ColorInt int themeColor, @ColorRes int defaultColorRes) {
        return resolve(themeColor, defaultColorRes);
    }

    @ColorInt
    public int resolveDarkenColor(@ColorInt int themeColor, @ColorRes int defaultColorRes) {
        return resolve(themeColor, defaultColorRes);
    }

    private int resolve(int themeColor, int defaultColorRes) {
        return hasCustomTheme() ? themeColor : getColor(context, defaultColorRes);
    }
}
