package com.torlanix.tracking;

import com.torlanix.module.base.provider.tracking.TrackerProvider;

/**
 * Reports each item shown on screen as an event of its category: the item as action, its
 * position as label.
 */
public class ExposureTracker {

    private final String category;

    public ExposureTracker(String category) {
        this.category = category;
    }

    public void track(Object item, int position) {
        TrackerProvider.getInstance().tracker.track(category, String.valueOf(item), String.valueOf(position));
    }
}
