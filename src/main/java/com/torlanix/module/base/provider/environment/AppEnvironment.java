package com.torlanix.module.base.provider.environment;

import android.content.res.Resources;

import com.torlanix.data.DataConfig;

import okhttp3.OkHttpClient;

/** What the modules need from the app: its resources, the shop's settings and the HTTP client. */
public interface AppEnvironment {

    static AppEnvironment getInstance() {
        return EnvironmentProvider.getInstance().callback;
    }

    Resources getResources();

    DataConfig getShopConfig();

    OkHttpClient getOkHttpClient();
}
