/*
 * Immutable data layer settings copied field by field from a Builder, plus JSON helpers that go
 * through DataManager's shared Gson. The constructor is package-private, so code outside the
 * package gets a config only through Builder.build.
 */
package com.torlanix.data;

import com.torlanix.data.aes.AesCipher;

import java.lang.reflect.Type;

/** The data layer's settings, made by {@link Builder}. */
public final class DataConfig {

    public final int shopId;
    public final String webApiServer;
    public final String appDomainServer;
    public final String api2Server;
    public final String cdnServer;
    public final String ecouponServer;
    public final String websiteDomain;
    public final String trackDomain;
    public final String cmsServerHostName;
    public final String appCdnServer;
    public final String graphQLHostName;
    public final AesCipher aesCipher;
    public final DataLogger logger;
    public final String appVer;
    public final boolean enableDataDroidLog;
    public final boolean enableSSL;
    public final boolean isOverrideHostNameVerify;
    public final boolean locationMemberModule;
    public final boolean isDebug;

    /**
     * Copies every builder field; a field added to Builder must be copied here too, or it never
     * reaches the config.
     */
    DataConfig(Builder b) {
        shopId = b.shopId;
        webApiServer = b.webApiServer;
        appDomainServer = b.appDomainServer;
        api2Server = b.api2Server;
        cdnServer = b.cdnServer;
        ecouponServer = b.ecouponServer;
        websiteDomain = b.websiteDomain;
        trackDomain = b.trackDomain;
        cmsServerHostName = b.cmsServerHostName;
        appCdnServer = b.appCdnServer;
        graphQLHostName = b.graphQLHostName;
        // The cipher reference is shared with the builder, not duplicated.
        aesCipher = b.aesCipher;
        logger = b.logger;
        appVer = b.appVer;
        enableDataDroidLog = b.enableDataDroidLog;
        enableSSL = b.enableSSL;
        isOverrideHostNameVerify = b.isOverrideHostNameVerify;
        locationMemberModule = b.locationMemberModule;
        isDebug = b.isDebug;
    }

    /** JSON through the data layer's Gson. */
    public static final class JsonUtils {

        public static String toJson(Object value) {
            // DataManager.gson is set by DataManager.init; before that it is null, so every helper
            // here throws NullPointerException.
            return DataManager.gson.toJson(value);
        }

        /**
         * The explicit Type keeps generic information, such as the element type of a List, that
         * value.getClass() would lose.
         */
        public static String toJson(Object value, Type type) {
            return DataManager.gson.toJson(value, type);
        }

        public static <T> T fromJson(String json, Class<T> type) {
            // Gson returns null for a null or empty json string, so callers must be ready for a
            // null result.
            return DataManager.gson.fromJson(json, type);
        }
    }
}
