/*
 * Process-wide singleton that owns one FacebookSdkHelper and fronts link sharing, deferred app
 * links, value event logging and the current token. setApiService must be called before
 * FacebookSdkHelper's fetch methods, because they read the service from FacebookServiceHolder.
 */
package com.torlanix.facebook;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.torlanix.module.config.NyConfig;

/**
 * 定制的FacebookSdkHelper入口。
 */

public class FacebookManager {

    public FacebookSdkHelper helper = new FacebookSdkHelper();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FacebookManager instance;

    private FacebookManager() {
    }

    public static FacebookManager getInstance() {
        if (instance == null) {
            synchronized (FacebookManager.class) {
                if (instance == null) {
                    instance = new FacebookManager();
                }
            }
        }
        return instance;
    }

    public static String getGraphBaseUrl() {
        // Retrofit needs a base URL ending in '/', and the trailing slash after the version
        // segment provides it.
        return "https://" + NyConfig.getGraphHostName() + "/v3.2/";
    }

    /**
     * Meant for String.format with two arguments: the first fills the part before '/picture', the
     * second the access token.
     */
    public static String getPictureUrlFormat() {
        return "%s/picture?access_token=%s";
    }

    /**
     * Returns an empty string, not null, when the SDK has no current token.
     */
    public final String getToken() {
        if (FacebookSdkHelper.getCurrentAccessToken() != null) {
            return FacebookSdkHelper.getCurrentAccessToken().getToken();
        } else {
            return "";
        }
    }

    /**
     * Start facebook share linkContent.
     */
    public final void shareLink(@NonNull Activity activity, String linkUrl) {
        ShareDialog shareDialog = new ShareDialog(activity);
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(linkUrl))
                .build();

        // Falls back to ShareApi only when a profile is loaded and the token holds
        // publish_actions. If neither path applies, nothing is shared and the caller is not told.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(linkContent);
        } else if (FacebookSdkHelper.getCurrentProfile() != null && FacebookSdkHelper.hasPublishPermission()) {
            ShareApi.share(linkContent, new ShareResultCallback(helper));
        }
    }

    public final void fetchDeferredAppLink(Context context, DeferredLinkListener listener) {
        helper.fetchDeferredAppLink(context, listener);
    }

    public final void logEvent(Context context, String key, double price, Bundle bundle) {
        FacebookSdkHelper.logValueEvent(context, key, price, bundle);
    }

    public static void setApiService(FacebookApiService apiService) {
        // Creates the holder lazily on the first call; later calls replace only its apiService.
        if (FacebookServiceHolder.instance == null) {
            FacebookServiceHolder.instance = new FacebookServiceHolder();
        }
        FacebookServiceHolder.instance.apiService = apiService;
    }

}
