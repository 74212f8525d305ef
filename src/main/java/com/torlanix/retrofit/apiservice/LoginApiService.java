package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.apiresponse.ReturnCode;

import io.reactivex.Flowable;

import retrofit2.http.GET;

/**
 * Runs on the login client, whose LoginInterceptor sends the member's login token.
 */
public interface LoginApiService {

    @GET("api/login/token/check")
    Flowable<ReturnCode> checkLoginToken();
}
