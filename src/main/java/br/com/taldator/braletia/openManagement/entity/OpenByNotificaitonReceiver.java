/*
 * Handles a broadcast that opens a lock over BLE and reports progress through an ongoing
 * notification. onReceive makes itself the listener of the shared LockBleConnector, creating one
 * if none exists. It then prepares a custom notification whose open button resends the received
 * broadcast, and starts a device scan. The connector's callbacks rewrite the title text in the
 * notification's views and post it again. Failure messages are shown for two seconds before the
 * default title returns. The fields are filled only in onReceive, so it must run before any
 * callback fires.
 */
package br.com.taldator.braletia.openManagement.entity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import app.ble.DeviceStateListener;
import app.ble.LockBleConnector;

public class OpenByNotificaitonReceiver extends BroadcastReceiver implements DeviceStateListener {

    /**
     * Points to the static LockBleConnector.instance; onReceive registers this receiver as its
     * listener.
     */
    public LockBleConnector controller;

    /**
     * Built in onReceive and reused by every callback that updates the notification, so they are
     * null until onReceive has run.
     */
    public NotificationManager notificationManager;
    public Handler handler;
    public RemoteViews remoteViews;
    public NotificationCompat.Builder notificationBuilder;

    @Override
    public void onReceive(final Context context, Intent intent) {

        // The connector is built once and kept in a static field, so later broadcasts reuse it
        // instead of creating another.
        if (LockBleConnector.instance == null) {
            LockBleConnector.instance = new LockBleConnector(this, context);
        }

        controller = LockBleConnector.instance;
        // This replaces any earlier listener, so only the receiver that ran last gets the
        // connector's callbacks.
        controller.listener = this;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Tapping the open button sends the same intent that started this receiver. Request code 0
        // with FLAG_UPDATE_CURRENT updates a matching pending intent rather than creating a second
        // one.
        PendingIntent openIntent = PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        handler = new Handler();

        // On Android 8 and later the notification only shows if a channel with this id has been
        // created. setOngoing keeps the user from swiping it away.
        notificationBuilder = new NotificationCompat.Builder(context, "M_CH_ID")
                .setSmallIcon(R.drawable.open)
                .setOngoing(true);

        Intent notificationIntent = new Intent(context, BottomNavigationActivity.class);

        // SINGLE_TOP reuses the activity if it is already on top of the task instead of stacking a
        // new copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder.setContentIntent(pendingIntent);


        // The notification is not posted here. The first callback that calls notify attaches these
        // views and shows it.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.open_notification);

        remoteViews.setOnClickPendingIntent(R.id.btn_open, openIntent);

        // The scan results arrive through the callbacks below, which report each state by
        // rewriting the notification.
        controller.scanForDevices(false);
    }

    @Override
    public void onDeviceChanged(String message, boolean state) {
        // Both arguments are ignored, so every device change is reported as not found.
        remoteViews.setTextViewText(R.id.tv_title, "Dispositivo não encontrado.");
        notificationBuilder.setContent(remoteViews);
        // All notify calls use id 18346, so each update replaces the single notification instead
        // of adding one.
        notificationManager.notify(18346, notificationBuilder.build());

        // After 2000 ms the default title comes back. The Handler was created in onReceive, so
        // this runs on that thread's looper.
        handler.postDelayed(new Runnable() {
            public void run() {
                remoteViews.setTextViewText(R.id.tv_title, "Braletia");
                notificationBuilder.setContent(remoteViews);
                notificationManager.notify(18346, notificationBuilder.build());
            }
        }, 2000);
    }

    @Override
    public void onDisconnected() {
        // The connector reports a disconnect here, and it is shown as not authorized, again
        // reverting after two seconds.
        remoteViews.setTextViewText(R.id.tv_title, "Não autorizado!");
        notificationBuilder.setContent(remoteViews);
        notificationManager.notify(18346, notificationBuilder.build());

        handler.postDelayed(new Runnable() {
            public void run() {
                remoteViews.setTextViewText(R.id.tv_title, "Braletia");
                notificationBuilder.setContent(remoteViews);
                notificationManager.notify(18346, notificationBuilder.build());
            }
        }, 2000);
    }

    /**
     * Connecting, error, timeout and finish leave the notification unchanged.
     */
    @Override
    public void onConnecting() {
    }

    @Override
    public void onReady() {
        remoteViews.setTextViewText(R.id.tv_title, "Braletia");
        notificationBuilder.setContent(remoteViews);
        notificationManager.notify(18346, notificationBuilder.build());
    }

    @Override
    public void onMessage(String message) {
        remoteViews.setTextViewText(R.id.tv_title, "Abrindo...");
        notificationBuilder.setContent(remoteViews);
        notificationManager.notify(18346, notificationBuilder.build());
    }

    @Override
    public void onStart() {
        remoteViews.setTextViewText(R.id.tv_title, "Braletia");
        notificationBuilder.setContent(remoteViews);
        notificationManager.notify(18346, notificationBuilder.build());
    }

    @Override
    public void onStop() {
        // The title stays at this retry message until another callback rewrites it; unlike the
        // failure cases above, it has no timed revert.
        remoteViews.setTextViewText(R.id.tv_title, "Tente de novo.");
        notificationBuilder.setContent(remoteViews);
        notificationManager.notify(18346, notificationBuilder.build());
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onCancel() {
        remoteViews.setTextViewText(R.id.tv_title, "Braletia");
        notificationBuilder.setContent(remoteViews);
        notificationManager.notify(18346, notificationBuilder.build());
    }

    @Override
    public void onFinish() {
    }
}
