package com.torlanix.module.login.manager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Hands the login pages' navigation to the handler the login host registers.
 */
public final class LoginNavigator {

    private static final LoginNavigator INSTANCE = new LoginNavigator();

    public Handler handler;

    public static LoginNavigator getInstance() {
        return INSTANCE;
    }

    public interface Handler {
        void navigateTo(Fragment fragment, Bundle args);
    }
}
