/*
 * Holds, in a public mutable field, the NotificationCompat.Builder that NotificationBuilderFactory
 * creates for the given context.
 */
package com.torlanix;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.torlanix.notification.NotificationBuilderFactory;

public final class NotificationHolder {

    public NotificationCompat.Builder builder;

    public NotificationHolder(Context context) {
        this.builder = NotificationBuilderFactory.create(context);
    }

}
