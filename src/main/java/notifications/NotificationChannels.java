/*
 * Supplies the channel ID that notification builders reference and builds the matching channel.
 * createDefault only creates the object, so it still has to be passed to
 * NotificationManager.createNotificationChannel.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * The app's notification channel (Android 8.0 and later), used by every push notification.
 */
public final class NotificationChannels {

    public static final String DEFAULT_CHANNEL_ID = "braletia_notifications";
    public static final String DEFAULT_CHANNEL_NAME = "Notificações";

    private NotificationChannels() {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static NotificationChannel createDefault() {
        NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        return channel;
    }
}
