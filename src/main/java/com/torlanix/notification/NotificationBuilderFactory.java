/*
 * Builds notifications on the app's single channel. From Android O on, each create call registers
 * that channel, labelled with the app name and at default importance, before returning a builder
 * with the launcher icon. Registering an existing channel id again only updates it, so repeated
 * calls do not add channels.
 */
package com.torlanix.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.torlanix.R;

public final class NotificationBuilderFactory {

    private static final String CHANNEL_ID = "torlanix";

    /**
     * A builder on the app's channel (made on first use from Android O) with the app's icon.
     */
    public static NotificationCompat.Builder create(Context context) {
        // Channels exist only from API 26; below that, NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher);
    }
}
