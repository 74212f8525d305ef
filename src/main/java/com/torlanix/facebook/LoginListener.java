/*
 * Login callbacks: LoginResultCallback reports success, cancel and error, and ProfileChangeTracker
 * reports profile changes.
 */
package com.torlanix.facebook;

public interface LoginListener {
    /**
     * 登入成功。
     */
    void onLoginSuccess();

    /**
     * 登入取消。
     */
    void onLoginCancel();

    /**
     * 登入后，Profile 变更时触发。
     */
    void onProfileChanged();

    /**
     * 登入失败时
     */
    void onLoginError();
}
