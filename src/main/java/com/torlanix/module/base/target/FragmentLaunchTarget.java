/*
 * Describes a fragment to show and where: a class name with arguments, a container id, an
 * add-or-replace mode and four transition animations. Callers set the public fields, call load to
 * build the fragment, then call execute to run the transaction. execute reads the fragment field,
 * so load or a directly set fragment must come first.
 */
package com.torlanix.module.base.target;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentTransaction;

import com.navigation.action.model.Action;

public class FragmentLaunchTarget implements Action {

    public enum FragmentLoadMode { ADD, REPLACE }

    public Fragment fragment;
    public String fragmentName;
    public Bundle arguments;
    public int containerId;
    /**
     * ADD unless changed, so the new fragment goes on top of what the container already holds.
     */
    public FragmentLoadMode loadMode = FragmentLoadMode.ADD;
    /**
     * Order is enter, exit, popEnter, popExit, as setCustomAnimations takes them; 0 means no
     * animation.
     */
    private final int[] animations = new int[4];

    public static FragmentLaunchTarget create() {
        return new FragmentLaunchTarget();
    }

    public FragmentLaunchTarget setAnimations(int enter, int exit, int popEnter, int popExit) {
        animations[0] = enter;
        animations[1] = exit;
        animations[2] = popEnter;
        animations[3] = popExit;
        return this;
    }

    /** Instantiates the fragment from fragmentName and arguments. */
    public void load() {
        // A fresh FragmentFactory loads the class through this class's loader and needs a public
        // no-argument constructor on it.
        fragment = new FragmentFactory().instantiate(getClass().getClassLoader(), fragmentName);
        fragment.setArguments(arguments);
    }

    @Override
    public void execute(FragmentActivity activity) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(animations[0], animations[1], animations[2], animations[3]);
        if (loadMode == FragmentLoadMode.REPLACE) {
            transaction.replace(containerId, fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        // Not added to the back stack, and commit throws if the activity has already saved its
        // state.
        transaction.commit();
    }
}
