package com.torlanix.module.base.provider.environment;

/** Holds the app's {@link AppEnvironment}, set at start-up. */
public final class EnvironmentProvider {

    private static final EnvironmentProvider instance = new EnvironmentProvider();

    public AppEnvironment callback;

    public static EnvironmentProvider getInstance() {
        return instance;
    }
}
