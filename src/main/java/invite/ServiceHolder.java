package invite;

import app.realm.proxy.v_2;

import app.access.sync.EventRepository;

public class ServiceHolder {
    public EventRepository service;

    /**
     * Each holder creates its own EventRepository over the realm it is given.
     */
    public ServiceHolder(v_2 realm) {
        this.service = new EventRepository(realm);
    }
}
