/*
 * Opens the private shop-app SharedPreferences file through TorlaNixApplication.appContext, which
 * must be set before this is called.
 */
package com.torlanix.shopapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.TorlaNixApplication;

public final class ShopAppPreference {

    public static SharedPreferences getSharedPreferences() {
        return TorlaNixApplication.appContext.getSharedPreferences("com.torlanix.shopapp", Context.MODE_PRIVATE);
    }
}
