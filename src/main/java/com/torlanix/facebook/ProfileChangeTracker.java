/*
 * ProfileTracker that calls the given LoginListener's onProfileChanged on each profile change,
 * without passing on the old or new profile.
 */
package com.torlanix.facebook;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

final class ProfileChangeTracker extends ProfileTracker {
    final FacebookSdkHelper helper;
    final LoginListener listener;

    ProfileChangeTracker(FacebookSdkHelper helper, LoginListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        listener.onProfileChanged();
    }
}
