// Stand-in for the Facebook login SDK (a sign-in service that can't be had here): only the members the app calls.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    /** Only remembers the context: there is no service to talk to. */
    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context != null ? context.getApplicationContext() : null;
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
