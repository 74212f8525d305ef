package com.torlanix.module.base.provider.tracking;

import com.torlanix.analytics.AppEventTracker;

/** Holds the one event tracker every tracking call sends through, set at start-up. */
public final class TrackerProvider {

    private static final TrackerProvider instance = new TrackerProvider();

    public AppEventTracker tracker;

    public static TrackerProvider getInstance() {
        return instance;
    }
}
