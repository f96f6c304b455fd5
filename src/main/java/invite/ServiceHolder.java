/*
 * Holds an EventRepository built over the Realm given to the constructor.
 */
package invite;

import io.realm.Realm;

import app.access.sync.EventRepository;

public class ServiceHolder {
    public EventRepository service;

    public ServiceHolder(Realm realm) {
        this.service = new EventRepository(realm);
    }
}
