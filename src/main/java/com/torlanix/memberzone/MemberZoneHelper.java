/*
 * Starts the activity that FragmentTarget.intent builds for LoginFragment's class name, passing
 * null as its last argument.
 */
package com.torlanix.memberzone;

import android.app.Activity;

import com.torlanix.module.login.ui.LoginFragment;
import com.torlanix.target.FragmentTarget;

public final class MemberZoneHelper {

    public final void openLogin(Activity activity) {
        activity.startActivity(FragmentTarget.intent(activity, LoginFragment.class.getName(), null));
    }
}
