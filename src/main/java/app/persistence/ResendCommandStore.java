package app.persistence;

import br.com.taldator.braletia_android_sdk.database.ResendCommandRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Access for persistent {@link ResendCommandRealm} records.
 */
public final class ResendCommandStore {
    public final Realm realm;

    public ResendCommandStore(Realm realm) {
        this.realm = realm;
    }

    /** Adds a new record to those in persistent memory. */
    public void save(ResendCommandRealm resend) {
        realm.beginTransaction();

        realm.copyToRealmOrUpdate(resend);

        realm.commitTransaction();
    }

    /** Remove the commands with the given timestamp. */
    public void deleteByTimestamp(String timestamp) {
        realm.beginTransaction();

        RealmQuery<ResendCommandRealm> query = realm.where(ResendCommandRealm.class);
        query.equalTo("timestamp", timestamp);
        query.findAll().deleteAllFromRealm();

        realm.commitTransaction();
    }

    /** Increase the retry count of the command with the given timestamp and return the new count, or 0 when there is none. */
    public Integer incrementRetryCount(String timestamp) {
        realm.beginTransaction();

        RealmQuery<ResendCommandRealm> query = realm.where(ResendCommandRealm.class);
        query.equalTo("timestamp", timestamp);
        // Only one record is touched, even if several records share the timestamp.
        ResendCommandRealm resend = query.findFirst();
        if (resend == null) {
            realm.cancelTransaction();
            return 0;
        }

        // The count is read back after the set, so the new value is returned. A stored count of 2
        // becomes 3, and 3 is returned.
        resend.setRetryCount(resend.getRetryCount().intValue() + 1);
        Integer count = resend.getRetryCount();

        realm.copyToRealmOrUpdate(resend);

        realm.commitTransaction();

        return count;
    }
}
