/*
 * Returns the Router supplied by the application context when it implements RouterProvider, and
 * null otherwise.
 */
package com.torlanix.navigation;

import android.content.Context;

import com.module.api.Router;
import com.module.api.RouterProvider;

public final class TargetFactory {

    public static Router create(Context context) {
        Context app = context.getApplicationContext();
        return app instanceof RouterProvider ? ((RouterProvider) app).getRouter() : null;
    }
}
