/*
 * A single step that runs against the FragmentActivity passed to execute.
 */
package com.navigation.action.model;

import androidx.fragment.app.FragmentActivity;

public interface Action {
    void execute(FragmentActivity activity);
}
