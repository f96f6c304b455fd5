/*
 * Bundles the step-2 activity, the server and a UserStore over the given Realm, so GroupsCallback
 * and Step2WorkingTimesCallback can reach the activity.
 */
package app.reservation.api;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep2Activity;

import app.persistence.UserStore;

public final class Step2Holder {

    /**
     * Used by the callbacks for dialogs, the spinner and error screens.
     */
    public final CreateReservationStep2Activity activity;
    public BraletiaServer server;
    public UserStore userRepo;

    public Step2Holder(CreateReservationStep2Activity activity, BraletiaServer server, io.realm.Realm realm) {
        this.server = server;

        this.activity = activity;
        this.userRepo = new UserStore(realm, 2);
    }
}
