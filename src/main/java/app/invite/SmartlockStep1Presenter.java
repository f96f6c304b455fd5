/*
 * Backs the first smart-lock creation screen with a server client and two stores built on one
 * Realm, and getSuperUsers filters the stored places.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.CreateSmartlockStep1Activity;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import app.persistence.AreaRepository;
import app.persistence.UserStore;
import records.PlaceRealm;

import java.util.ArrayList;

public final class SmartlockStep1Presenter {
    public BraletiaServer server;
    public UserStore realmStore;
    public AreaRepository userRepository;
    public CreateSmartlockStep1Activity activity;

    public SmartlockStep1Presenter(CreateSmartlockStep1Activity activity, BraletiaServer server, io.realm.Realm realm) {
        super();
        this.server = server;
        this.activity = activity;
        this.realmStore = new UserStore(realm, 2);
        this.userRepository = new AreaRepository(realm);
    }

    /**
     * Keeps places whose subtitle equals "Super Usuário" exactly and whose note is present and not
     * empty. A place with that subtitle but note "" is left out, as is one whose subtitle differs
     * only in case. The cast requires getAll to return an ArrayList.
     */
    public final ArrayList<PlaceRealm> getSuperUsers() {
        ArrayList<PlaceRealm> users = new ArrayList<>();
        ArrayList<PlaceRealm> all = (ArrayList<PlaceRealm>) userRepository.getAll();

        for (PlaceRealm o : all) {
            if (o.getSubtitle() != null && o.getSubtitle().equals("Super Usuário") && o.getNote() != null && !o.getNote().equals("")) {
                users.add(o);
            }
        }

        return users;
    }
}
