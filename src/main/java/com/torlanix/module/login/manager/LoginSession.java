package com.torlanix.module.login.manager;

/**
 * The login flow in progress: its callback hears when a login page stops.
 */
public final class LoginSession {

    private static final LoginSession INSTANCE = new LoginSession();

    public Callback callback;

    public static LoginSession getInstance() {
        return INSTANCE;
    }

    public interface Callback {
        void onStop();
    }
}
