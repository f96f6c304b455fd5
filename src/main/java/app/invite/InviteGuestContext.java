/*
 * Holds the guest-list activity, the server and a Realm-backed UserStore for the invite callbacks,
 * and checks a new guest e-mail before it is added.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.InviteGuestListActivity;
import br.com.taldator.braletia.accessManagement.entity.InviteDataJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.core.CommonUtils;
import app.persistence.UserStore;
import util.ByteStringUtils;
import framework.exception.ValidateException;

import java.util.ArrayList;
import java.util.List;

public final
class InviteGuestContext {
    public final InviteGuestListActivity activity;
    public UserStore smartlockRepository;
    public BraletiaServer server;

    public InviteGuestContext(InviteGuestListActivity activity, BraletiaServer server, io.realm.Realm realm) {
        this.server = server;
        this.activity = activity;
        this.smartlockRepository = new UserStore(realm, 2);
    }

    public static void validateGuestEmail(String email, List<InviteDataJson> currentInvites) throws ValidateException {
        List<String> emailList = new ArrayList<>();
        for (InviteDataJson invite : currentInvites) {
            emailList.add(invite.getGuestData().getEmail());
        }
        if (ByteStringUtils.isEmpty(email)) {
            throw new ValidateException("É necessário informar o e-mail");
        }
        if (emailList.contains(email)) {
            throw new ValidateException("O e-mail informado já consta na lista");
        }
        if (!CommonUtils.isValidEmail(email)) {
            throw new ValidateException("O e-mail informado não é válido");
        }
    }
}
