/*
 * Contract for the login module: its only method, init, receives the Application.
 */
package com.module.api.login;

import android.app.Application;

public interface LoginModule {
    void init(Application application);
}
