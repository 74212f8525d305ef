/*
 * Retrofit endpoint that fetches app notification data by GET from app/notification under the CDN
 * host.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.openapp.AppNotificationData;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface CdnService {

    @GET("app/notification")
    Flowable<AppNotificationData> getAppNotification();
}
