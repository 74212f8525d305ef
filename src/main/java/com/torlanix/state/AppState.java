/*
 * Singleton holding an enabled flag that starts true; setEnabled changes it, and no getter is
 * declared.
 */
package com.torlanix.state;

public final class AppState {

    private static final AppState INSTANCE = new AppState();

    private boolean enabled = true;

    public static AppState getInstance() {
        return INSTANCE;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
