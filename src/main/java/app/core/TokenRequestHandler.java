package app.core;

import android.content.Context;

// Serves several unrelated callbacks; each one reads the three shared fields as its own types.
public final class TokenRequestHandler {

    /**
     * Which types these fields hold depends on the constructor used and the callback invoked; a
     * mismatch fails at the casts below.
     */
    public final Object payload;
    public final Object key;
    public Object owner;

    public TokenRequestHandler(Object owner, Object scanCallback, Object results) {
        this.owner = owner;
        this.key = scanCallback;
        this.payload = results;
    }

    /**
     * This form leaves owner null. key holds a DatabaseHelper and payload holds the three column
     * names.
     */
    public TokenRequestHandler(Context context) {
        key = new DatabaseHelper(context);
        payload = new String[] {
                "id",
                "name",
                "remote_id"
        };
    }

    // The Firebase/Google messaging callbacks this class was merged with (token request
    // de-duplication, pending-message cleanup, scheduler hand-off) are library internals and are
    // not part of this app.
}
