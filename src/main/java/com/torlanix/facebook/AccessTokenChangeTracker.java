/*
 * Subclass of the SDK's AccessTokenTracker built around a FacebookSdkHelper; it receives the old
 * and new tokens in onCurrentAccessTokenChanged.
 */
package com.torlanix.facebook;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

public final class AccessTokenChangeTracker extends AccessTokenTracker {
    final FacebookSdkHelper helper;

    public AccessTokenChangeTracker(FacebookSdkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken accessToken) {
    }
}
