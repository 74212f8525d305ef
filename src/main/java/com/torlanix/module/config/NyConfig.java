/*
 * One shared Properties table backs every getter through get, and init fills it. Before init, each
 * string is empty, each flag false and each host empty, while appLocale is "none" and trackEnabled
 * false. flag, host and bytes turn the raw text into booleans, host:port strings and UTF-8 byte
 * arrays.
 */
package com.torlanix.module.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Build settings read by init from the assets file ny_config.properties. Every host is
 * "name:port"; the port comes from the system property torlanix.port when set, else from the file.
 */
public final class NyConfig {

    private static final NyConfig instance = new NyConfig();

    /**
     * load adds to this table, so a second init overwrites matching keys and keeps the others.
     */
    private final Properties properties = new Properties();

    /**
     * After init, a missing app.locale gives an empty string, not "none".
     */
    public String appLocale = "none";

    public boolean trackEnabled;

    public static NyConfig getInstance() {
        return instance;
    }

    public static void init(Context context) {
        try (InputStream in = context.getAssets().open("ny_config.properties")) {
            instance.properties.load(in);
        } catch (IOException e) {
            // A missing or unreadable asset fails init with an unchecked exception instead of
            // leaving the settings empty.
            throw new IllegalStateException(e);
        }
        instance.appLocale = get("app.locale");
        instance.trackEnabled = flag("track.enabled");
    }

    /**
     * Missing keys give an empty string, never null.
     */
    static String get(String key) {
        return instance.properties.getProperty(key, "");
    }

    /**
     * True only for "true" in any letter case; a missing key, "yes" or "1" gives false.
     */
    static boolean flag(String key) {
        return Boolean.parseBoolean(get(key));
    }

    /**
     * An empty entry stays empty, with no port added. With host.cdn set to name and server.port to
     * 443, the result is name:443, or name:8080 when the system property torlanix.port is 8080.
     */
    private static String host(String key) {
        String host = get(key);
        return host.isEmpty() ? host : host + ":" + System.getProperty("torlanix.port", get("server.port"));
    }

    /**
     * A missing key gives a zero-length array.
     */
    private static byte[] bytes(String key) {
        return get(key).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads the same shared table as the static getters, even though it is called on the instance.
     */
    public boolean isApi2Enabled() {
        return flag("api2.enabled");
    }

    public static boolean isStethoEnabled() {
        return flag("stetho.enabled");
    }

    public static boolean isDataDroidLogEnabled() {
        return flag("datadroid.log.enabled");
    }

    public static boolean isSslDisabled() {
        return flag("ssl.disabled");
    }

    public static boolean isOverrideHostNameVerify() {
        return flag("ssl.override.hostname.verify");
    }

    public static boolean isThirdPartyEnabled() {
        return flag("thirdparty.enabled");
    }

    public static boolean getLocationMemberModule() {
        return flag("location.member.module");
    }

    public static String getThirdPartyKey() {
        return get("thirdparty.key");
    }

    public static String getCurrencyCode() {
        return get("currency.code");
    }

    public static String getCurrencyFormat() {
        return get("currency.format");
    }

    public static String getAppVersion() {
        return get("app.version");
    }

    public static byte[] getAesKey() {
        return bytes("aes.key");
    }

    public static byte[] getAesIv() {
        return bytes("aes.iv");
    }

    public static byte[] getAesSalt() {
        return bytes("aes.salt");
    }

    public static String getApiServerHostName() {
        return host("host.api");
    }

    public static String getApi2ServerHostName() {
        return host("host.api2");
    }

    public static String getCdnServerHostName() {
        return host("host.cdn");
    }

    public static String getAppCdnServerHostName() {
        return host("host.app.cdn");
    }

    public static String getWebServerHostName() {
        return host("host.web");
    }

    public static String getAppDomainHostName() {
        return host("host.app.domain");
    }

    public static String getECouponServerHostName() {
        return host("host.ecoupon");
    }

    public static String getTrackServerHostName() {
        return host("host.track");
    }

    public static String getCmsServerHostName() {
        return host("host.cms");
    }

    public static String getGraphQLHostName() {
        return host("host.graphql");
    }

    public static String getGraphHostName() {
        return host("host.graph");
    }
}
