/*
 * Retrofit declarations of the main web API that TorlaNixApiClient calls. GET endpoints pass their
 * inputs as query parameters, form POSTs send them as URL-encoded fields, and the promotion
 * calculation and basket move take a prebuilt JSON body. Every path is relative, so it resolves
 * against the base URL of the Retrofit instance that creates this interface.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.censor.CensorInfo;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.openapp.AppProfile;
import com.torlanix.data.model.openapp.GetShopStaticSetting;
import com.torlanix.data.model.shopapp.ShopContractSetting;

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WebApiService {

    @GET("api/censor/info")
    Flowable<CensorInfo> getCensorInfo(@Query("appVersion") String appVersion, @Query("shopId") int shopId,
                                       @Query("appIdentifier") String appIdentifier, @Query("osType") int osType);

    @GET("api/app/profile")
    Flowable<AppProfile> getAppProfile(@Query("shopId") int shopId);

    @GET("api/shop/contract-setting")
    Flowable<ShopContractSetting> getShopContractSetting(@Query("shopId") int shopId);

    @GET("api/shop/static-setting")
    Flowable<GetShopStaticSetting> getShopStaticSetting(@Query("shopId") int shopId,
                                                        @Query("appIdentifier") String appIdentifier);

    @GET("api/member/vip")
    Flowable<VipMemberDataRoot> getVipMemberData(@Query("shopId") int shopId, @Query("queryType") String queryType);

    @FormUrlEncoded
    @POST("api/app/register")
    Flowable<ReturnCode> registerGcmToken(@Field("uuid") String uuid, @Field("shopId") int shopId,
                                          @Field("regId") String regId, @Field("advertisingId") String advertisingId,
                                          @Field("appIdentifier") String appIdentifier);

    @FormUrlEncoded
    @POST("api/app/register/update")
    Flowable<ReturnCode> updateGcmToken(@Field("guid") String guid, @Field("regId") String regId,
                                        @Field("advertisingId") String advertisingId,
                                        @Field("appIdentifier") String appIdentifier);

    /**
     * The body is the plain count, e.g. "3".
     */
    @GET("api/shoppingcart/count")
    Flowable<String> getShoppingCartCount(@Query("shopId") int shopId);

    /**
     * The answer is a bare number, which the Scalars converter parses into an Integer.
     */
    @GET("api/promotion/sku/qty-limit")
    Flowable<Integer> getSkuQtyLimit(@Query("shopId") int shopId, @Query("skuId") int skuId);

    @POST("api/promotion/engine/calculate")
    Flowable<PromotionEngineCalculateReturnCode> calculatePromotionEngine(@Body RequestBody body);

    /**
     * The Java parameter skuId goes out as the form field saleProductSKUId.
     */
    @FormUrlEncoded
    @POST("api/shoppingcart/item/delete")
    Flowable<ReturnCode> deleteShoppingCartItem(@Field("shopId") int shopId, @Field("salePageId") int salePageId,
                                                @Field("saleProductSKUId") int skuId);

    @POST("api/shoppingcart/basket")
    Flowable<ReturnCode> moveBasketToShoppingCart(@Body RequestBody body);
}
