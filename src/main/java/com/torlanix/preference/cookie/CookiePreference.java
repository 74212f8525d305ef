package com.torlanix.preference.cookie;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the uauth cookie the back end issues at registration; the HTTP clients send it back.
 */
public final class CookiePreference {

    private static final String KEY_UAUTH = "com.torlanix.cookie.uauth";

    public final SharedPreferences preferences;

    private CookiePreference(Context context) {
        this.preferences = context.getSharedPreferences("com.torlanix.cookie", Context.MODE_PRIVATE);
    }

    public static CookiePreference getInstance(Context context) {
        return new CookiePreference(context.getApplicationContext());
    }

    /**
     * "" when no cookie is kept.
     */
    public static String getUAuth(Context context) {
        return getInstance(context).preferences.getString(KEY_UAUTH, "");
    }

    public static void setUAuth(Context context, String uauth) {
        getInstance(context).preferences.edit().putString(KEY_UAUTH, uauth).commit();
    }
}
