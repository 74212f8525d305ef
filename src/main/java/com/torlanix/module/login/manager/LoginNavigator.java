package com.torlanix.module.login.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.TorlaNixApplication;
import com.torlanix.target.FragmentTarget;

/**
 * Hands the login pages' navigation to its handler, which a login host may replace.
 */
public final class LoginNavigator {

    private static final LoginNavigator INSTANCE = new LoginNavigator();

    /**
     * By default a page opens in a content holder of its own.
     */
    public Handler handler = (fragment, args) -> {
        Context context = TorlaNixApplication.appContext;
        context.startActivity(FragmentTarget.intent(context, fragment.getClass().getName(), args)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    };

    public static LoginNavigator getInstance() {
        return INSTANCE;
    }

    public interface Handler {
        void navigateTo(Fragment fragment, Bundle args);
    }
}
