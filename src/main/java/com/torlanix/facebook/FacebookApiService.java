/*
 * Retrofit endpoints for the Graph API, each returning an RxJava Flowable that FacebookSdkHelper
 * wraps with ApiTransformer.
 */
package com.torlanix.facebook;

import com.torlanix.facebook.model.FBContainer;
import com.torlanix.facebook.model.FBLogin;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FacebookApiService {
    /**
     * FacebookSdkHelper.fetchAppToken sends grant_type as 'client_credentials' to obtain an app
     * token.
     */
    @GET("oauth/access_token")
    Flowable<FBLogin> getFBToken(@Query("client_id") String clientId, @Query("client_secret") String clientSecret, @Query("grant_type") String grantType);

    /**
     * The field list is fixed in the path, so adding a post field means editing this annotation.
     */
    @GET("{fbId}/posts?fields=from,message,picture,link,source,name,description,icon,type,status_type,object_id,created_time,child_attachments")
    Flowable<FBContainer> getFBData(@Path("fbId") String pageId, @Query("access_token") String accessToken);

    @GET("/{photoId}/attachments")
    Flowable<String> getFBPhotos(@Path("photoId") String photoId, @Query("access_token") String accessToken);
}
