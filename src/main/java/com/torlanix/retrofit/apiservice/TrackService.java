/*
 * Retrofit endpoint that posts a tracking event as a URL-encoded form of category, action and
 * label, and answers with the response as a String.
 */
package com.torlanix.retrofit.apiservice;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TrackService {

    @FormUrlEncoded
    @POST("track/event")
    Flowable<String> trackEvent(@Field("category") String category, @Field("action") String action,
                                @Field("label") String label);
}
