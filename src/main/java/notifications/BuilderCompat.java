package notifications;

import android.app.Notification;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Puts a notification on the app's channel (Android 8.0 and later).
 */
public final class BuilderCompat {

    private BuilderCompat() {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static Notification.Builder withChannel(Notification.Builder builder) {
        return builder.setChannelId(NotificationChannels.DEFAULT_CHANNEL_ID);
    }
}
