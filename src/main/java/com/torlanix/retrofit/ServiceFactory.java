package com.torlanix.retrofit;

import com.torlanix.module.base.provider.environment.AppEnvironment;
import com.torlanix.module.config.AppConfig;
import com.torlanix.retrofit.apiservice.CdnService;

public final class ServiceFactory {

    /**
     * A CDN service for the CDN domain AppConfig keeps, on the environment's shared client.
     */
    public static CdnService create(AppEnvironment environment) {
        return RetrofitFactory.createCdnService(AppConfig.getInstance().getCdnDomain(), environment.getOkHttpClient());
    }
}
