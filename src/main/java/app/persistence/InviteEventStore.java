/*
 * Stores invite event entries as MarkerRecord rows and reads them back by event id, copying each
 * field across in both directions. save inserts or overwrites a row by primary key. findByEventId
 * rebuilds plain InviteEventJson objects, so callers never hold records tied to the realm.
 */
package app.persistence;

import br.com.taldator.braletia.eventManagement.entity.InviteEventJson;

import io.realm.RealmResults;

import io.realm.Realm;
import io.realm.RealmQuery;
import java.util.Iterator;

import java.util.ArrayList;

import records.MarkerRecord;

/**
 * Access for persistent {@link InviteEventJson} records.
 */
public final class InviteEventStore {
    /**
     * Supplied by the caller and never closed here; each method opens and commits its own
     * transaction on it, so calls must not be made while the realm is already inside a
     * transaction.
     */
    public final Realm realm;

    public InviteEventStore(Realm realm) {
        this.realm = realm;
    }

    /** Adds a new record to those in persistent memory. */
    public void save(InviteEventJson invEveJson) {
        realm.beginTransaction();

        MarkerRecord markerRecord = new MarkerRecord();

        markerRecord.setId(invEveJson.getId());
        markerRecord.setName(invEveJson.getName());
        markerRecord.setResponsibleEmail(invEveJson.getResponsibleEmail());
        markerRecord.setEmail(invEveJson.getEmail());
        markerRecord.setEventId(invEveJson.getEventId());
        markerRecord.setPending(invEveJson.isPending());
        markerRecord.setPhotoUrl(invEveJson.getPhotoUrl());

        // Copies the unmanaged record in and replaces any stored row with the same primary key, so
        // saving the same id twice leaves one row holding the latest values.
        realm.copyToRealmOrUpdate(markerRecord);
        realm.commitTransaction();
    }

    /** @return list of {@link InviteEventJson} associated with the given event,
     * or null if there are no associated invite records. */
    public ArrayList<InviteEventJson> findByEventId(long eventId) {
        ArrayList<InviteEventJson> list = null;

        realm.beginTransaction();

        RealmQuery<MarkerRecord> query = realm.where(MarkerRecord.class);
        query.equalTo("eventId", eventId);
        // The results are iterated after the commit below; they stay readable because the realm is
        // still open.
        RealmResults<MarkerRecord> invite = query.findAll();

        realm.commitTransaction();

        if (invite.size() > 0) {
            list = new ArrayList<>();
            Iterator<MarkerRecord> it = invite.iterator();
            while (it.hasNext()) {
                MarkerRecord rec = it.next();

                // Each row becomes a new InviteEventJson carrying the same seven fields that save
                // writes, so the returned list is detached from the realm.
                InviteEventJson inviteEvent = new InviteEventJson();
                inviteEvent.setId(rec.getId());
                inviteEvent.setName(rec.getName());
                inviteEvent.setResponsibleEmail(rec.getResponsibleEmail());
                inviteEvent.setEmail(rec.getEmail());
                inviteEvent.setEventId(rec.getEventId());
                inviteEvent.setPending(rec.isPending());
                inviteEvent.setPhotoUrl(rec.getPhotoUrl());

                list.add(inviteEvent);
            }
        }

        return list;
    }
}
