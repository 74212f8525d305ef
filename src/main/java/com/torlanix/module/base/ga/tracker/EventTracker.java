package com.torlanix.module.base.ga.tracker;

import com.torlanix.module.base.provider.tracking.TrackerProvider;

/**
 * Sends screen events through the app's tracker.
 */
public final class EventTracker {

    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    public void sendEvent(String category, String action) {
        TrackerProvider.getInstance().tracker.track(category, action, "");
    }

    /**
     * The tracker takes no value, so it travels in the label as "label:value".
     */
    public void sendEvent(String category, String action, String label, long value) {
        TrackerProvider.getInstance().tracker.track(category, action, label + ":" + value);
    }
}
