/*
 * A resolved destination that performs its navigation from the FragmentActivity it is given.
 */
package com.module.api.route;

import androidx.fragment.app.FragmentActivity;

public interface RouteTarget {
    void navigate(FragmentActivity activity);
}
