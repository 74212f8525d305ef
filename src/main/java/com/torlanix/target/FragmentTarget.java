/*
 * Navigation target that opens a fragment by name. Both execute and navigate start
 * ContentFragmentHolderActivity with the redirect action, the fragment name extra and no
 * arguments. The static intent helper builds the same intent for callers that need to pass a
 * Bundle.
 */
package com.torlanix.target;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.module.api.route.RouteTarget;
import com.navigation.action.model.Action;
import com.torlanix.ContentFragmentHolderActivity;

public class FragmentTarget implements Action, RouteTarget {
    private final String fragmentName;

    public FragmentTarget(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    /**
     * Opens the named fragment, with its arguments, in a content holder.
     */
    public static Intent intent(Context context, String fragmentName, Bundle args) {
        return new Intent(context, ContentFragmentHolderActivity.class)
                .setAction("com.torlanix.CONTENT_REDIRECT")
                .putExtra("com.torlanix.extra.targetName", fragmentName)
                .putExtra("com.torlanix.extra.targetArguments", args);
    }

    @Override
    public void execute(FragmentActivity activity) {
        // args is null here, so the target-arguments extra holds no Bundle.
        activity.startActivity(intent(activity, fragmentName, null));
    }

    @Override
    public void navigate(FragmentActivity activity) {
        execute(activity);
    }
}
