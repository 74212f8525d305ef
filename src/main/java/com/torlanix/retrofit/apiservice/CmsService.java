/*
 * Retrofit endpoint that reads one shop's CMS status by GET, sending the shop id as a query
 * parameter.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.cms.model.CmsStatus;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CmsService {

    @GET("cms/status")
    Flowable<CmsStatus> getCmsStatus(@Query("shopId") int shopId);
}
