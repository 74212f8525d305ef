/*
 * Static facade over the Retrofit service interfaces. init stores one implementation of each
 * service, and every public call forwards its arguments to the matching service and composes the
 * result with ApiTransformer. The services live in static fields, so init must run before any
 * request, or the call throws NullPointerException on the null field. updateCdnService replaces
 * only the CDN service. Methods that take a JSON string wrap it in an application/json request
 * body first.
 */
package com.torlanix.retrofit;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.censor.CensorInfo;
import com.torlanix.data.model.cms.model.CmsStatus;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.openapp.AppNotificationData;
import com.torlanix.data.model.openapp.AppProfile;
import com.torlanix.data.model.openapp.GetShopStaticSetting;
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode;
import com.torlanix.data.model.pythia.PythiaConfig;
import com.torlanix.data.model.shopapp.ShopContractSetting;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.AppCdnService;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.CmsService;
import com.torlanix.retrofit.apiservice.DynamicApiService;
import com.torlanix.retrofit.apiservice.ECouponService;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.TrackService;
import com.torlanix.retrofit.apiservice.WebApiService;
import com.torlanix.retrofit.graphql.GraphService;
import com.torlanix.rx.ApiTransformer;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Entry point of every API call: each runs on the io scheduler and answers on the main thread.
 */
public final class TorlaNixApiClient {

    /**
     * These are plain statics with no volatile or locking. init and updateCdnService write them,
     * and every request method reads them at call time.
     */
    private static WebApiService webApiService;
    private static Api2Service api2Service;
    private static ECouponService eCouponService;
    private static TrackService trackService;
    /**
     * The only field replaced after init, through updateCdnService.
     */
    private static CdnService cdnService;
    private static LoginApiService loginApiService;
    private static CmsService cmsService;
    private static DynamicApiService dynamicApiService;
    private static AppCdnService appCdnService;
    private static GraphService graphService;

    /**
     * Stores each implementation exactly as given, and may be called again to replace all ten at
     * once.
     */
    public static void init(WebApiService webApi, Api2Service api2, ECouponService eCoupon, TrackService track,
                            CdnService cdn, LoginApiService loginApi, CmsService cms, DynamicApiService dynamicApi,
                            AppCdnService appCdn, GraphService graph) {
        webApiService = webApi;
        api2Service = api2;
        eCouponService = eCoupon;
        trackService = track;
        cdnService = cdn;
        loginApiService = loginApi;
        cmsService = cms;
        dynamicApiService = dynamicApi;
        appCdnService = appCdn;
        graphService = graph;
    }

    /**
     * Affects only Flowables built after this call, because getAppNotification reads cdnService
     * when it is invoked, not when it is subscribed.
     */
    public static void updateCdnService(CdnService cdn) {
        cdnService = cdn;
    }

    /**
     * The service call is created first and then composed, and Retrofit's RxJava Flowables are
     * cold, so no request is sent until subscription.
     */
    private static <T> Flowable<T> wrap(Flowable<T> call) {
        return call.compose(new ApiTransformer<T>());
    }

    public static Flowable<PythiaConfig> getPythiaConfig() {
        return wrap(appCdnService.getPythiaConfig());
    }

    public static Flowable<CensorInfo> getCensorInfo(String appVersion, int shopId, String appIdentifier, int osType) {
        return wrap(webApiService.getCensorInfo(appVersion, shopId, appIdentifier, osType));
    }

    public static Flowable<CmsStatus> getCmsStatus(int shopId) {
        return wrap(cmsService.getCmsStatus(shopId));
    }

    public static Flowable<AppNotificationData> getAppNotification() {
        return wrap(cdnService.getAppNotification());
    }

    public static Flowable<ReturnCode> checkLoginToken() {
        return wrap(loginApiService.checkLoginToken());
    }

    public static Flowable<AppProfile> getAppProfile(int shopId) {
        return wrap(webApiService.getAppProfile(shopId));
    }

    public static Flowable<ShopContractSetting> getShopContractSetting(int shopId) {
        return wrap(webApiService.getShopContractSetting(shopId));
    }

    public static Flowable<GetShopStaticSetting> getShopStaticSetting(int shopId, String appIdentifier) {
        return wrap(webApiService.getShopStaticSetting(shopId, appIdentifier));
    }

    public static Flowable<VipMemberDataRoot> getVipMemberData(int shopId, String queryType) {
        return wrap(webApiService.getVipMemberData(shopId, queryType));
    }

    /**
     * Registration sends the device uuid together with the shop id, while the later update
     * identifies the device by guid and sends no shop id.
     */
    public static Flowable<ReturnCode> registerGcmToken(String uuid, int shopId, String regId, String advertisingId,
                                                        String appIdentifier) {
        return wrap(webApiService.registerGcmToken(uuid, shopId, regId, advertisingId, appIdentifier));
    }

    public static Flowable<ReturnCode> updateGcmToken(String guid, String regId, String advertisingId,
                                                      String appIdentifier) {
        return wrap(webApiService.updateGcmToken(guid, regId, advertisingId, appIdentifier));
    }

    /**
     * Gets the raw body text, because the Scalars converter added in RetrofitFactory handles
     * String before Gson.
     */
    public static Flowable<String> getShoppingCartCount(int shopId) {
        return wrap(webApiService.getShoppingCartCount(shopId));
    }

    /**
     * If the stored track service is EmptyTrackService, the result completes at once without
     * emitting anything.
     */
    public static Flowable<String> trackEvent(String category, String action, String label) {
        return wrap(trackService.trackEvent(category, action, label));
    }

    /**
     * The Scalars converter parses the body text as an integer, so "5" gives 5, and a non-numeric
     * body ends the Flowable with an error.
     */
    public static Flowable<Integer> getSkuQtyLimit(int shopId, int skuId) {
        return wrap(webApiService.getSkuQtyLimit(shopId, skuId));
    }

    /**
     * requestJson goes out verbatim as the body and is not checked here.
     */
    public static Flowable<PromotionEngineCalculateReturnCode> calculatePromotionEngine(String requestJson) {
        return wrap(webApiService.calculatePromotionEngine(json(requestJson)));
    }

    public static Flowable<ReturnCode> deleteShoppingCartItem(int shopId, int salePageId, int skuId) {
        return wrap(webApiService.deleteShoppingCartItem(shopId, salePageId, skuId));
    }

    public static Flowable<ReturnCode> moveBasketToShoppingCart(String requestJson) {
        return wrap(webApiService.moveBasketToShoppingCart(json(requestJson)));
    }

    /**
     * RequestBody.create encodes the text using the media type's charset, here UTF-8.
     */
    private static RequestBody json(String json) {
        return RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
    }
}
