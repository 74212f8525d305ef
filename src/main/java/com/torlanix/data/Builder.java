/*
 * Collects the data layer's settings for one shop through chained setters, each storing its value
 * and returning this builder. build copies the current values into a new DataConfig, so the
 * builder can be changed and built again without touching configs made earlier. Settings that are
 * never set keep Java defaults: null for hosts, cipher, logger and version, and false for every
 * flag.
 */
package com.torlanix.data;

import com.torlanix.data.aes.AesCipher;

/** Collects the data layer's settings for a shop and builds its {@link DataConfig}. */
public final class Builder {

    /**
     * Final and set only by the constructor, so one builder always serves a single shop.
     */
    final int shopId;
    String webApiServer;
    String appDomainServer;
    String api2Server;
    String cdnServer;
    String ecouponServer;
    String websiteDomain;
    String trackDomain;
    String cmsServerHostName;
    String appCdnServer;
    String graphQLHostName;
    AesCipher aesCipher;
    DataLogger logger;
    String appVer;
    boolean enableDataDroidLog;
    boolean enableSSL;
    boolean isOverrideHostNameVerify;
    boolean locationMemberModule;
    boolean isDebug;

    public Builder(int shopId) {
        this.shopId = shopId;
    }

    /**
     * Like every setter here, it stores the value without checks, so null or empty hosts are
     * accepted; calling it twice keeps the last value.
     */
    public Builder webApiServer(String host) {
        webApiServer = host;
        return this;
    }

    public Builder appDomainServer(String host) {
        appDomainServer = host;
        return this;
    }

    public Builder api2Server(String host) {
        api2Server = host;
        return this;
    }

    public Builder cdnServer(String host) {
        cdnServer = host;
        return this;
    }

    public Builder ecouponServer(String host) {
        ecouponServer = host;
        return this;
    }

    public Builder websiteDomain(String host) {
        websiteDomain = host;
        return this;
    }

    public Builder trackDomain(String host) {
        trackDomain = host;
        return this;
    }

    public Builder cmsServerHostName(String host) {
        cmsServerHostName = host;
        return this;
    }

    public Builder appCdnServer(String host) {
        appCdnServer = host;
        return this;
    }

    public Builder graphQLHostName(String host) {
        graphQLHostName = host;
        return this;
    }

    public Builder aesCipher(AesCipher cipher) {
        aesCipher = cipher;
        return this;
    }

    public Builder logger(DataLogger dataLogger) {
        logger = dataLogger;
        return this;
    }

    public Builder appVer(String version) {
        appVer = version;
        return this;
    }

    public Builder enableDataDroidLog(boolean enabled) {
        enableDataDroidLog = enabled;
        return this;
    }

    public Builder enableSSL(boolean enabled) {
        enableSSL = enabled;
        return this;
    }

    public Builder isOverrideHostNameVerify(boolean override) {
        isOverrideHostNameVerify = override;
        return this;
    }

    public Builder locationMemberModule(boolean enabled) {
        locationMemberModule = enabled;
        return this;
    }

    public Builder isDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    public DataConfig build() {
        // The fields are package-private so DataConfig's constructor can read them directly.
        return new DataConfig(this);
    }
}
