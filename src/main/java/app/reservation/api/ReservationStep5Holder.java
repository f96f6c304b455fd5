package app.reservation.api;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep5Activity;

import app.persistence.UserStore;

/**
 * Shared state for the step 5 callback: the activity it updates, the server and a user store.
 */
public final class ReservationStep5Holder {

    public CreateReservationStep5Activity activity;
    public BraletiaServer server;
    public UserStore userRepo;

    public ReservationStep5Holder(CreateReservationStep5Activity activity, BraletiaServer server, io.realm.Realm realm) {
        this.server = server;
        this.activity = activity;
        this.userRepo = new UserStore(realm, 2);
    }
}
