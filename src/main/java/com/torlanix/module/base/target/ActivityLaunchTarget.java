/*
 * Wraps one Intent so it can serve as both an action and a route target; navigate calls execute,
 * so both start the same activity from the given host.
 */
package com.torlanix.module.base.target;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.module.api.route.RouteTarget;
import com.navigation.action.model.Action;

public class ActivityLaunchTarget implements Action, RouteTarget {
    public final Intent intent;

    public ActivityLaunchTarget(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void execute(FragmentActivity activity) {
        activity.startActivity(intent);
    }

    @Override
    public void navigate(FragmentActivity activity) {
        execute(activity);
    }
}
