/*
 * Sends analytics events, each as a category, action and label, through the tracker from
 * TrackerProvider. init stores the Application whose package name labels the open events, and
 * initSession draws a random session id that launch events carry. Both are static state, so they
 * must run before the events that read them.
 */
package com.torlanix.analytics;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import com.torlanix.MemberPreference;
import com.torlanix.module.base.provider.tracking.TrackerProvider;

import java.util.HashMap;
import java.util.UUID;

/** The app's analytics events; all go out through the tracker of {@link TrackerProvider}. */
public final class AnalyticsManager {

    static Application application;

    /**
     * Null until initSession runs; a launch tracked earlier carries the text null, because string
     * concatenation turns null into "null".
     */
    static String sessionId;

    public static void init(Options options) {
        application = options.application;
    }

    public static void initSession() {
        // Each call starts a new session, replacing the previous id.
        sessionId = UUID.randomUUID().toString();
    }

    private static void track(String category, String action, String label) {
        TrackerProvider.getInstance().tracker.track(category, action, label);
    }

    public static void trackAppLaunch(Activity activity) {
        // For example, a launch from MainActivity in session abc gives the label MainActivity:abc.
        track("app", "launch", activity.getClass().getSimpleName() + ":" + sessionId);
    }

    public static void trackDeepLink(Uri uri) {
        track("app", "deeplink", uri.toString());
    }

    public static void sendPushPressEvent(String category, String action, String label, HashMap<String, String> cbd) {
        // The map is appended through its toString, so label promo with {id=5} becomes
        // promo:{id=5}; with no map the label is sent as is.
        track(category, action, cbd == null ? label : label + ":" + cbd);
    }

    public static void sendFirstOpenEvent(String category, String action) {
        // Needs init first: application is null until then, and getPackageName would throw.
        track(category, action, application.getPackageName());
    }

    public static void sendAppOpenEvent(String category, String action) {
        track(category, action, application.getPackageName());
    }

    /** Sends the member code the app keeps, once there is one. */
    public static void updateUserProperties(Application app) {
        // An empty code means none is stored, and no event is sent.
        String memberCode = new MemberPreference().getMemberCode();
        if (!memberCode.isEmpty()) {
            track("user", "member_code", memberCode);
        }
    }

    public static final class Options {
        final Application application;

        public Options(Application application) {
            this.application = application;
        }
    }
}
