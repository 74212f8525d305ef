package com.torlanix.target;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.module.api.route.RouteTarget;
import com.navigation.action.model.Action;
import com.torlanix.ContentFragmentHolderActivity;

public class FragmentTarget implements Action, RouteTarget {
    private final String fragmentName;

    public FragmentTarget(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    @Override
    public void execute(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, ContentFragmentHolderActivity.class)
                .setAction("com.torlanix.CONTENT_REDIRECT")
                .putExtra("com.torlanix.extra.targetName", fragmentName));
    }

    @Override
    public void navigate(FragmentActivity activity) {
        execute(activity);
    }
}
