/*
 * Runs the app's startup screen. On each resume it checks the network, tints the background and
 * starts several startup requests at once: censor info, CMS status, an optional Pythia config, the
 * Firebase dynamic link, the Facebook deferred app link, and a chain that goes from advertising id
 * through notification status, push token, login check and app profile to the shop settings. Each
 * request stores its result in preferences or singletons, sets its own done boolean and ApiFlag,
 * then calls navigateIfReady. When all nine done booleans are true, navigateIfReady posts
 * navigateRunnable, which picks the next activity from the launch intent, the dynamic link or the
 * app link. Errors in the chain or in push registration switch to an offline view whose retry
 * button restarts the requests.
 */
package com.torlanix;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.torlanix.analytics.AdvertisingIdManager;
import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.apiflag.ApiFlagHelper;
import com.torlanix.apiflag.ApiFlagHelper.ApiFlag;
import com.torlanix.auth.ThirdPartyAuthPreference;
import com.torlanix.cms.CmsContext;
import com.torlanix.data.ApiReturnCode;
import com.torlanix.data.DataConfig;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.censor.CensorInfo;
import com.torlanix.data.model.cms.model.CmsStatus;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.openapp.AppNotificationData;
import com.torlanix.data.model.openapp.AppProfile;
import com.torlanix.data.model.openapp.GetShopStaticSetting;
import com.torlanix.data.model.pythia.PythiaConfig;
import com.torlanix.data.model.shopapp.ShopContractSetting;
import com.torlanix.data.model.shopapp.ShopContractSettingData;
import com.torlanix.facebook.DeferredLinkListener;
import com.torlanix.facebook.FacebookManager;
import com.torlanix.facebook.applink.AppLinkHolder;
import com.torlanix.landing.LandingLogger;
import com.torlanix.main.WelcomeOfflineView;
import com.torlanix.memberzone.MemberZoneHelper;
import com.torlanix.module.base.censor.CensorManager;
import com.torlanix.module.base.ga.tracker.EventTracker;
import com.torlanix.module.base.pref.CmsConfigPreference;
import com.torlanix.module.base.report.ErrorReporter;
import com.torlanix.module.base.retrofit.ApiSubscriber;
import com.torlanix.module.base.retrofit.DisposableHolder;
import com.torlanix.module.base.retrofit.activity.ToolbarActivity;
import com.torlanix.module.base.ui.AppContextProvider;
import com.torlanix.module.base.ui.CmsColor;
import com.torlanix.module.base.ui.CmsColorType;
import com.torlanix.module.base.util.NetworkUtils;
import com.torlanix.module.config.AppConfig;
import com.torlanix.preference.cookie.CookiePreference;
import com.torlanix.retrofit.ApiLogger;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.retrofit.ServiceFactory;
import com.torlanix.shopapp.ShopAppPreference;
import com.torlanix.state.AppState;
import com.torlanix.util.AppLog;
import com.torlanix.util.GcmState;
import com.torlanix.util.IntentNavigator;

import debug.DebugConfig;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WelcomePageActivity extends ToolbarActivity {

    /**
     * Shared logger singleton. onCreate enables it, navigateIfReady writes the done-flag snapshot
     * to it, and onDestroy empties its buffer and disables it.
     */
    ApiLogger apiLogger;

    /**
     * Holds one ApiFlag per startup step, keyed by name. onPause and showOffline turn it into a
     * status map for error reports, so only the flag put last under a key is reported.
     */
    private ApiFlagHelper apiFlags;

    /**
     * Created the first time showOffline runs and then kept. Once it is non-null, later
     * showOffline calls show the dialog instead of inflating the offline layout again.
     */
    WelcomeOfflineView offlineView;

    /**
     * Built together with offlineView and shown only from the second showOffline call onward. Its
     * button hides the offline layout.
     */
    private OfflineDialog offlineDialog;

    /**
     * Created while the activity is constructed on the main thread, so navigateRunnable posted to
     * it runs on the main thread. onDestroy removes a pending post.
     */
    final Handler handler = new Handler();

    /**
     * Used by the offline view's login button to open the login screen.
     */
    private MemberZoneHelper memberZone;

    /**
     * Shows the server's offline message when the notification status is not online.
     */
    private DialogHelper dialogHelper;

    // region ApiFlag
    /**
     * API flag - getcdnhost.
     */
    private ApiFlag cdnHostFlag;

    /**
     * API flag - getshopcontractsetting.
     */
    private ApiFlag shopContractFlag;

    /**
     * API flag - getgcm.
     */
    ApiFlag gcmFlag;

    /**
     * API flag - getfdl.
     */
    private ApiFlag fdlFlag;

    /**
     * API flag - fromfdl.
     */
    private ApiFlag fromFdlFlag;

    /**
     * API flag - getshopcontractsetting (shop static setting).
     */
    private ApiFlag shopStaticFlag;

    /**
     * API flag - cmssettingback.
     */
    private ApiFlag cmsFlag;

    /**
     * API flag - censorinfo.
     */
    private ApiFlag censorFlag;

    // endregion ApiFlag

    /**
     * 廣告 ID.
     */
    private AdvertisingIdManager advertisingIdManager;

    /**
     * Done flags for the startup steps, reset to false by initApiFlags. navigateIfReady needs all
     * of them, plus pythiaDone, to be true. True means finished, not succeeded. censorDone,
     * cmsDone, fdlDone and pythiaDone are also set on error, while gcmDone is set only on success
     * or when no registration request is made.
     */
    boolean gcmDone;

    boolean cdnHostDone;

    /**
     * Set by the Facebook deferred-link callback whether or not a link arrived.
     */
    boolean facebookTriggered;

    boolean shopContractDone;

    boolean shopCustomDone;

    boolean cmsDone;

    boolean censorDone;

    boolean fdlDone;

    /**
     * Set true at once when Pythia is disabled. initApiFlags resets it, so this initializer only
     * matters before the first startRequests.
     */
    boolean pythiaDone = false;

    /**
     * Set only when the dynamic link data carries a link, and navigateRunnable then opens
     * MainActivity with dynamicLinkUri as its data. initApiFlags resets fromFdl but leaves
     * dynamicLinkUri as it was.
     */
    private boolean fromFdl;
    private Uri dynamicLinkUri;

    /**
     * Receives the Facebook deferred app link. navigateRunnable uses it only when the launch
     * intent names no target activity and no dynamic link arrived.
     */
    private AppLinkHolder appLinkHolder;

    /**
     * Collects the Rx subscriptions of the startup requests so startRequests and onPause can
     * cancel them together. The Firebase and Facebook callbacks are not in it, so they are not
     * cancelled.
     */
    private DisposableHolder disposables = new DisposableHolder();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // onCreate only prepares helpers and records analytics. Requests start from onResume, so
        // they run again each time the activity resumes.
        super.onCreate(savedInstanceState);

        this.memberZone = new MemberZoneHelper();

        this.advertisingIdManager = AdvertisingIdManager.getInstance();

        this.apiLogger = ApiLogger.getInstance();
        // Stays enabled for the screen's lifetime; onDestroy turns it off.
        this.apiLogger.enabled = true;

        AnalyticsManager.initSession();
        DebugConfig.getInstance().enabled = false;

        // 初始化首頁 ApiRequest 狀態
        this.dialogHelper = new DialogHelper(this);
        this.appLinkHolder = new AppLinkHolder();
        this.apiFlags = new ApiFlagHelper();

        AnalyticsManager.trackAppLaunch(this);

        // The url extra is used twice: here it is tracked as a deep link, and on the default path
        // of navigateRunnable it becomes the MainActivity intent data. A missing or empty value is
        // skipped here.
        final String url = this.getIntent().getStringExtra("com.torlanix.welcomepageactivity.url");
        if (url != null && !url.isEmpty()) {
            final Uri uri = Uri.parse(url);
            if (uri != null) {
                AnalyticsManager.trackDeepLink(uri);
            }
        }

        enableBaseCheck = false;
    }

    /**
     * Welcome Page Activity 會檢查幾件事情 PythiaConfig, CensorInfo, CMS,
     * DynamicLink, AdvertisingId等等.
     * */
    @Override
    public void onResume() {
        super.onResume();

        // When AppConfig asks for a reset, the shared AppState is disabled before any request
        // runs.
        if (AppConfig.getInstance().shouldResetState()) {
            AppState.getInstance().setEnabled(false);
        }

        // Without network no request starts and no done flag is set. Navigation then waits for the
        // retry button or a later resume.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.showOffline();
            return;
        }

        // The layout is set again on every online resume, replacing an offline layout shown
        // earlier. offlineView still keeps its old reference.
        this.setContentView(R.layout.welcome_page);

        final View welcomeRoot = this.findViewById(R.id.welcome_root);
        final CmsColor cmsColor = CmsColor.getInstance();

        // 如果有設定 Background image or Color,則把預設的Backgound顏色換成Theme Color.
        int color = AppContextProvider.getDefaultBackgroundColor();
        // AppConfig's theme color is the fallback used only when a custom theme exists but the CMS
        // has no main theme color.
        String code = AppConfig.getInstance().getThemeColor();
        String key = CmsColorType.mainThemeColor.name();

        // Worked case: with a custom theme and a CMS main color, the CMS color wins. With a custom
        // theme but no CMS color, the AppConfig theme color is used. Without a custom theme, the
        // default background stays. Color.parseColor throws IllegalArgumentException for a string
        // it cannot parse.
        if (cmsColor.hasCustomTheme()) {
            String mainColor = cmsColor.getColor(key);
            if (mainColor != null) {
                color = Color.parseColor(mainColor);
            } else {
                color = Color.parseColor(code);
            }
            // The CMS value goes into the shared cache only if the key is absent. This can store
            // null when the CMS had no main color.
            if (!CmsColor.colorCache.containsKey(key)) {
                CmsColor.colorCache.put(key, mainColor);
            }
        }

        welcomeRoot.setBackgroundColor(color);

        this.startRequests();
    }

    long startTime;

    /**
     * 初始化APIRequest Prefetch.
     */
    private void startRequests() {
        // Cancels the Rx requests of a previous run and empties the flag map before initApiFlags
        // resets the done flags and refills the map. Reversing this order would let old
        // subscriptions update the new run's flags, or would wipe the new entries.
        this.disposables.compositeDisposable.clear();
        this.apiFlags.mMap.clear();
        this.initApiFlags();
        // startTime is the zero point for every timing sent by sendApiTiming and for the 10-second
        // check in onPause. It is set before any request starts.
        this.startTime = System.currentTimeMillis();
        this.requestSettings();

        this.checkDynamicLink();

        // With Pythia disabled the step counts as done at once. Success and error both mark it
        // done too, and then check navigation, since this step may be the last to finish.
        if (AppConfig.getInstance().isPythiaEnabled) {
            disposables.add(TorlaNixApiClient.getPythiaConfig().subscribeWith(new ApiSubscriber<PythiaConfig>() {
                @Override
                public void onNext(PythiaConfig pythiaConfig) {
                    // Stores whether the Pythia enable list contains this app's number. commit
                    // writes it synchronously, before navigateIfReady can move on.
                    CmsConfigPreference.getInstance().preferences.edit().putBoolean("com.torlanix.cms.preference.config.enable", pythiaConfig.getPythiaEnableList().contains(30231)).commit();
                    pythiaDone = true;
                    navigateIfReady();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    pythiaDone = true;
                    navigateIfReady();
                }
            }));
        } else {
            pythiaDone = true;
        }

        // facebookTriggered is set in every case, link or not. navigateIfReady is then run through
        // runOnUiThread so the check happens on the UI thread.
        FacebookManager.getInstance().fetchDeferredAppLink(this, new DeferredLinkListener() {

            @Override
            public void onLinkReceived(@Nullable Uri appLinkData) {
                if (appLinkData != null) {
                    // A non-null link is kept for navigateRunnable and tracked as a deep link.
                    appLinkHolder.targetUri = appLinkData;
                    AnalyticsManager.trackDeepLink(appLinkData);
                }

                // facebook trigger end.
                facebookTriggered = true;

                WelcomePageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        navigateIfReady();
                    }
                });
            }
        });
    }

    /**
     * Resets every done flag and fromFdl to false and seeds apiFlags with fresh entries. All of
     * these except the facebooktrigger entry are later replaced by flags that the request
     * callbacks mark, because those flags are put under the same keys.
     */
    private void initApiFlags() {
        pythiaDone = false;
        cdnHostDone = false;
        gcmDone = false;
        facebookTriggered = false;
        shopContractDone = false;
        cmsDone = false;
        shopCustomDone = false;
        censorDone = false;
        fdlDone = false;
        fromFdl = false;

        this.apiFlags.put("com.torlanix.apiflaghelper.getgcm", new ApiFlag("com.torlanix.apiflaghelper.getgcm"));
        this.apiFlags.put("com.torlanix.apiflaghelper.facebooktrigger", new ApiFlag("com.torlanix.apiflaghelper.facebooktrigger"));
        this.apiFlags.put("com.torlanix.apiflaghelper.getshopcontractsetting", new ApiFlag("com.torlanix.apiflaghelper.getshopcontractsetting"));
        this.apiFlags.put("com.torlanix.apiflaghelper.cmssettingback", new ApiFlag("com.torlanix.apiflaghelper.cmssettingback"));
        this.apiFlags.put("com.torlanix.apiflaghelper.getshopcontractsetting", new ApiFlag("com.torlanix.apiflaghelper.getshopcontractsetting"));
        this.apiFlags.put("com.torlanix.apiflaghelper.censorinfo", new ApiFlag("com.torlanix.apiflaghelper.censorinfo"));
        this.apiFlags.put("com.torlanix.apiflaghelper.getfdl", new ApiFlag("com.torlanix.apiflaghelper.getfdl"));
        this.apiFlags.put("com.torlanix.apiflaghelper.fromfdl", new ApiFlag("com.torlanix.apiflaghelper.fromfdl"));
    }

    /**
     * Starts three independent request groups at once: censor info, CMS status and the
     * advertising-id chain. Censor and CMS failures still mark their step done, so they never
     * block navigation. An error in the chain instead ends in showOffline.
     */
    private void requestSettings() {
        // CensorInfo request
        this.censorFlag = new ApiFlag("com.torlanix.apiflaghelper.censorinfo");
        this.apiFlags.put("com.torlanix.apiflaghelper.censorinfo", this.censorFlag);
        // With censoring off, the step counts as done and successful at once, before any callback
        // can call navigateIfReady.
        if (CensorManager.getInstance().isCensorEnabled()) {
            disposables.add(TorlaNixApiClient.getCensorInfo(AppConfig.getInstance().getAppVersion(), 30231, AppConfig.getInstance().getAppIdentifier(), 50)
                    .subscribeWith(new ApiSubscriber<CensorInfo>() {
                        @Override
                        public void onNext(CensorInfo censorInfo) {
                            CensorManager.getInstance().setCensorInfo(censorInfo);
                            censorTime = System.currentTimeMillis() - startTime;
                            sendApiTiming("cs", censorTime);
                            censorDone = true;
                            censorFlag.markSuccess();
                            navigateIfReady();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed censor request still sets censorDone, so startup goes on
                            // without censor info, and the failure stays visible only on the flag.
                            censorDone = true;
                            censorFlag.markFailure();
                            navigateIfReady();
                        }
                    }));
        } else {
            censorDone = true;
            this.censorFlag.markSuccess();
        }

        // CmsSettingBack request.
        this.cmsFlag = new ApiFlag("com.torlanix.apiflaghelper.cmssettingback");
        this.apiFlags.put("com.torlanix.apiflaghelper.cmssettingback", this.cmsFlag);
        // CMS status is fetched on every run. The response is stored as JSON on the flag for error
        // reports.
        disposables.add(CmsContext.getInstance().fetchCmsStatus()
                .subscribeWith(new ApiSubscriber<CmsStatus>() {
                    @Override
                    public void onNext(CmsStatus cmsStatus) {
                        cmsTime = System.currentTimeMillis() - startTime;
                        cmsFlag.addMessage("cmsStatus: " + DataConfig.JsonUtils.toJson(cmsStatus, CmsStatus.class));
                        sendApiTiming("cms", cmsTime);
                        cmsDone = true;
                        cmsFlag.markSuccess();
                        navigateIfReady();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cmsDone = true;
                        cmsFlag.addMessage("cmsStatus onError, throwable: " + e.getMessage());
                        cmsFlag.markFailure();
                        navigateIfReady();
                    }

                }));

        // AdvertisingId -> AppNotification -> GCM -> AppProfile -> ShopContractSetting -> ShopStaticSetting
        this.gcmFlag = new ApiFlag("com.torlanix.apiflaghelper.getgcm");
        this.apiFlags.put("com.torlanix.apiflaghelper.getgcm", this.gcmFlag);
        // Runs the advertising-id lookup on an io thread and moves its result to the main thread.
        // Each later step starts only after the previous one emits.
        disposables.add(advertisingIdManager.fetchAdvertisingId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, Flowable<AppNotificationData>>() {
                    @Override
                    public Flowable<AppNotificationData> apply(String t) throws Exception {
                        // Timing example: if the id arrives 300 ms after startTime, "adid" is sent
                        // with 300. All timings count from startTime, so later steps include the
                        // time of earlier ones.
                        adIdTime = System.currentTimeMillis() - startTime;
                        sendApiTiming("adid", adIdTime);
                        return TorlaNixApiClient.getAppNotification();
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Flowable<AppNotificationData>>() {
                    @Override
                    public Flowable<AppNotificationData> apply(Throwable t) throws Exception {
                        // This resume catches any error upstream, whether from the id lookup or
                        // the first app-notification request, and replaces it with one new
                        // app-notification request. So a missing advertising id does not stop
                        // startup, and in that case no "adid" timing is sent.
                        return TorlaNixApiClient.getAppNotification();
                    }
                })
                .flatMap(new Function<AppNotificationData, Flowable<Boolean>>() {
                    @Override
                    public Flowable<Boolean> apply(@NonNull AppNotificationData appNotificationData) throws Exception {
                        appNotificationTime = System.currentTimeMillis() - startTime;
                        sendApiTiming("and", appNotificationTime);
                        gcmFlag.addMessage("status: " + appNotificationData.Status);

                        // Only the exact status "online" continues. A null Status throws here, and
                        // the chain ends in the subscriber's onError, which shows the offline
                        // view.
                        if (appNotificationData.Status.equals("online")) {
                            // Type 0 registers a token for a device not yet registered, and type 1
                            // updates an existing registration. Both need Play services to get the
                            // Firebase token.
                            if (!GcmState.isRegistered(WelcomePageActivity.this)) {
                                if (AppLog.isPlayServicesAvailable(TorlaNixApplication.appContext)) {
                                    String token = FirebaseInstanceId.getInstance().getToken();
                                    registerGcm(token, 0);
                                } else {
                                    int connectionResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(WelcomePageActivity.this);
                                    gcmFlag.addMessage("connectionResult: " + connectionResult);
                                    ErrorReporter.reportPlayServicesUnavailable();
                                    gcmDone = true;
                                }
                            } else {
                                if (AppLog.isPlayServicesAvailable(TorlaNixApplication.appContext)) {
                                    String token = FirebaseInstanceId.getInstance().getToken();
                                    registerGcm(token, 1);
                                } else {
                                    int connectionResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(WelcomePageActivity.this);
                                    gcmFlag.addMessage("connectionResult: " + connectionResult);
                                    ErrorReporter.reportPlayServicesUnavailable();
                                    gcmDone = true;
                                }
                            }

                            // registerGcm starts its request in the background and returns at
                            // once. The chain goes on with the login state without waiting, and
                            // gcmDone is set later by the registration callbacks. Without Play
                            // services there is no token to register, and the step is done at once.
                            return Flowable.just(TorlaNixApplication.getMemberSession().isLoggedIn());
                        } else {
                            // For any other status the server's offline message is shown and the
                            // chain completes without emitting. cdnHostDone, shopContractDone and
                            // shopCustomDone then stay false, so navigation does not happen in
                            // this run.
                            dialogHelper.showOfflineDialog(appNotificationData.OfflineMessage);
                            return Flowable.empty();
                        }
                    }
                })
                .flatMap(new Function<Boolean, Flowable<ReturnCode>>() {
                    @Override
                    public Flowable<ReturnCode> apply(@NonNull Boolean isLogin) throws Exception {
                        // A logged-in user's token is checked with the server. A guest gets a
                        // locally built ReturnCode and no request is made.
                        if (isLogin) {
                            return TorlaNixApiClient.checkLoginToken();
                        } else {
                            return Flowable.just(new ReturnCode());
                        }
                    }
                })
                .flatMap(new Function<ReturnCode, Flowable<AppProfile>>() {
                    @Override
                    public Flowable<AppProfile> apply(@NonNull ReturnCode returnCode) throws Exception {
                        // API0002 from the token check logs the member out before the profile is
                        // fetched. Any other code, or none, leaves the session as it is.
                        if (returnCode.ReturnCode != null) {
                            if (returnCode.ReturnCode.equals(ApiReturnCode.API0002.name())) {
                                TorlaNixApplication.getMemberSession().logout();
                            }
                        }

                        // checkMemberCode runs its request on its own thread and does not hold up
                        // the chain.
                        checkMemberCode();
                        // The getcdnhost flag exists only from this point on, so reports from
                        // failures earlier in the chain do not include it.
                        cdnHostFlag = new ApiFlag("com.torlanix.apiflaghelper.getcdnhost");
                        apiFlags.put("com.torlanix.apiflaghelper.getcdnhost", cdnHostFlag);
                        return TorlaNixApiClient.getAppProfile(30231);
                    }
                })
                .flatMap(new Function<AppProfile, Flowable<ShopContractSetting>>() {
                    @Override
                    public Flowable<ShopContractSetting> apply(@NonNull AppProfile appProfile) throws Exception {
                        appProfileTime = System.currentTimeMillis() - startTime;
                        sendApiTiming("ap", appProfileTime);
                        // Only API0001 applies the profile. Any other code skips the settings, but
                        // the step still counts as done and successful.
                        if (ApiReturnCode.API0001.toString().equals(appProfile.getReturnCode())) {
                            String cdnSecondStageUrl = appProfile.getAppProfileData().getCDNDomain();
                            // A non-empty CDN domain is saved to AppConfig before the CDN service
                            // is rebuilt from the application's API environment.
                            if (cdnSecondStageUrl != null && !"".equals(cdnSecondStageUrl)) {
                                TorlaNixApplication application = TorlaNixApplication.instance;
                                AppConfig.getInstance().setCdnDomain(cdnSecondStageUrl);
                                TorlaNixApiClient.updateCdnService(ServiceFactory.create(application.apiEnvironment));
                                cdnHostFlag.addMessage("cdnDomain: " + cdnSecondStageUrl);
                            }

                            boolean isOfficialUrlAvailable = appProfile.getAppProfileData().isOfficialUrlAvailable();
                            AppConfig.getInstance().appPreference.preferences.edit().putBoolean("com.torlanix.official_url_available", isOfficialUrlAvailable).apply();
                            // getOfficialUrl must not return null here, because isEmpty is called
                            // on it directly. An empty url leaves the stored value unchanged.
                            if (!appProfile.getAppProfileData().getOfficialUrl().isEmpty()) {
                                String officialUrl = appProfile.getAppProfileData().getOfficialUrl();
                                AppConfig.getInstance().appPreference.preferences.edit().putString("com.torlanix.official_url", officialUrl).apply();
                                cdnHostFlag.addMessage("officialUrl: " + appProfile.getAppProfileData().getOfficialUrl());
                            }

                            boolean isFBFanPageWebView = appProfile.getAppProfileData().isFBFanPageWebView();
                            AppConfig.getInstance().shopPreference.preferences.edit().putBoolean("com.torlanix.fb_fanpage_iswebview", isFBFanPageWebView).commit();
                            cdnHostFlag.addMessage("isFBFanPageWebView: " + appProfile.getAppProfileData().isFBFanPageWebView());
                        }

                        cdnHostDone = true;
                        cdnHostFlag.markSuccess();
                        shopContractFlag = new ApiFlag("com.torlanix.apiflaghelper.getshopcontractsetting");
                        apiFlags.put("com.torlanix.apiflaghelper.getshopcontractsetting", shopContractFlag);
                        return TorlaNixApiClient.getShopContractSetting(30231);
                    }
                })
                .flatMap(new Function<ShopContractSetting, Flowable<GetShopStaticSetting>>() {
                    @Override
                    public Flowable<GetShopStaticSetting> apply(ShopContractSetting shopContractSetting) throws Exception {
                        shopContractTime = System.currentTimeMillis() - startTime;
                        shopContractFlag
                                .addMessage("shopContractSettingData: " + DataConfig.JsonUtils.toJson(shopContractSetting, ShopContractSetting.class));
                        sendApiTiming("scs", shopContractTime);
                        // shopContractDone is set without calling navigateIfReady. The shop static
                        // step still follows, and its onNext makes the check.
                        shopContractDone = true;

                        // 儲存商店是否啟用 CRM
                        ShopContractSettingData shopContract = shopContractSetting.Data;
                        // A null Data leaves the CRM setting stored by an earlier launch
                        // unchanged.
                        if (shopContract != null) {
                            ShopAppPreference.getSharedPreferences().edit().putBoolean("com.torlanix.shopapp.iscrmenabled", shopContract.IsCRMEnabled).apply();
                        }

                        shopContractFlag.markSuccess();
                        // This flag reuses the getshopcontractsetting key, so it replaces
                        // shopContractFlag in apiFlags, and reports show only its state.
                        shopStaticFlag = new ApiFlag("com.torlanix.apiflaghelper.getshopcontractsetting");
                        apiFlags.put("com.torlanix.apiflaghelper.getshopcontractsetting", shopStaticFlag);
                        return TorlaNixApiClient.getShopStaticSetting(30231, AppConfig.getInstance().getAppIdentifier());
                    }
                }).subscribeWith(new ApiSubscriber<GetShopStaticSetting>() {
                    @Override
                    public void onNext(GetShopStaticSetting getShopStaticSetting) {
                        shopStaticTime = System.currentTimeMillis() - startTime;
                        sendApiTiming("sss", shopStaticTime);
                        // Without API0001 the stored third-party login setting is left as it was.
                        // With API0001 but no data or no auth setting, it is stored as off.
                        if (ApiReturnCode.API0001.toString().equals(getShopStaticSetting.getReturnCode())) {
                            if (getShopStaticSetting.getData() != null && getShopStaticSetting.getData().getThirdpartyBasedAuthSetting() != null) {
                                boolean isUseThirdPartyLogin = getShopStaticSetting.getData().getThirdpartyBasedAuthSetting().isThirdpartyBasedAuthEnabled();

                                ThirdPartyAuthPreference.getInstance(WelcomePageActivity.this)
                                        .setThirdPartyAuthEnabled(isUseThirdPartyLogin);
                                shopStaticFlag.addMessage("isUseThirdPartyLogin: " + isUseThirdPartyLogin);
                                shopStaticFlag.markSuccess();
                            } else {
                                ThirdPartyAuthPreference.getInstance(WelcomePageActivity.this)
                                        .setThirdPartyAuthEnabled(false);
                            }
                        }

                        // Any answer counts as done; only API0001 with a third-party auth setting
                        // marks the flag a success.
                        shopCustomDone = true;
                        navigateIfReady();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any error still in the chain, from app notification onward, ends here
                        // and shows the offline view. The done flags set so far keep their values.
                        super.onError(throwable);
                        showOffline();
                    }
                }));
    }

    @Override
    public void onPause() {
        // When the screen is left more than 10 seconds after startTime with any flag not
        // successful, the flag map goes to Crashlytics as JSON. For example, leaving after 12 s
        // with a failed censor flag sends the report. Clearing the disposables afterwards cancels
        // the Rx steps, and onResume starts a new run.
        super.onPause();

        // 超過 10 秒仍有未成功的 API flag 時回報
        if (System.currentTimeMillis() - startTime > 10000L) {
            boolean allSuccess = true;
            for (ApiFlag flag : apiFlags.mMap.values()) {
                if (!flag.isSuccess) {
                    allSuccess = false;
                    break;
                }
            }
            if (!allSuccess) {
                Map<String, Boolean> flagVector = apiFlags.toStatusMap();
                String json = DataConfig.JsonUtils.toJson(flagVector);
                Crashlytics.logException(new Exception(json));
            }
        }

        // Cancel request
        this.disposables.compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        // The pending navigation is removed before destruction, so a posted navigateRunnable
        // cannot open a new screen afterwards.
        this.handler.removeCallbacks(navigateRunnable);
        super.onDestroy();

        try {
            // Empties the shared log buffer; any exception from this is ignored.
            this.apiLogger.logBuilder.setLength(0);
        } catch (Exception e) {
        }
        this.apiLogger.enabled = false;
    }

    /**
     * 折損畫面.
     */
    final void showOffline() {
        // Every call reports the current flag map as JSON before changing the UI.
        Map<String, Boolean> flagVector = this.apiFlags.toStatusMap();
        String json = DataConfig.JsonUtils.toJson(flagVector);
        ErrorReporter.reportOffline(json);
        // The first call inflates the offline layout and builds the dialog without showing it.
        // Every later call only shows the dialog, even after onResume has replaced the layout.
        if (this.offlineView == null) {
            setContentView(R.layout.welcome_page_offline);

            offlineView = findViewById(R.id.offline_view);

            offlineView.setOnOfflineClickListener(new WelcomeOfflineView.OnOfflineClickListener() {

                @Override
                public void onLoginClick() {
                    memberZone.openLogin(WelcomePageActivity.this);
                }

                @Override
                public void onRetryClick() {
                    // Retry restarts all requests without checking the network or leaving the
                    // offline layout. The layout changes again only on an online onResume or on
                    // navigation.
                    startRequests();
                }
            });

            offlineDialog = createOfflineDialog();
        }else {
            offlineDialog.show();
        }
    }

    private OfflineDialog createOfflineDialog(){
        return new OfflineDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog button only hides the offline layout; it does not restart any
                // request.
                hideOfflineView();
            }
        });
    }

    // 產生一個有FDL源頭的頁面
    private void checkDynamicLink() {
        // The new flags replace the placeholders from initApiFlags before the Firebase lookup
        // starts, so both flags are in apiFlags even if the lookup never answers.
        fdlFlag = new ApiFlag("com.torlanix.apiflaghelper.getfdl");
        fromFdlFlag = new ApiFlag("com.torlanix.apiflaghelper.fromfdl");
        apiFlags.put("com.torlanix.apiflaghelper.getfdl", fdlFlag);
        apiFlags.put("com.torlanix.apiflaghelper.fromfdl", fromFdlFlag);

        //由Welcome Page接手Firebase動態連結
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Every success path marks both flags successful and calls
                        // navigateIfReady. Only a non-null link sets fromFdl, which puts the
                        // dynamic link ahead of the Facebook app link in navigateRunnable.
                        fdlTime= System.currentTimeMillis() - startTime;
                        sendApiTiming("fdl", fdlTime);
                        fdlDone = true;
                        fdlFlag.markSuccess();
                        if (pendingDynamicLinkData != null) {
                            if (pendingDynamicLinkData.getLink() != null) {
                                fromFdl = true;
                                dynamicLinkUri = pendingDynamicLinkData.getLink();
                                fromFdlFlag.addMessage("dynamicLinkData: " + String.valueOf(dynamicLinkUri));
                                fromFdlFlag.markSuccess();
                                navigateIfReady();
                            } else {
                                fromFdlFlag.addMessage("dynamicLink is null");
                                fromFdlFlag.markSuccess();
                                navigateIfReady();
                            }
                        } else {
                            fromFdlFlag.addMessage("pendingDynamicLinkData is null");
                            fromFdlFlag.markSuccess();
                            navigateIfReady();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed lookup still sets fdlDone, so it never blocks navigation. fromFdlFlag
                // is left unmarked.
                fdlFlag.addMessage("onFailure: getDynamicLink:onFailure Fail");
                fdlFlag.markFailure();
                fdlDone = true;
                navigateIfReady();
            }
        });
    }

    /**
     * 所有Request完成後，開啟下一個頁面
     */
    private void navigateIfReady() {
        apiLogger.log("mGetGCM " + gcmDone + " mGetCDNHost " + cdnHostDone
                + " mIsFacebookTrigger " + facebookTriggered
                + " mIsGetShopContractSetting " + shopContractDone
                + " mIsGetShopCustomSetting " + shopCustomDone
                + " mIsCensorInfoBack " + censorDone
                + " mCmsSettingBack " + cmsDone
                + " mIsGetFDL " + fdlDone);

        // Navigation needs all nine done flags to be true. Each completion callback calls this
        // method, so whichever request finishes last triggers the move on. pythiaDone is left out
        // of the log line above.
        if (gcmDone && cdnHostDone && facebookTriggered && shopContractDone && shopCustomDone && censorDone && cmsDone && fdlDone
                && pythiaDone) {
            // Landing source: a launch whose fromwhere extra is "FromGcm" logs its frcode, or
            // "direct" if that is empty. A referral launch logs "ref" unless the from.line extra
            // is true. Other launches log nothing.
            LandingLogger landingLogger = new LandingLogger(this);
            // When the fromwhere key is present, its value must not be null, because equals is
            // called on it.
            if (this.getIntent().getExtras() != null
                    && this.getIntent().getExtras().containsKey("com.torlanix.welcomepageactivity.fromwhere")
                    && this.getIntent().getExtras().get("com.torlanix.welcomepageactivity.fromwhere").equals("FromGcm")) {
                final String frcode = this.getIntent().getStringExtra("com.torlanix.welcomepageactivity.frcode");
                if (frcode != null && !frcode.isEmpty()) {
                    landingLogger.log(frcode);
                } else {
                    landingLogger.log("direct");
                }
            } else if (this.getIntent().getExtras() != null && this.getIntent().getExtras()
                    .getBoolean("com.torlanix.welcomepageactivity.from.ref", false)) {
                final boolean isFromLine = this.getIntent().getExtras() != null && this.getIntent()
                        .getExtras().getBoolean("com.torlanix.welcomepageactivity.from.line", false);
                if (!isFromLine) {
                    landingLogger.log("ref");
                }
            }

            // Navigation is posted to handler instead of being run directly, so onDestroy can
            // still cancel it with removeCallbacks.
            this.handler.post(this.navigateRunnable);
        }
    }

    /**
     * Picks the destination in a fixed order: a target activity named in the launch intent, then a
     * dynamic link, then a Facebook app link, then MainActivity with the launch extras. Every path
     * finishes this activity.
     */
    Runnable navigateRunnable = new Runnable() {

        @Override
        public void run() {
            Intent intent;
            if (getIntent() != null && getIntent().getExtras() != null
                    && getIntent().getExtras().containsKey(IntentNavigator.EXTRA_TARGET_ACTIVITY)) {

                // A push launch that carries a notification message sends a push-press event with
                // the message text as label and the cbd map as extra data.
                if (getIntent().getExtras().containsKey("com.torlanix.gcm.notify.message")) {
                    String label = getIntent().getExtras().getString("com.torlanix.gcm.message.text");
                    HashMap<String, String> cbd = (HashMap<String, String>) getIntent().getExtras().getSerializable("com.torlanix.gcm.message.cbd");
                    AnalyticsManager.sendPushPressEvent(WelcomePageActivity.this.getString(R.string.ga_category_gcm_msg),
                            WelcomePageActivity.this.getString(R.string.ga_action_push_press), label, cbd);
                }

                if (getIntent() != null && getIntent().getExtras() != null &&
                        getIntent().getExtras().containsKey(IntentNavigator.EXTRA_OPEN_MAIN_FIRST)) {
                    // With the open-main-first extra, MainActivity and the target are started as
                    // one back stack, so pressing back from the target lands on MainActivity. The
                    // target receives all launch extras.
                    final Intent mainIntent = new Intent(WelcomePageActivity.this, MainActivity.class);
                    final Intent targetIntent = new Intent(WelcomePageActivity.this, IntentNavigator.getTargetClass(getIntent()));
                    targetIntent.putExtras(getIntent());
                    final Intent[] intents = {mainIntent, targetIntent};
                    WelcomePageActivity.this.startActivities(intents);
                    finish();
                    return;
                } else {
                    intent = new Intent(WelcomePageActivity.this, IntentNavigator.getTargetClass(getIntent()));
                    intent.putExtras(getIntent());
                }
            }  else if (fromFdl) {
                // The from.fdl extra is always true on this path, and the link becomes the intent
                // data.
                intent = new Intent(WelcomePageActivity.this, MainActivity.class);
                Bundle extras = new Bundle();
                extras.putBoolean("com.torlanix.welcomepageactivity.from.fdl", fromFdl);
                intent.putExtras(extras);
                intent.setData(dynamicLinkUri);
            } else if (appLinkHolder.hasTargetUri()) {
                intent = new Intent(WelcomePageActivity.this, MainActivity.class);
                intent.setData(appLinkHolder.targetUri);
            } else {
                // The default path forwards every launch extra and, when the url extra is present,
                // sets it as the intent data.
                intent = new Intent(WelcomePageActivity.this, MainActivity.class);
                intent.putExtras(getIntent());
                if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("com.torlanix.welcomepageactivity.url")) {
                    intent.setData(Uri.parse(getIntent().getExtras().getString("com.torlanix.welcomepageactivity.url")));
                }
            }

            WelcomePageActivity.this.startActivity(intent);
            WelcomePageActivity.this.finish();
        }
    };


    /**
     * Hides the offline layout inside offlineView without removing it. Does nothing before
     * showOffline has created the view.
     */
    private void hideOfflineView() {
        if (this.offlineView != null) {
            this.offlineView.offlineLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Elapsed milliseconds from startTime to each response. They are kept only to pass to
     * sendApiTiming and are overwritten on each run.
     */
    long gcmRegisterTime;
    private long shopContractTime;
    long gcmUpdateTime;
    private long shopStaticTime;
    private long appProfileTime;
    private long censorTime;
    private long cmsTime;
    private long fdlTime;
    private long adIdTime;
    private long appNotificationTime;

    /**
     * 計算 API 執行時間 回報哪個 API 最慢.
     *
     */
    private void sendApiTiming(String hint, long time) {
        // Sends one event per step, with the hint as label and the elapsed milliseconds as value.
        // For example, shop static settings arriving 2400 ms after startTime send label "sss" with
        // value 2400.
        EventTracker.getInstance()
                    .sendEvent(this.getString(R.string.ga_category_product_page),
                            "wcp", hint, time);
    }

    private void checkMemberCode() {
        MemberPreference memberPref = new MemberPreference();
        // Only a logged-in member whose stored member code is empty triggers the lookup. Guests
        // and members who already have a code return at once.
        if (!TorlaNixApplication.getMemberSession().isLoggedIn() || !"".equals(memberPref.getMemberCode())) {
            return;
        }

        // The request is subscribed from a new thread with its own DisposableHolder. So onPause
        // and startRequests do not cancel it, and it plays no part in navigation.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                DisposableHolder disposables = new DisposableHolder();
                disposables.add(TorlaNixApiClient.getVipMemberData(30231, AppConfig.getInstance().getVipQueryType())
                        .subscribeWith(new ApiSubscriber<VipMemberDataRoot>() {
                            @Override
                            public void onNext(VipMemberDataRoot vipMemberDataRoot) {
                                // API0001 and API0003 both store the returned member code and
                                // refresh the analytics user properties. Other codes change
                                // nothing.
                                if (vipMemberDataRoot != null && (ApiReturnCode.API0001.toString()
                                        .equals(vipMemberDataRoot.getReturnCode())
                                        || ApiReturnCode.API0003.toString().equals(vipMemberDataRoot.getReturnCode()))) {

                                    MemberPreference pref = new MemberPreference();
                                    pref.put("com.login.member.member.code",
                                        vipMemberDataRoot.getDatum().getMemberCode());

                                    AnalyticsManager.updateUserProperties(WelcomePageActivity.this.getApplication());
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                // A failed lookup only hides the offline layout, if one exists. No
                                // flag or done state changes.
                                hideOfflineView();
                            }
                        }));
            }
        });

        t.start();
    }

    private void registerGcm(String regId, int status) {
        // Token, type and cached advertising id are recorded on gcmFlag first, so error reports
        // show what was sent.
        String advertisingId = advertisingIdManager.cache.getAdvertisingId();
        this.gcmFlag.addMessage("regId: " + regId);
        this.gcmFlag.addMessage("type: " + status);
        this.gcmFlag.addMessage("advertisingId: " + advertisingId);

        // status: 0 代表尚未註冊, 執行註冊動作
        if (status == 0) {
            String uuid;
            // An empty advertising id falls back to the Android ID as the device uuid. The
            // advertising id argument is still sent unchanged.
            if (advertisingId.isEmpty()) {
                uuid = Settings.Secure.getString(getContentResolver(), "android_id");
                this.gcmFlag.addMessage("uuid: " + uuid);
            } else {
                uuid = advertisingId;
            }

            disposables.add(TorlaNixApiClient.registerGcmToken(uuid, 30231, regId,
                    advertisingId,
                    AppConfig.getInstance().getAppIdentifier())
                    .subscribeWith(new ApiSubscriber<ReturnCode>() {
                        @Override
                        public void onNext(ReturnCode returnCode) {
                            gcmRegisterTime = System.currentTimeMillis() - startTime;
                            sendApiTiming("gcmr", gcmRegisterTime);

                            // The register date is stored for every answer, including failed
                            // return codes, using the date pattern from resources.
                            AppLaunchPreference appLaunchPreference = AppLaunchPreference.getInstance();
                            SharedPreferences.Editor editor = appLaunchPreference.preferences.edit();
                            SimpleDateFormat formatter = new SimpleDateFormat(TorlaNixApplication.appContext.getResources()
                                    .getString(R.string.date_format_yyyy_mm_dd_hh_mm));
                            Date today = new Date();
                            editor.putString("appRegisterDate", formatter.format(today));
                            editor.commit();

                            // On API0001 the uauth value is stored as a cookie, Data under the app
                            // guid key, and a non-empty token as the regId, and a first-open event
                            // is sent.
                            if (returnCode != null && ApiReturnCode.API0001.toString().equals(returnCode.ReturnCode)) {
                                CookiePreference cookieStore = CookiePreference.getInstance(WelcomePageActivity.this);
                                cookieStore.preferences.edit().putString("com.torlanix.cookie.uauth", returnCode.uAUTH).commit();
                                new MemberPreference().put("com.torlanix.app.guid", returnCode.Data);
                                AnalyticsManager.sendFirstOpenEvent(WelcomePageActivity.this.getString(R.string.ga_category_app_open),
                                        WelcomePageActivity.this.getString(R.string.ga_action_first_open));

                                if (regId != null && !regId.isEmpty()) {
                                    new MemberPreference().setRegId(regId);
                                }

                                TorlaNixApplication.instance.getGcmRegisterHelper().onRegistered();
                                // Registering sets gcmDone only after a successful answer. Every
                                // failure path goes to the offline screen instead of to
                                // navigation.
                                gcmDone = true;
                                gcmFlag.markSuccess();
                                navigateIfReady();
                            } else {
                                // The code and message, or a note that the answer was null, go
                                // both to Crashlytics and to the flag.
                                if (returnCode != null) {
                                    Crashlytics.logException(new Exception("onRequestFinished register error, ReturnCode: " + returnCode.ReturnCode + ", msg: " + returnCode.Message));
                                    gcmFlag.addMessage("onRequestFinished register error, ReturnCode: " + returnCode.ReturnCode + ", msg: " + returnCode.Message);
                                } else {
                                    Crashlytics.logException(new Exception("onRequestFinished register error, item is null"));
                                    gcmFlag.addMessage("onRequestFinished register error, item is null");
                                }

                                gcmFlag.markFailure();
                                showOffline();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            gcmFlag.addMessage("onError, throwable: " + throwable.getMessage());
                            gcmFlag.markFailure();
                            showOffline();
                        }
                    }));
        }
        // status: 1 代表已註冊, 執行更新動作
        else if (status == 1) {
            String appIdentifier = AppConfig.getInstance().getAppIdentifier();
            String guId = new MemberPreference().getGuid();

            // An app-open event is sent on every type-1 call, whether or not the update request is
            // made.
            AnalyticsManager.sendAppOpenEvent(this.getString(R.string.ga_category_app_open),
                    this.getString(R.string.ga_action_app_open));

            // The update needs a stored guid and a non-null token. Otherwise no request is made,
            // and the step counts as done.
            if (!guId.isEmpty() && regId != null) {
                this.gcmFlag.addMessage("guid: " + guId);
                disposables.add(TorlaNixApiClient.updateGcmToken(guId, regId, advertisingId, appIdentifier)
                        .subscribeWith(new ApiSubscriber<ReturnCode>() {
                            @Override
                            public void onNext(ReturnCode returnCode) {
                                gcmUpdateTime = System.currentTimeMillis() - startTime;
                                sendApiTiming("gcmu", gcmUpdateTime);
                                // returnCode.ReturnCode must not be null here. Only API0001 stores
                                // the token and sets gcmDone.
                                if (returnCode.ReturnCode.equals(ApiReturnCode.API0001.toString())) {
                                    MemberPreference memberPref = new MemberPreference();
                                    memberPref.setRegId(regId);
                                    gcmDone = true;
                                    gcmFlag.markSuccess();
                                    navigateIfReady();
                                } else {
                                    gcmFlag.addMessage("result: " + DataConfig.JsonUtils.toJson(returnCode, ReturnCode.class));
                                    String code = returnCode.ReturnCode;
                                    Crashlytics.logException(new Exception("logGetGCMTokenReturnCodeNotApi0001Exception, returnCode: " + code));
                                    gcmFlag.markFailure();
                                    showOffline();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                gcmFlag.addMessage("onError, throwable: " + throwable.getMessage());
                                gcmFlag.markFailure();
                                showOffline();
                            }

                        }));

            } else {
                // gcmDone is set without calling navigateIfReady. This runs inside the chain
                // before the shop static step, whose onNext makes the check.
                gcmDone = true;
            }
        }
    }

}
