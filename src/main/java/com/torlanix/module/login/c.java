package com.torlanix.module.login;

import android.app.Application;

import com.module.api.login.LoginModule;

/** The LoginModule NyApp loads by name; nothing calls more than init, which has nothing to set up. */
public final class c implements LoginModule {

    @Override
    public void init(Application application) {
    }
}
