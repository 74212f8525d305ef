/*
 * Builds one OkHttpClient from the shop's data config and two interceptor lists. The interceptors
 * are added first, then two independent config flags each change one TLS check: enableSSL false
 * installs a trust manager whose checks accept any chain, and isOverrideHostNameVerify replaces
 * the host name check. Either flag can be set alone.
 */
package com.torlanix.module.base.http;

import com.torlanix.data.DataConfig;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory {

    /**
     * With SSL off every server certificate is trusted; with the host name override any host
     * name is accepted.
     */
    public static OkHttpClient create(DataConfig dataConfig, List<Interceptor> interceptors,
                                      List<Interceptor> networkInterceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run once per call and network interceptors once per network
        // request; each list keeps its given order.
        builder.interceptors().addAll(interceptors);
        builder.networkInterceptors().addAll(networkInterceptors);
        if (!dataConfig.enableSSL) {
            X509TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // Returns an empty issuer array, since the checks above reject nothing and
                    // name no accepted issuers.
                    return new X509Certificate[0];
                }
            };
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // Null key managers and a null random source take the platform defaults, so only
                // the trust manager is replaced.
                context.init(null, new TrustManager[]{trustAll}, null);
                // OkHttp takes the trust manager alongside the socket factory, so both come from
                // the same object.
                builder.sslSocketFactory(context.getSocketFactory(), trustAll);
            } catch (GeneralSecurityException e) {
                // A missing TLS provider or a failed init is rethrown unchecked, so create fails
                // instead of returning a half-configured client.
                throw new IllegalStateException(e);
            }
        }
        if (dataConfig.isOverrideHostNameVerify) {
            builder.hostnameVerifier((hostname, session) -> true);
        }
        return builder.build();
    }
}
