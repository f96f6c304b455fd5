/*
 * Stand-in for Firebase Cloud Messaging / Instance ID and Play services Tasks, which are not in the
 * build (firebase-messaging is not served; a served firebase-iid needs Google servers to issue a
 * token). Only the members the app calls; no network: the token is made locally.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A received push message: its sender and its data payload.
 */
public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
