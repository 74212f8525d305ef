package com.module.api.route;

import androidx.fragment.app.FragmentActivity;

public interface RouteTarget {
    default boolean requiresForeground() {
        return false;
    }

    void navigate(FragmentActivity activity);
}
