/*
 * Shared base for login screens: it keeps the attached host as a FragmentActivity, tells the
 * shared LoginSession callback when the screen stops, gives subclasses the login singletons and
 * hands fragment changes to LoginNavigator's handler.
 */
package com.torlanix.module.login.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.module.base.retrofit.DisposableActivity;
import com.torlanix.module.login.manager.AccountManager;
import com.torlanix.module.login.manager.LoginNavigator;
import com.torlanix.module.login.manager.LoginRouter;
import com.torlanix.module.login.manager.LoginSession;

public class LoginFragment
        extends DisposableActivity {

    protected FragmentActivity activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a FragmentActivity, and the field
        // stays null until attach runs.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onStop() {
        super.onStop();
        LoginSession session = LoginSession.getInstance();
        // If no callback is registered on the session, stopping does nothing extra.
        if (session.callback != null) {
            session.callback.onStop();
        }
    }

    /**
     * Null or any other code gives true: "1" returns true and "886" returns false.
     */
    protected static boolean isNotTaiwanCode(String selectedCountryCode) {
        // "886" is Taiwan's country calling code
        return !("886".equalsIgnoreCase(selectedCountryCode));
    }

    protected static LoginRouter getLoginRouter() {
        return LoginRouter.getInstance();
    }

    protected static LoginSession getLoginSession() {
        return LoginSession.getInstance();
    }

    protected static AccountManager getAccountManager() {
        return AccountManager.getInstance();
    }

    public final void showFragment(Fragment fragment) {
        LoginNavigator navigator = LoginNavigator.getInstance();
        // With no handler set the request is dropped silently, and null goes as the second
        // argument.
        if (navigator.handler != null) {
            navigator.handler.navigateTo(fragment, null);
        }
    }
}
