/*
 * Holds the shared start-up state (the Application, the data config, two OkHttp clients, lifecycle
 * callbacks and the CMS module) and supplies the pieces that state is wired from. Constructing an
 * AppHolder stores the Application statically and installs an EnvironmentCallback that reads
 * dataConfig and okHttpClient back from this holder on each call, so those fields must be assigned
 * before anything asks the environment for them. The interceptors add shop and version headers,
 * send and capture the uauth cookie, and add a bearer token for logged-in members. The lifecycle
 * callbacks track resumed screens and count started activities to log foreground changes.
 */
package com.torlanix;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.module.api.Router;
import com.torlanix.cms.CmsModule;
import com.torlanix.data.DataConfig;
import com.torlanix.module.base.provider.environment.AppEnvironment;
import com.torlanix.module.base.provider.tracking.TrackerProvider;
import com.torlanix.module.base.theme.ThemeDecoratorManager;
import com.torlanix.preference.cookie.CookiePreference;
import com.torlanix.retrofit.ApiLogger;
import com.torlanix.router.TargetFactory;
import com.torlanix.theme.AppThemeDecorator;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/** What NyApp builds at start-up, and the parts its clients and callbacks are made of. */
public final class AppHolder {

    /**
     * Static so the nested interceptors and getShopHomeTemplateJson can reach it without a holder;
     * it is set by the constructor, so it stays null until an AppHolder is made.
     */
    public static Application application;

    /**
     * Read on every request by HeaderInterceptor, which dereferences it without a null check, and
     * returned by EnvironmentCallback.getShopConfig; assign it before any request goes out.
     */
    public DataConfig dataConfig;

    /**
     * Returned as is by EnvironmentCallback.getOkHttpClient, so callers see null until it is
     * assigned.
     */
    public OkHttpClient okHttpClient;

    public OkHttpClient loginOkHttpClient;

    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    public CmsModule cmsModule;

    public AppHolder(TorlaNixApplication app) {
        application = app;
        // The callback keeps this holder rather than a snapshot of its fields, so later
        // assignments to dataConfig and okHttpClient are seen through apiEnvironment.
        app.apiEnvironment = new EnvironmentCallback(this);
    }

    /** The home template shipped in the assets. */
    public static String getShopHomeTemplateJson() {
        // Throws NullPointerException if no AppHolder has been constructed yet, because
        // application is still null; try-with-resources closes the stream on every path.
        try (InputStream in = application.getAssets().open("shop_home_template.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token; an empty file makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked IllegalStateException, so callers
            // need no checked exception handling.
            throw new IllegalStateException(e);
        }
    }

    public AppInitializer getAppInitializer() {
        // Returns a fresh initializer on each call; the initializer keeps no state of its own.
        return new AppInitializer();
    }

    public Router getRouter() {
        // A new TargetFactory is made on every call, so callers that want one router must keep the
        // result.
        return new TargetFactory();
    }

    /** Registers what no other part registers: the app's theme decorator. */
    public static final class AppInitializer {
        public void start() {
            // Plain assignment replaces whatever delegate was set before, so calling start again
            // just installs another AppThemeDecorator.
            ThemeDecoratorManager.getInstance().delegate = new AppThemeDecorator();
        }
    }

    /**
     * Each getter reads the holder's field at call time, so the values it returns follow later
     * changes to the holder.
     */
    public static final class EnvironmentCallback implements AppEnvironment {
        private final AppHolder holder;

        public EnvironmentCallback(AppHolder holder) {
            this.holder = holder;
        }

        @Override
        public Resources getResources() {
            return application.getResources();
        }

        @Override
        public DataConfig getShopConfig() {
            return holder.dataConfig;
        }

        @Override
        public OkHttpClient getOkHttpClient() {
            return holder.okHttpClient;
        }
    }

    /** Adds the shop id and app version to every request. */
    public static final class HeaderInterceptor implements Interceptor {
        private final AppHolder holder;

        public HeaderInterceptor(AppHolder holder) {
            this.holder = holder;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // header() replaces any existing header of the same name instead of adding a second
            // one; the int shopId is sent as text, so 42 becomes "42".
            return chain.proceed(chain.request().newBuilder()
                    .header("shopId", String.valueOf(holder.dataConfig.shopId))
                    .header("appVer", holder.dataConfig.appVer).build());
        }
    }

    /** Sends the uauth cookie kept in CookiePreference. */
    public static final class CookieInterceptor implements Interceptor {
        public CookieInterceptor(AppHolder holder) {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Read on every request, so a value stored by ResponseInterceptor applies to the next
            // request without rebuilding the client.
            String uauth = CookiePreference.getUAuth(application);
            Request request = chain.request();
            // When the stored value is empty, the request is sent unchanged.
            if (!uauth.isEmpty()) {
                // addHeader appends, so a Cookie header already on the request is kept and this
                // one is added beside it.
                request = request.newBuilder().addHeader("Cookie", "uauth=" + uauth).build();
            }
            return chain.proceed(request);
        }
    }

    /** Keeps a uauth cookie that a response sets in CookiePreference. */
    public static final class ResponseInterceptor implements Interceptor {
        public ResponseInterceptor(AppHolder holder) {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // The request runs first; cookies can only be read once the response headers exist.
            Response response = chain.proceed(chain.request());
            // parseAll reads every Set-Cookie header against the response's request URL and skips
            // cookies that fail to parse or whose domain does not match it.
            for (Cookie cookie : Cookie.parseAll(response.request().url(), response.headers())) {
                // The name match ignores case, so UAUTH or uAuth also updates the stored value; if
                // several match, the last one read wins.
                if ("uauth".equalsIgnoreCase(cookie.name())) {
                    CookiePreference.setUAuth(application, cookie.value());
                }
            }
            // The response itself is returned untouched; only the cookie value is copied out.
            return response;
        }
    }

    /** Sends the member's login token with the login client's requests. */
    public static final class LoginInterceptor implements Interceptor {
        public LoginInterceptor(AppHolder holder) {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // The session is rebuilt from SharedPreferences on each request, so a login or logout
            // takes effect on the next call.
            TorlaNixApplication.MemberSession session = TorlaNixApplication.getMemberSession();
            Request request = chain.request();
            // Logged in means a non-empty login token; without one, no Authorization header is
            // added.
            if (session.isLoggedIn()) {
                // header() replaces any Authorization header the request already had.
                request = request.newBuilder().header("Authorization", "Bearer " + session.getLoginToken()).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Passes each message from HttpLoggingInterceptor straight to ApiLogger.
     */
    public static final class HttpLogger implements HttpLoggingInterceptor.Logger {
        public HttpLogger(AppHolder holder) {
        }

        @Override
        public void log(String message) {
            ApiLogger.log(message);
        }
    }

    /**
     * Empty bodies for every ActivityLifecycleCallbacks method, so each subclass overrides only
     * the events it needs.
     */
    abstract static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** Tracks each screen the user sees. */
    public static final class ActivityTracker extends LifecycleCallbacks {
        public ActivityTracker(AppHolder holder) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resume fires on each return to a screen, not only the first, so one activity can be
            // tracked many times; the label is the class's simple name, such as MainActivity.
            TrackerProvider.getInstance().tracker.track("screen", activity.getClass().getSimpleName(), "");
        }
    }

    /** Follows whether any activity of the app is started, and logs each change. */
    public static final class ForegroundCallbacks extends LifecycleCallbacks {
        /**
         * Count of activities started and not yet stopped; it stays correct only while each start
         * is matched by a stop.
         */
        private int started;

        public ForegroundCallbacks(AppHolder holder) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment compares the old value, so only the step from 0 to 1 logs foreground.
            if (started++ == 0) {
                Log.i("ForegroundCallbacks", "app in foreground");
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Pre-decrement compares the new value, so only the step from 1 to 0 logs background;
            // a switch where the next activity starts before the previous one stops keeps the
            // count above zero and logs nothing.
            if (--started == 0) {
                Log.i("ForegroundCallbacks", "app in background");
            }
        }
    }
}
