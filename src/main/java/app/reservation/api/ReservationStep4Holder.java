package app.reservation.api;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep4Activity;

import app.persistence.UserStore;

/**
 * Shared state for the step 4 callbacks: the activity they update, the server and a user store.
 */
public final class ReservationStep4Holder {

    public CreateReservationStep4Activity activity;
    public BraletiaServer server;
    public UserStore userRepo;

    public ReservationStep4Holder(CreateReservationStep4Activity activity, BraletiaServer server, io.realm.Realm realm) {
        this.server = server;
        this.activity = activity;
        this.userRepo = new UserStore(realm, 2);
    }
}
