package com.torlanix.module.base.flags;

/** The feature level the app runs at; 0 turns on only released features. */
public final class FeatureFlags {

    public static int level;

    public static void setLevel(int featureLevel) {
        level = featureLevel;
    }
}
