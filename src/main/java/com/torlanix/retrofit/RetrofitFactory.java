/*
 * Configures Retrofit builders with the given OkHttp client, String-then-Gson converters and an
 * RxJava 2 call adapter, then creates the CDN service interface over HTTPS.
 */
package com.torlanix.retrofit;

import com.torlanix.module.config.NyConfig;
import com.torlanix.retrofit.apiservice.CdnService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitFactory {

    /**
     * Scalars comes before Gson, so String results get the plain body.
     */
    public static Retrofit.Builder setup(Retrofit.Builder builder, OkHttpClient client) {
        return builder.client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public static CdnService createCdnService(OkHttpClient client) {
        // Takes its host from NyConfig, while ServiceFactory passes the AppConfig CDN domain
        // through the package-private overload.
        return createCdnService(NyConfig.getCdnServerHostName(), client);
    }

    static CdnService createCdnService(String host, OkHttpClient client) {
        // The scheme is fixed to https and the host carries no path, so relative endpoints such as
        // app/notification resolve at the host root.
        return setup(new Retrofit.Builder().baseUrl("https://" + host), client).build().create(CdnService.class);
    }
}
