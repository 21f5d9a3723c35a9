/*
 * Keeps one lazily made instance that posts, refreshes or cancels a single ongoing notification
 * under a fixed id. showNotification posts or cancels it depending on SCREEN_TRANS_NOTIFY, which
 * counts as on when unset; updateNotification reposts only when that id is already active, so it
 * does not bring back a cancelled one. Both go through manager, which creates the low-importance
 * channel on Android 8 and later, and build, which attaches a tap action only while translation is
 * on.
 */
package com.draviria.universal.inputmethod.input.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.ui.CheckScreenCloseActivity;

import app.AppContext;
import ime.keyboard.model.KeyboardSettings;

/**
 * The ongoing notification that shows whether screen translation is on.
 */
public class NotificationUtils {
    /**
     * One id for notify and cancel, so each post replaces the same entry.
     */
    private static final int NOTIFICATION_ID = 1201;
    private static final String CHANNEL_ID = "screen_trans";
    private static NotificationUtils instance;

    /**
     * Synchronized so two first calls at once still make only one instance.
     */
    public static synchronized NotificationUtils getInstance() {
        if (instance == null) {
            instance = new NotificationUtils();
        }
        return instance;
    }

    /** Posts the notification with the switch's state; removes it while its setting (SCREEN_TRANS_NOTIFY) is off. */
    public void showNotification(boolean enabled) {
        Context context = AppContext.getContext();
        if (!KeyboardSettings.getBooleanWithDefault(KeyboardSettings.SCREEN_TRANS_NOTIFY, true)) {
            manager(context).cancel(NOTIFICATION_ID);
            return;
        }
        manager(context).notify(NOTIFICATION_ID, build(context, enabled));
    }

    /** Gives the notification, when it is showing, the switch's new state. */
    public void updateNotification(boolean enabled) {
        Context context = AppContext.getContext();
        NotificationManager manager = manager(context);
        // getActiveNotifications exists from Android 6; below it updates are skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Example: after the setting went off, showNotification cancelled id 1201, so no match is
        // found and nothing is posted.
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (shown.getId() == NOTIFICATION_ID) {
                manager.notify(NOTIFICATION_ID, build(context, enabled));
                return;
            }
        }
    }

    private NotificationManager manager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.screen_trans_notification), NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    /** While screen translation is on, a tap asks on CheckScreenCloseActivity whether to switch it off. */
    private Notification build(Context context, boolean enabled) {
        // NEW_TASK with CLEAR_TASK opens the activity alone in a fresh task.
        Intent close = new Intent(context, CheckScreenCloseActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Ongoing, so it cannot be swiped away; FLAG_IMMUTABLE is required on Android 12 and
        // later.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_view)
                .setContentTitle(context.getString(R.string.screen_trans_notification))
                .setContentText(context.getString(enabled ? R.string.screen_trans_on : R.string.screen_trans_off))
                .setContentIntent(enabled ? PendingIntent.getActivity(context, 0, close, PendingIntent.FLAG_IMMUTABLE) : null)
                .setOngoing(true)
                .build();
    }
}
