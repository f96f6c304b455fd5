/*
 * Holds the first gateway creation screen, the server API and two local stores, and filters stored
 * places for that screen. getSuperUsers reads every place from the area repository and keeps, in
 * stored order, those whose subtitle is exactly "Super Usuário" and whose name is non-empty; with
 * no match it returns an empty list.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.CreateGatewayStep1Activity;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import io.realm.Realm;

import java.util.ArrayList;

import app.persistence.AreaRepository;
import app.persistence.UserStore;
import records.PlaceRealm;

public final class GatewayStep1Presenter {

    public BraletiaServer server;
    public CreateGatewayStep1Activity activity;
    public UserStore placeRepo;
    public AreaRepository areaRepository;

    public GatewayStep1Presenter(CreateGatewayStep1Activity activity, BraletiaServer server, Realm realm) {
        this.server = server;
        this.activity = activity;

        placeRepo = new UserStore(realm, 2);
        areaRepository = new AreaRepository(realm);
    }

    public final ArrayList<PlaceRealm> getSuperUsers(){
        ArrayList<PlaceRealm> result = new ArrayList<>();
        ArrayList<PlaceRealm> superUsers = areaRepository.getAll();
        for (PlaceRealm superUser: superUsers){
            // The null test comes first and equals is case-sensitive, so a null or differently
            // cased subtitle is skipped.
            if (superUser.getSubtitle() != null &&
                    superUser.getSubtitle().equals("Super Usu\u00e1rio") &&
                    superUser.getName() != null &&
                    !superUser.getName().isEmpty()) {
                result.add(superUser);
            }
        }
        return result;
    }
}
