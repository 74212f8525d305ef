/*
 * Wraps static Facebook SDK calls for login state, deferred app links, event logging and Graph
 * requests. Each instance also holds login wiring: a CallbackManager made at construction, the
 * LoginListener, and the token and profile trackers. LoginResultCallback and ProfileChangeTracker
 * read listener from this helper, so it must be set before a login finishes. The three fetch
 * methods read the Retrofit service from FacebookServiceHolder, which
 * FacebookManager.setApiService has to fill first.
 */
package com.torlanix.facebook;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.torlanix.facebook.model.FBContainer;
import com.torlanix.facebook.model.FBLogin;
import com.torlanix.rx.ApiTransformer;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

/**
 * FacebookSdk proxy
 */

public final class FacebookSdkHelper {
    /**
     * Read permissions requested at login. Arrays.asList gives a fixed-size list, so add or remove
     * on it throws, though the field itself can be reassigned.
     */
    public static List<String> readPermissions = Arrays.asList("public_profile", "email");
    public LoginListener listener;
    public CallbackManager callbackManager;
    public AccessTokenTracker accessTokenTracker;
    public ProfileTracker profileTracker;

    /**
     * Package-private, so only classes in this package can construct a helper.
     */
    FacebookSdkHelper() {
        callbackManager = CallbackManager.Factory.create();
    }

    public static void logOut() {
        LoginManager.getInstance().logOut();
    }

    static AccessToken getCurrentAccessToken() {
        return AccessToken.getCurrentAccessToken();
    }

    static Profile getCurrentProfile() {
        return Profile.getCurrentProfile();
    }

    /**
     * False when there is no current token, and also when the token's permissions lack
     * publish_actions.
     */
    static boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    public static int getLoginRequestCode() {
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    }

    /**
     * The listener receives the target URI, or null when the SDK finds no deferred link data. A
     * null listener would throw inside the callback.
     */
    final void fetchDeferredAppLink(final Context context, final DeferredLinkListener listener) {
        AppLinkData.fetchDeferredAppLinkData(context, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                Uri uri = null;
                if (appLinkData != null) {
                    uri = appLinkData.getTargetUri();
                }
                listener.onLinkReceived(uri);
            }
        });
    }

    public static void logEvent(Context context, String key, Bundle bundle) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(key, bundle);
    }

    static void logValueEvent(Context context, String key, double price, Bundle bundle) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(key, price, bundle);
    }

    public static void logPurchase(Context context, double price, Currency currency, Bundle bundle) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        // new BigDecimal(double) keeps the exact binary value, so a price of 0.1 is logged as
        // 0.1000000000000000055511151231257827021181583404541015625.
        logger.logPurchase(new BigDecimal(price), currency, bundle);
    }

    public static Flowable<FBLogin> fetchAppToken(String clientId, String clientSecret) {
        // client_credentials asks for an app token from the client id and secret rather than a
        // user token.
        return FacebookServiceHolder.instance.apiService.getFBToken(clientId, clientSecret, "client_credentials")
            .compose(new ApiTransformer<>());
    }

    @SuppressWarnings("WeakerAccess")
    public static Flowable<FBContainer> fetchPosts(String pageId, String token) {
        return FacebookServiceHolder.instance.apiService.getFBData(pageId, token)
            .compose(new ApiTransformer<>());
    }

    @SuppressWarnings("WeakerAccess")
    public static Flowable<String> fetchPhotos(String photoId, String token) {
        return FacebookServiceHolder.instance.apiService.getFBPhotos(photoId, token)
            .compose(new ApiTransformer<>());
    }
}
