/*
 * Relays SDK login results to the helper's LoginListener, which must already be set.
 */
package com.torlanix.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

public final class LoginResultCallback implements FacebookCallback<LoginResult> {
    final FacebookSdkHelper helper;

    public LoginResultCallback(FacebookSdkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        helper.listener.onLoginSuccess();

        // When no profile is loaded yet, a ProfileChangeTracker is stored on the helper so the
        // listener hears onProfileChanged once the profile arrives. If a profile is already
        // present, no tracker is made.
        if (Profile.getCurrentProfile() == null) {
            helper.profileTracker = new ProfileChangeTracker(helper, helper.listener);
        }
    }

    @Override
    public void onCancel() {
        helper.listener.onLoginCancel();
    }

    @Override
    public void onError(FacebookException exception) {
        helper.listener.onLoginError();
    }
}
