/*
 * Puts the configured shop id into an argument bundle unless the caller already set one.
 */
package com.torlanix.module.base.activity;

import android.os.Bundle;

import com.torlanix.module.base.provider.environment.AppEnvironment;

public final class ContentArgumentsHelper {

    public static void fillDefaults(Bundle args) {
        // An explicit value, even 0, is kept; only a missing key takes the configured shop id.
        if (!args.containsKey("com.torlanix.extra.shopId")) {
            args.putInt("com.torlanix.extra.shopId", AppEnvironment.getInstance().getShopConfig().shopId);
        }
    }
}
