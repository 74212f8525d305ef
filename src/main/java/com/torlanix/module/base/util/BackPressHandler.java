/*
 * Declares one method a component implements to handle a back press.
 */
package com.torlanix.module.base.util;

public interface BackPressHandler {
    boolean handleBackPress();
}
