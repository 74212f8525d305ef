package com.torlanix;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.module.base.provider.environment.AppEnvironment;

/** The app's Application type: its statics are set once it is created. */
public class TorlaNixApplication extends Application {

    public static Application app;

    public static Context appContext;

    public static TorlaNixApplication instance;

    public AppEnvironment apiEnvironment;

    private final GcmRegisterHelper gcmRegisterHelper = new GcmRegisterHelper();

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        appContext = getApplicationContext();
        instance = this;
    }

    public static MemberSession getMemberSession() {
        return new MemberSession(appContext.getSharedPreferences("com.torlanix.member.session", Context.MODE_PRIVATE));
    }

    public GcmRegisterHelper getGcmRegisterHelper() {
        return gcmRegisterHelper;
    }

    /** The signed-in member: logged in while a login token is kept. */
    public static final class MemberSession {
        private final SharedPreferences preferences;

        MemberSession(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String getLoginToken() {
            return preferences.getString("login_token", "");
        }

        public boolean isLoggedIn() {
            return !getLoginToken().isEmpty();
        }

        public void logout() {
            preferences.edit().remove("login_token").commit();
        }
    }

    /** Records that the push token is registered with the back end (read by GcmState). */
    public final class GcmRegisterHelper {
        public void onRegistered() {
            getSharedPreferences("com.torlanix.gcm", Context.MODE_PRIVATE).edit().putBoolean("registered", true).commit();
        }
    }
}
