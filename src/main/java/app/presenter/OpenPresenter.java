package app.presenter;

import android.content.Context;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.braletia.open.OpenFragment;
import app.persistence.UserStore;

import io.realm.Realm;

/**
 * Presenter of the home (open) tab. OpenFragment binds the current context and asks for a refresh
 * on every resume and before each scan; a refresh reloads the stored user into the fragment.
 */
public final class OpenPresenter {
    public OpenFragment fragment;
    public BraletiaServer server;
    public UserStore store;
    public Context context;

    public OpenPresenter(OpenFragment fragment, BraletiaServer server, Realm realm) {
        this.fragment = fragment;
        this.server = server;
        this.store = new UserStore(realm, 2);
    }

    public final void bindContext(Context context) {
        this.context = context;
    }

    public final void refresh() {
        if (fragment == null || store == null) {
            return;
        }
        UserJson user = store.loadUser();
        if (user != null) {
            fragment.user = user;
        }
    }
}
