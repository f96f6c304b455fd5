/*
 * Stand-in for Firebase Cloud Messaging / Instance ID and Play services Tasks, which are not in the
 * build (firebase-messaging is not served; a served firebase-iid needs Google servers to issue a
 * token). Only the members the app calls; no network: the token is made locally.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
