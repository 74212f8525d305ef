/*
 * Application class that sets up process-wide state at startup and hands out feature modules that
 * it builds only when first asked. attachBaseContext applies the locale from LocaleHelper before
 * the base context is attached. onCreate then, in order, initialises NyConfig, crash reporting,
 * analytics and the event bus, builds the data configuration, two OkHttp clients and the Retrofit
 * services handed to TorlaNixApiClient, and registers activity lifecycle callbacks. Much of this
 * is stored on the AppHolder created first, and later steps read it back, such as dataConfig for
 * base URLs. The ModuleProvider getters load modules by class name behind double-checked locking,
 * and getRouter delegates to AppHolder.
 */
package com.torlanix;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieSyncManager;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.module.api.ModuleProvider;
import com.module.api.Router;
import com.module.api.RouterProvider;
import com.module.api.coupon.CouponModule;
import com.module.api.hotsale.HotSaleModule;
import com.module.api.info.InfoModule;
import com.module.api.login.LoginModule;
import com.module.api.promotion.PromotionModule;
import com.module.api.shoppingcart.ShoppingCartModule;
import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.analytics.AnalyticsRegistrar;
import com.torlanix.analytics.AppEventTracker;
import com.torlanix.appcontext.ContextHolder;
import com.torlanix.cms.CmsModule;
import com.torlanix.data.Builder;
import com.torlanix.data.DataLogger;
import com.torlanix.data.DataManager;
import com.torlanix.data.aes.AesCipher;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplate;
import com.torlanix.facebook.FacebookApiService;
import com.torlanix.facebook.FacebookManager;
import com.torlanix.module.base.DefaultBackground;
import com.torlanix.module.base.flags.FeatureFlags;
import com.torlanix.module.base.http.OkHttpClientFactory;
import com.torlanix.module.base.provider.environment.EnvironmentProvider;
import com.torlanix.module.base.provider.home.HomeComponentProvider;
import com.torlanix.module.base.provider.tracking.TrackerProvider;
import com.torlanix.module.base.startup.ThirdPartyInitializer;
import com.torlanix.module.base.ui.CmsColor;
import com.torlanix.module.base.util.VersionUtils;
import com.torlanix.module.config.NyConfig;
import com.torlanix.retrofit.EmptyApi2Service;
import com.torlanix.retrofit.EmptyGraphService;
import com.torlanix.retrofit.EmptyTrackService;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.retrofit.RetrofitFactory;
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
import com.torlanix.shophome.ShopHomeComponent;
import com.torlanix.shophome.ShopHomeTemplateHolder;
import com.torlanix.util.price.PriceFormatConfig;
import com.torlanix.util.price.PriceFormatter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusBuilder;
import de.greenrobot.event.EventBusException;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class NyApp extends TorlaNixApplication
        implements ModuleProvider, RouterProvider {

    private static final String TAG = NyApp.class.getSimpleName();
    /**
     * Created at the very start of attachBaseContext; onCreate then fills its dataConfig, OkHttp
     * clients, lifecycle callbacks and cmsModule.
     */
    private AppHolder appHolder;

    /**
     * Volatile so that the unlocked null check in each getter sees only a fully assigned
     * reference. Each field stays null until its getter succeeds.
     */
    private volatile ShoppingCartModule shoppingCartModule;
    private volatile InfoModule infoModule;
    private volatile CouponModule couponModule;
    private volatile LoginModule loginModule;
    private volatile HotSaleModule hotSaleModule;
    private volatile PromotionModule promotionModule;

    @Override
    protected void attachBaseContext(Context base) {
        appHolder = new AppHolder(this);

        // When the build fingerprint is "robolectric", locale wrapping is skipped and super
        // receives the unwrapped base.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            // An appLocale of "none" clears the lock flag, so wrapContext then changes the locale
            // only if an alien locale is set.
            if (NyConfig.getInstance().appLocale.equals("none")) {
                LocaleHelper.unlockLocale(base);
            }
            base = LocaleHelper.wrapContext(base);
        }

        super.attachBaseContext(base);
        // MultiDex.install runs after super.attachBaseContext because it needs the attached base
        // context.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // NyConfig.init runs before any of the NyConfig getters in this method.
        NyConfig.init(this);
        // An existing ContextHolder is kept; a new one is created only when none is set.
        if (ContextHolder.instance == null) {
            ContextHolder.instance = new ContextHolder(this);
        }
        AnalyticsManager.init(new AnalyticsManager.Options(AppHolder.application));
        Crashlytics crashlytics = new Crashlytics.Builder().disabled(false).build();
        Fabric.with(AppHolder.application, crashlytics);
        if (NyConfig.isStethoEnabled()) {
            Stetho.initializeWithDefaults(AppHolder.application);
        }
        try {
            // sendNoSubscriberEvent(false) stops the bus from posting a NoSubscriberEvent for
            // events that no subscriber receives. installDefaultEventBus throws EventBusException
            // when a default bus already exists, and that exception is swallowed, so the existing
            // bus stays in use.
            EventBusBuilder eventBusBuilder = EventBus.builder();
            eventBusBuilder.sendNoSubscriberEvent(false);
            eventBusBuilder.installDefaultEventBus();
        } catch (EventBusException ignored) {
        }
        // These implementations are placed into provider singletons so other modules reach them
        // through getInstance.
        TrackerProvider.getInstance().tracker = new AppEventTracker();
        HomeComponentProvider.getInstance().component = new ShopHomeComponent();
        // CookieSyncManager is created only when VersionUtils.isLollipop() returns false.
        if (!VersionUtils.isLollipop()) {
            CookieSyncManager.createInstance(AppHolder.application);
        }
        String currencyCode = NyConfig.getCurrencyCode();
        String currencyFormat = NyConfig.getCurrencyFormat();
        // PriceFormatter.instance is replaced with one built from the configured currency code and
        // format.
        PriceFormatConfig priceFormatConfig = new PriceFormatConfig(currencyCode, currencyFormat);
        PriceFormatter.instance = new PriceFormatter(priceFormatConfig);
        MemberInfo memberInfo = new MemberInfo();
        // A card id of -1 sets no identifier, while an id of 42 would give "MemberCardId:42".
        if (memberInfo.getMemberCardId().longValue() != -1L) {
            Crashlytics.setUserIdentifier("MemberCardId:" + memberInfo.getMemberCardId());
        }
        // These keys are read straight from NyConfig, with the same numeric literal that is later
        // passed to Builder, so crash reports carry the host names this process uses.
        CrashlyticsCore core = Crashlytics.getInstance().core;
        core.setInt("NyConfig.SHOP_ID", 30231);
        core.setString("NyConfig.API_SERVER_HOST_NAME", NyConfig.getApiServerHostName());
        core.setString("NyConfig.API2_SERVER_HOST_NAME", NyConfig.getApi2ServerHostName());
        core.setString("NyConfig.CDN_SERVER_HOST_NAME", NyConfig.getCdnServerHostName());
        core.setString("NyConfig.WEB_SERVER_HOST_NAME", NyConfig.getWebServerHostName());
        EnvironmentProvider.getInstance().callback = new AppHolder.EnvironmentCallback(appHolder);

        // Each setter's result is assigned back to builder, so the chain works whether the setters
        // return the same instance or a new one.
        Builder builder = new Builder(30231);
        builder = builder.webApiServer(NyConfig.getApiServerHostName());
        builder = builder.appDomainServer(NyConfig.getAppDomainHostName());
        builder = builder.api2Server(NyConfig.getApi2ServerHostName());
        builder = builder.cdnServer(NyConfig.getCdnServerHostName());
        builder = builder.ecouponServer(NyConfig.getECouponServerHostName());
        builder = builder.websiteDomain(NyConfig.getWebServerHostName());
        builder = builder.trackDomain(NyConfig.getTrackServerHostName());
        byte[] aesKey = NyConfig.getAesKey();
        byte[] aesIv = NyConfig.getAesIv();
        byte[] aesSalt = NyConfig.getAesSalt();
        // The cipher gets NyConfig's key, IV and salt, and the logger is a DataLogger at
        // Log.DEBUG.
        builder = builder.aesCipher(new AesCipher(aesKey, aesIv, aesSalt))
                .logger(new DataLogger(Log.DEBUG));
        builder = builder.appVer(NyConfig.getAppVersion());
        builder = builder.enableDataDroidLog(NyConfig.isDataDroidLogEnabled());
        builder = builder.enableSSL(!NyConfig.isSslDisabled());
        builder = builder.isOverrideHostNameVerify(NyConfig.isOverrideHostNameVerify());
        builder = builder.locationMemberModule(NyConfig.getLocationMemberModule());
        // Debug is fixed to false, whatever NyConfig holds.
        builder = builder.isDebug(false);
        builder = builder.cmsServerHostName(NyConfig.getCmsServerHostName());
        builder = builder.appCdnServer(NyConfig.getAppCdnServerHostName());
        // The built config is kept on appHolder because the Retrofit base URLs below read its host
        // fields.
        appHolder.dataConfig = builder.graphQLHostName(NyConfig.getGraphQLHostName()).build();
        DataManager.init(appHolder.dataConfig);
        FeatureFlags.setLevel(0);
        DefaultBackground.init(AppHolder.application, R.color.bg_default);
        // The shop home template JSON is parsed with DataManager.gson and stored in the holder
        // singleton.
        ShopHomeTemplateHolder.getInstance().template =
                DataManager.gson.fromJson(AppHolder.getShopHomeTemplateJson(), ShopHomeTemplate.class);

        // Application interceptors run in list order: the header, cookie and response interceptors
        // come first and logging comes last, so the logged request includes what the earlier ones
        // add. Both OkHttp clients share this list.
        List<Interceptor> interceptors = new ArrayList<>();
        List<Interceptor> networkInterceptors = new ArrayList<>();
        interceptors.add(new AppHolder.HeaderInterceptor(appHolder));
        interceptors.add(new AppHolder.CookieInterceptor(appHolder));
        interceptors.add(new AppHolder.ResponseInterceptor(appHolder));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new AppHolder.HttpLogger(appHolder));
        // Level.BODY logs full request and response bodies through AppHolder.HttpLogger.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        interceptors.add(loggingInterceptor);
        // Stetho's network interceptor is added under the same flag that initialised Stetho above.
        if (NyConfig.isStethoEnabled()) {
            networkInterceptors.add(new StethoInterceptor());
        }
        appHolder.okHttpClient = OkHttpClientFactory.create(appHolder.dataConfig, interceptors, networkInterceptors);

        TrackService trackService;
        // With tracking off, an EmptyTrackService is used instead, so TorlaNixApiClient always
        // receives a non-null TrackService.
        if (NyConfig.getInstance().trackEnabled) {
            trackService = RetrofitFactory.setup(new Retrofit.Builder().baseUrl("https://" + appHolder.dataConfig.trackDomain), appHolder.okHttpClient)
                    .build().create(TrackService.class);
        } else {
            trackService = new EmptyTrackService();
        }
        WebApiService webApiService = RetrofitFactory.setup(new Retrofit.Builder().baseUrl("https://" + appHolder.dataConfig.webApiServer), appHolder.okHttpClient)
                .build().create(WebApiService.class);
        // DynamicApiService gets a fixed base URL rather than a host from dataConfig.
        DynamicApiService dynamicApiService = RetrofitFactory.setup(new Retrofit.Builder()
                .baseUrl("https://mean.nothing.domain"), appHolder.okHttpClient).build().create(DynamicApiService.class);
        Api2Service api2Service;
        // With api2 disabled, EmptyApi2Service is used instead, as with tracking above.
        if (NyConfig.getInstance().isApi2Enabled()) {
            api2Service = RetrofitFactory.setup(new Retrofit.Builder().baseUrl("https://" + appHolder.dataConfig.api2Server), appHolder.okHttpClient)
                    .build().create(Api2Service.class);
        } else {
            api2Service = new EmptyApi2Service();
        }
        ECouponService eCouponService = RetrofitFactory.setup(new Retrofit.Builder().baseUrl("https://" + appHolder.dataConfig.ecouponServer), appHolder.okHttpClient)
                .build().create(ECouponService.class);
        // CdnService comes from RetrofitFactory.createCdnService rather than from
        // dataConfig.cdnServer here.
        CdnService cdnService = RetrofitFactory.createCdnService(appHolder.okHttpClient);
        // The app CDN host is read from NyConfig rather than from dataConfig.
        AppCdnService appCdnService = RetrofitFactory.setup(new Retrofit.Builder().baseUrl("https://" + NyConfig.getAppCdnServerHostName()), appHolder.okHttpClient)
                .build().create(AppCdnService.class);
        FacebookApiService facebookApiService = RetrofitFactory.setup(new Retrofit.Builder().baseUrl(FacebookManager.getGraphBaseUrl()), appHolder.okHttpClient)
                .build().create(FacebookApiService.class);
        CmsService cmsService = RetrofitFactory.setup(new Retrofit.Builder().baseUrl("https://" + appHolder.dataConfig.cmsServerHostName), appHolder.okHttpClient)
                .build().create(CmsService.class);

        // The network interceptors are copied so that LoginInterceptor goes only into the login
        // client's list, leaving the list given to the main client as it was.
        List<Interceptor> loginNetworkInterceptors = new ArrayList<>(networkInterceptors);
        loginNetworkInterceptors.add(new AppHolder.LoginInterceptor(appHolder));
        appHolder.loginOkHttpClient = OkHttpClientFactory.create(appHolder.dataConfig, interceptors, loginNetworkInterceptors);
        // Uses the same host as WebApiService, but its requests go through loginOkHttpClient and
        // so through LoginInterceptor.
        LoginApiService loginApiService = RetrofitFactory.setup(new Retrofit.Builder().baseUrl("https://" + appHolder.dataConfig.webApiServer), appHolder.loginOkHttpClient)
                .build().create(LoginApiService.class);
        GraphService graphService;
        // An empty GraphQL host name in NyConfig selects EmptyGraphService; otherwise the URL uses
        // dataConfig.graphQLHostName.
        if (NyConfig.getGraphQLHostName().isEmpty()) {
            graphService = new EmptyGraphService();
        } else {
            graphService = RetrofitFactory.setup(new Retrofit.Builder().baseUrl("https://" + appHolder.dataConfig.graphQLHostName), appHolder.okHttpClient)
                    .build().create(GraphService.class);
        }
        // Every service must exist by this point. The arguments are positional, so keep their
        // order in step with TorlaNixApiClient.init.
        TorlaNixApiClient.init(webApiService, api2Service, eCouponService, trackService, cdnService, loginApiService,
                cmsService, dynamicApiService, appCdnService, graphService);
        // The Facebook service goes to FacebookManager instead of TorlaNixApiClient.
        FacebookManager.setApiService(facebookApiService);

        // Starts only after TorlaNixApiClient.init, so the API services are already set when the
        // initializer runs.
        appHolder.getAppInitializer().start();
        AnalyticsRegistrar.register(AppHolder.application);
        // The ActivityTracker is kept on appHolder, while ForegroundCallbacks is registered
        // without a stored reference.
        appHolder.activityLifecycleCallbacks = new AppHolder.ActivityTracker(appHolder);
        AppHolder.application.registerActivityLifecycleCallbacks(appHolder.activityLifecycleCallbacks);
        AppHolder.application.registerActivityLifecycleCallbacks(new AppHolder.ForegroundCallbacks(appHolder));
        try {
            // CmsContext is loaded by name; any exception is swallowed, and cmsModule keeps its
            // previous value.
            appHolder.cmsModule = (CmsModule) Class.forName("com.torlanix.cms.CmsContext").newInstance();
        } catch (Exception e) {
        }
        // ThirdPartyInitializer receives the enabled flag and the key from NyConfig.
        ThirdPartyInitializer.init(AppHolder.application, NyConfig.isThirdPartyEnabled(), NyConfig.getThirdPartyKey());
        CmsColor.init(AppHolder.application);
    }

    @Override
    public final ShoppingCartModule getShoppingCartModule() {
        // Double-checked lazy creation: the unlocked check skips the lock once the module exists,
        // and the locked recheck stops two threads from creating it twice. The lock is the
        // interface's Class object, so each getter locks on its own. Any exception from loading,
        // casting or init is swallowed, the method returns null and the next call tries again.
        if (shoppingCartModule == null) {
            try {
                synchronized (ShoppingCartModule.class) {
                    if (shoppingCartModule == null) {
                        Class<?> moduleClass = Class
                                .forName(
                                        "com.torlanix.module.shoppingcart.b");
                        // The field is assigned only after init() returns, so a failed init()
                        // leaves it null and the next call tries again.
                        ShoppingCartModule module =
                                (ShoppingCartModule) moduleClass.newInstance();
                        module.init();
                        shoppingCartModule = module;
                    }
                }
            } catch (Exception e) {
            }
        }
        return shoppingCartModule;
    }

    @Override
    public final Router getRouter() {
        return appHolder.getRouter();
    }


    @Override
    public final CouponModule getCouponModule() {
        // Same pattern as getShoppingCartModule, but init receives this application.
        if (couponModule == null) {
            try {
                synchronized (CouponModule.class) {
                    if (couponModule == null) {
                        Class<?> moduleClass = Class
                                .forName(
                                        "com.torlanix.module.coupon.a");
                        CouponModule module =
                                (CouponModule) moduleClass.newInstance();
                        module.init(this);
                        couponModule = module;
                    }
                }
            } catch (Exception e) {
            }
        }
        return couponModule;
    }

    @Override
    public final HotSaleModule getHotSaleModule() {
        // Same pattern, but the instance is assigned straight from newInstance with no init step.
        if (hotSaleModule == null) {
            try {
                synchronized (HotSaleModule.class) {
                    if (hotSaleModule == null) {
                        Class<?> moduleClass = Class
                                .forName(
                                        "com.torlanix.module.hotsale.a");
                        hotSaleModule =
                                (HotSaleModule) moduleClass.newInstance();
                    }
                }
            } catch (Exception e) {
            }
        }
        return hotSaleModule;
    }

    @Override
    public final InfoModule getInfoModule() {
        // Same pattern, with a no-argument init before the field is set.
        if (infoModule == null) {
            try {
                synchronized (InfoModule.class) {
                    if (infoModule == null) {
                        Class<?> moduleClass = Class
                                .forName(
                                        "com.torlanix.module.infomodule.a");
                        InfoModule module =
                                (InfoModule) moduleClass.newInstance();
                        module.init();
                        infoModule = module;
                    }
                }
            } catch (Exception e) {
            }
        }
        return infoModule;
    }

    @Override
    public final LoginModule getLoginModule() {
        // As in getCouponModule, init receives this application before the field is set.
        if (loginModule == null) {
            try {
                synchronized (LoginModule.class) {
                    if (loginModule == null) {
                        Class<?> moduleClass = Class.forName("com.torlanix.module.login.c");
                        LoginModule module = (LoginModule) moduleClass.newInstance();
                        module.init(this);
                        loginModule = module;
                    }
                }
            } catch (Exception e) {
            }
        }
        return loginModule;
    }

    @Override
    public final PromotionModule getPromotionModule() {
        // Same pattern, with a no-argument init before the field is set.
        if (promotionModule == null) {
            try {
                synchronized (PromotionModule.class) {
                    if (promotionModule == null) {
                        Class<?> moduleClass = Class.forName("com.torlanix.module.promotion.a");
                        PromotionModule module = (PromotionModule) moduleClass.newInstance();
                        module.init();
                        promotionModule = module;
                    }
                }
            } catch (Exception e) {
            }
        }
        return promotionModule;
    }

}
