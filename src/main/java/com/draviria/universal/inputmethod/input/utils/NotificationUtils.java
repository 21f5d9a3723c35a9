package com.draviria.universal.inputmethod.input.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.draviria.universal.inputmethod.R;

import common.support.base.BaseApp;
import language.support.util.MultiLanguageUtil;

/**
 * The ongoing quick-translate notification (layout screen_trans_notification): its title and its
 * on/off line in the app's language, following the floating-ball switch.
 */
public class NotificationUtils {
    public static final String CHANNEL_ID = "screen_trans";
    public static final int NOTIFICATION_ID = 1001;
    private static final NotificationUtils INSTANCE = new NotificationUtils();

    public static NotificationUtils getInstance() {
        return INSTANCE;
    }

    /** Posts (or re-posts) the notification for the given switch state. */
    public void showNotification(boolean isOn) {
        Context app = BaseApp.getAppContext();
        Context context = MultiLanguageUtil.getInstance().getContext() != null ? MultiLanguageUtil.getInstance().getContext() : app;
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.screen_trans_notification_title), NotificationManager.IMPORTANCE_LOW));
        }
        String title = context.getString(R.string.screen_trans_notification_title);
        String text = context.getString(isOn ? R.string.screen_trans_notification_on : R.string.screen_trans_notification_off);
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.screen_trans_notification);
        views.setTextViewText(R.id.tv_notification_title, title);
        views.setTextViewText(R.id.tv_notification_quicktran, text);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(app.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setCustomContentView(views)
                .setOngoing(true)
                .build());
    }

    public void updateNotification(boolean isOn) {
        showNotification(isOn);
    }
}
