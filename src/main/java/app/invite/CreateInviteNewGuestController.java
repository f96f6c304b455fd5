/*
 * Groups the new-guest screen, its server interface and a UserStore built on the given Realm; the
 * callback reaches the screen through these public fields. The static validate method checks a
 * guest form before it is sent. It requires a first and last name and at least one of phone or
 * email, and requires a CPF only when the caller asks for it.
 */
package app.invite;

import static app.core.CommonUtils.isBlank;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteNewGuestActivity;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteNewGuestJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.persistence.UserStore;

import framework.exception.ValidateException;

import io.realm.Realm;

public final class CreateInviteNewGuestController {
    public final BraletiaServer server;
    public final CreateInviteNewGuestActivity activity;
    public final UserStore repository;

    public CreateInviteNewGuestController(CreateInviteNewGuestActivity activity, BraletiaServer server, Realm realm) {
        this.server = server;
        this.activity = activity;
        repository = new UserStore(realm, 2);
    }


    /**
     * The checks run in order and stop at the first failure, so the user sees one message at a
     * time. For example, a blank first name together with blank phone and email reports only the
     * first-name message.
     */
    public static void validate(CreateInviteNewGuestJson guestJson, boolean validateCPF) throws ValidateException {
        if (isBlank(guestJson.getFirstName())) {
            throw new ValidateException("É necessário informar o primeiro nome");
        }

        if (isBlank(guestJson.getLastName())) {
            throw new ValidateException("É necessário informar o último nome");
        }

        // Either contact field is enough; the check fails only when both are blank.
        if (isBlank(guestJson.getPhone()) && isBlank(guestJson.getEmail())) {
            throw new ValidateException("É necessário informar o Telefone ou o E-mail");
        }

        // The CPF is required only when the caller passes validateCPF as true.
        if (validateCPF) {
            if (isBlank(guestJson.getCpf())) {
                throw new ValidateException("É necessário informar o CPF");
            }
        }
    }
}
