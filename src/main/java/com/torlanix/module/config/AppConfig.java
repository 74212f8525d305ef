package com.torlanix.module.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.AppHolder;

/**
 * Runtime values kept in the app and shop preferences; build values come from NyConfig.
 */
public final class AppConfig {

    private static AppConfig instance;

    private final Context context;

    public final Preference appPreference;

    public final Preference shopPreference;

    public final boolean isPythiaEnabled = NyConfig.flag("pythia.enabled");

    private AppConfig(Context context) {
        this.context = context;
        appPreference = new Preference(context, "com.torlanix.app");
        shopPreference = new Preference(context, "com.torlanix.shop");
    }

    /** A new instance once the application changes, so its preferences are the current app's. */
    public static synchronized AppConfig getInstance() {
        if (instance == null || instance.context != AppHolder.application) {
            instance = new AppConfig(AppHolder.application);
        }
        return instance;
    }

    public boolean shouldResetState() {
        return appPreference.preferences.getBoolean("com.torlanix.reset_state", false);
    }

    public String getThemeColor() {
        return NyConfig.get("theme.color");
    }

    public String getAppVersion() {
        return NyConfig.getAppVersion();
    }

    public String getAppIdentifier() {
        return NyConfig.get("app.identifier");
    }

    public String getVipQueryType() {
        return NyConfig.get("vip.query.type");
    }

    public void setCdnDomain(String cdnDomain) {
        appPreference.preferences.edit().putString("com.torlanix.cdn_domain", cdnDomain).apply();
    }

    /** The CDN domain the app profile gave, else the built-in CDN host. */
    public String getCdnDomain() {
        return appPreference.preferences.getString("com.torlanix.cdn_domain", NyConfig.getCdnServerHostName());
    }

    public static final class Preference {
        public final SharedPreferences preferences;

        Preference(Context context, String name) {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }
}
