/*
 * Stand-in for Firebase Cloud Messaging / Instance ID and Play services Tasks, which are not in the
 * build (firebase-messaging is not served; a served firebase-iid needs Google servers to issue a
 * token). Only the members the app calls; no network: the token is made locally.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's push service: the platform would call onMessageReceived for each data message
 * and onNewToken when the token changes.
 */
public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
