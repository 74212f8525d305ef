/*
 * Chooses the locale for the app's Context and keeps the choice in the
 * com.torlanix.shared.preference SharedPreferences file. wrapContext uses a stored alien language
 * and region when their toggle is on, else the NyConfig appLocale when the lock flag is set, else
 * it returns the context untouched. wrapLocale applies the chosen Locale through a new
 * configuration context on API 24 and up, or by updating the existing Resources below that. The
 * lock defaults to true, so only unlockLocale makes wrapContext skip the configured locale, while
 * setAlienLocale writes the values that later wrapContext calls read.
 */
package com.torlanix;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.torlanix.module.config.NyConfig;

import java.util.Locale;

public final class LocaleHelper {

    /**
     * The alien check comes first, so a stored alien locale overrides the locked one.
     */
    public static Context wrapContext(Context context){
        if (isAlienEnabled(context)) {
            return wrapLocale(context, getAlienLanguage(context), getAlienRegion(context));
        }
        if (isLocaleLocked(context)) {
            return wrapLocale(context, getLanguageCode(), getRegionCode());
        }
        return context;
    }

    static Context wrapLocale(Context context, String language, String country) {

        Locale locale = new Locale(language, country);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return updateLocaleApi24(context, locale);
        } else{
            return updateLocale(context, locale);
        }

    }

    /**
     * Locale.setDefault changes the default for the whole process. The new locale takes effect in
     * the Context that createConfigurationContext returns, so callers must use that return value.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateLocaleApi24(Context context, Locale locale) {
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Below API 24 the existing Resources are updated in place and the same context is returned.
     */
    private static Context updateLocale(Context context, Locale locale) {
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    /**
     * A missing key reads as true, so the locale stays locked until unlockLocale stores false.
     */
    static boolean isLocaleLocked(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.torlanix.shared.preference",
                Context.MODE_PRIVATE);
        return sp.getBoolean("com.torlanix.app.locale.lock", true);
    }

    public static void unlockLocale(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.torlanix.shared.preference",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("com.torlanix.app.locale.lock", false).apply();
    }

    /**
     * appLocale is either "none" or a language-region pair split on '-': "en-US" gives "en" here
     * and "US" in getRegionCode, while "none" falls back to "zh" and "TW".
     */
    public static String getLanguageCode() {
        String environment = NyConfig.getInstance().appLocale;

        String languageCode = "zh";
        if (!environment.equals("none")) {
            languageCode = environment.split("-")[0];
        }
        return languageCode;
    }

    public static String getRegionCode() {
        String environment = NyConfig.getInstance().appLocale;

        String regionCode = "TW";
        if (!environment.equals("none")) {
            regionCode = environment.split("-")[1];
        }
        return regionCode;
    }

    /**
     * API 24 and up keep a list of locales, so its first entry is taken; older releases hold a
     * single locale field.
     */
    public static Locale getCurrentLocale(Resources resources) {
        Configuration config = resources.getConfiguration();
        Locale sysLocale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = config.getLocales().get(0);
        } else {
            sysLocale = config.locale;
        }

        return sysLocale;
    }

    /**
     * Each value is written with its own apply(), and the toggle is written first.
     */
    public static void setAlienLocale(Context context, String languageCode, String regionCode) {
        context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
                .putBoolean("com.torlanix.app.alien.toggle", true).apply();

        context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
                .putString("com.torlanix.app.alien.lang", languageCode).apply();

        context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
                .putString("com.torlanix.app.alien.region", regionCode).apply();
    }

    /**
     * The defaults here and below (false, "zh" and "TW") match the fallbacks of getLanguageCode
     * and getRegionCode.
     */
    static boolean isAlienEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.torlanix.shared.preference",
                Context.MODE_PRIVATE);
        return sp.getBoolean("com.torlanix.app.alien.toggle", false);
    }

    static String getAlienLanguage(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.torlanix.shared.preference",
                Context.MODE_PRIVATE);
        return sp.getString("com.torlanix.app.alien.lang", "zh");
    }

    static String getAlienRegion(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.torlanix.shared.preference",
                Context.MODE_PRIVATE);
        return sp.getString("com.torlanix.app.alien.region", "TW");
    }
}
