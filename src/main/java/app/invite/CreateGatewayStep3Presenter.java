/*
 * Pairs a gateway-creation activity with a user store built on the given Realm; it only holds
 * these references and makes no calls of its own.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.CreateGatewayStep3Activity;

import io.realm.Realm;

import app.persistence.UserStore;

public final class CreateGatewayStep3Presenter {
    public CreateGatewayStep3Activity activity;
    public UserStore presenter;

    public CreateGatewayStep3Presenter(CreateGatewayStep3Activity createGatewayStep3Activity, Realm realm) {
        this.activity = createGatewayStep3Activity;
        this.presenter = new UserStore(realm, 2);
    }
}
