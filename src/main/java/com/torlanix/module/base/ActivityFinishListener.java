/*
 * Callback with a single onFinish method for being told of a finish.
 */
package com.torlanix.module.base;

public interface ActivityFinishListener {
    void onFinish();
}
