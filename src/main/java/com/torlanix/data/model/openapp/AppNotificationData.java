/*
 * Carries a status string and an offline message as public mutable fields.
 */
package com.torlanix.data.model.openapp;

public class AppNotificationData {
    public String Status;
    public String OfflineMessage;
}
