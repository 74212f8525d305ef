/*
 * An eagerly created singleton whose only member is its accessor.
 */
package com.torlanix.module.login.manager;

public final class LoginRouter {

    private static final LoginRouter INSTANCE = new LoginRouter();

    public static LoginRouter getInstance() {
        return INSTANCE;
    }
}
