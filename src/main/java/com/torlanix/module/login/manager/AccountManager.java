/*
 * An eagerly built process-wide singleton with no fields or methods beyond its accessor.
 */
package com.torlanix.module.login.manager;

public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }
}
