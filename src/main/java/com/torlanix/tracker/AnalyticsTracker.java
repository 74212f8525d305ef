/*
 * Singleton that forwards predefined events to the tracker held by TrackerProvider. Each
 * TrackerEvent constant fixes the category, action and label, so callers pass only the constant.
 */
package com.torlanix.tracker;

import com.torlanix.module.base.provider.tracking.TrackerProvider;

/**
 * Sends the app's named events through the tracker.
 */
public final class AnalyticsTracker {

    private static final AnalyticsTracker instance = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public void trackEvent(TrackerEvent event) {
        // Reads the provider's tracker on each call instead of caching it.
        TrackerProvider.getInstance().tracker.track(event.category, event.action, event.label);
    }

    public enum TrackerEvent {
        GoToShoppingCart("Promotion", "GoToShoppingCart", "Basket");

        final String category;
        final String action;
        final String label;

        TrackerEvent(String category, String action, String label) {
            this.category = category;
            this.action = action;
            this.label = label;
        }
    }
}
