/*
 * Stand-in for Firebase Cloud Messaging / Instance ID and Play services Tasks, which are not in the
 * build (firebase-messaging is not served; a served firebase-iid needs Google servers to issue a
 * token). Only the members the app calls; no network: the token is made locally.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Gives this app installation a push token, made once per process.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null)
            instance = new FirebaseInstanceId();
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Task.forResult((InstanceIdResult) new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
