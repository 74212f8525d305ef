/*
 * Retrofit endpoint that reads the Pythia configuration from the app CDN by GET.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.pythia.PythiaConfig;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface AppCdnService {

    @GET("pythia/config")
    Flowable<PythiaConfig> getPythiaConfig();
}
