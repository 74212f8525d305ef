package com.torlanix.landing;

import android.content.Context;

import com.torlanix.R;
import com.torlanix.module.base.provider.tracking.TrackerProvider;

/**
 * Tracks where an app open landed from (a push frcode, "direct" or "ref").
 */
public final class LandingLogger {

    private final Context context;

    public LandingLogger(Context context) {
        this.context = context;
    }

    public final void log(String label) {
        TrackerProvider.getInstance().tracker.track(this.context.getString(R.string.ga_category_landing),
                this.context.getString(R.string.ga_action_landing), label);
    }
}
