package app.core;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.ScheduledFuture;

import q7.k_2;

// Serves several unrelated callbacks; each one reads the three shared fields as its own types.
public final class TokenRequestHandler implements r4.a_2.a_3, t5.c_2, t5.a_2 {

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

    @Override
    public final void a(t5.g_2 task) {
        com.google.android.gms.cloudmessaging.a_2 messaging = (com.google.android.gms.cloudmessaging.a_2) this.owner;
        String pendingKey = (String) this.key;
        ScheduledFuture scheduledFuture = (ScheduledFuture) this.payload;
        // The pending entry is removed under the map's own lock. cancel(false) does not interrupt
        // the future's task if it has already started.
        synchronized (messaging.a) {
            messaging.a.remove(pendingKey);
        }
        scheduledFuture.cancel(false);
    }

    @Override
    public final Object c(t5.g_2 task) {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.owner;
        String first = (String) this.key;
        String second = (String) this.payload;
        String instanceId = firebaseInstanceId.e();
        com.google.firebase.iid.a_2.a_3 token = firebaseInstanceId.g(first, second);
        // If l returns false, the cached token is returned at once as a completed task, with no
        // new request.
        if (!firebaseInstanceId.l(token)) {
            return t5.j_2.d(new q7.i_2(instanceId, token.a));
        }
        k_2 deduplicator = firebaseInstanceId.e;
        a2.i_2 request = new a2.i_2(firebaseInstanceId, instanceId, first, second);
        t5.g_2 result;
        // Lookup and insert happen under one lock, so concurrent calls for the same (first,
        // second) pair share one task instead of starting two.
        synchronized (deduplicator) {
            Pair pair = new Pair(first, second);
            result = (t5.g_2) deduplicator.b.getOrDefault(pair, null);
            if (result != null) {
                if (Log.isLoggable("FirebaseInstanceId", 3)) {
                    String pairText = String.valueOf(pair);
                    // 29 is the exact length of the fixed prefix.
                    StringBuilder stringBuilder = new StringBuilder(pairText.length() + 29);
                    stringBuilder.append("Joining ongoing request for: ");
                    stringBuilder.append(pairText);
                    Log.d("FirebaseInstanceId", stringBuilder.toString());
                }
            } else {
                if (Log.isLoggable("FirebaseInstanceId", 3)) {
                    String pairText = String.valueOf(pair);
                    // 24 is the exact length of the fixed prefix.
                    StringBuilder stringBuilder2 = new StringBuilder(pairText.length() + 24);
                    stringBuilder2.append("Making new request for: ");
                    stringBuilder2.append(pairText);
                    Log.d("FirebaseInstanceId", stringBuilder2.toString());
                }
                result = request.b().h(deduplicator.a, new ac.h_2(deduplicator, 7, pair));
                deduplicator.b.put(pair, result);
            }
        }
        return result;
    }

    @Override
    public final Object execute() {
        o4.b_2 scheduler = (o4.b_2) this.owner;
        m4.j_2 context = (m4.j_2) this.key;
        m4.g_2 event = (m4.g_2) this.payload;
        scheduler.d.p(context, event);
        scheduler.a.a(context, 1);
        return null;
    }
}
