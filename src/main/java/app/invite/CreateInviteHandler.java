/*
 * Turns the server's reply to an invite-creation request into screen changes on
 * CreateInviteConfirmationActivity. An instance only holds the screen, the server and a UserStore
 * on the given Realm. The two static methods take an instance as their first argument:
 * onCreateInviteResponse handles a delivered reply and onCreateInviteFailure handles a thrown
 * error. Both hide the loading indicator first, so it is cleared on every path, including replies
 * that get no other handling.
 */
package app.invite;

import android.content.Intent;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteConfirmationActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSuccessActivity;
import br.com.taldator.braletia.accessManagement.entity.EventJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import app.persistence.UserStore;
import base.BaseActivity;
import app.util.UrlUtils;

import retrofit2.Response;

/**
 * Handles the create invite server response and failure
 */

public final class CreateInviteHandler {

    public CreateInviteConfirmationActivity activity;
    public BraletiaServer server;
    public UserStore repository;

    public CreateInviteHandler(CreateInviteConfirmationActivity createInviteActivity, BraletiaServer server1, io.realm.Realm realm) {
        this.server = server1;
        this.activity = createInviteActivity;
        this.repository = new UserStore(realm, 2);
    }

    /**
     * A success body with a password key means the session expired. Any other success body is read
     * as EventJson. A self_registration check-in type opens BottomNavigationActivity, and any
     * other type opens CreateInviteSuccessActivity.
     */
    public static void onCreateInviteResponse(CreateInviteHandler createInviteHandler, Response response) {
        CreateInviteConfirmationActivity createInviteActivity = createInviteHandler.activity;
        createInviteActivity.hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            // The raw Response gives an untyped body, so it is cast; this check and the parse
            // below need the body to be a JSON object.
            if (((JsonObject) response.body()).has("password")) {
                createInviteActivity.showSessionExpired();
                return;
            }
            EventJson eventJson = new Gson().fromJson((JsonElement) response.body(), EventJson.class);
            if ("self_registration".equals(createInviteHandler.
                    activity.inviteParameters.getSelectInviteType().loadCheckinJson().getCheckinType())) {
                createInviteActivity.showMessage(createInviteActivity.getResources().getString(R.string.create_invite_success));
                createInviteActivity.startActivity(new Intent(createInviteActivity, BottomNavigationActivity.class));
                return;
            }
            Intent intent = new Intent(createInviteActivity, CreateInviteSuccessActivity.class);
            // The share message is copied in before the parameters are serialised on the next
            // line, so the success screen receives it.
            createInviteActivity.inviteParameters.setShareMessage(eventJson.getShareMessage());
            intent.putExtra("createInviteParameters", new Gson().toJson(createInviteActivity.inviteParameters));
            createInviteActivity.startActivity(intent);
        } else if (response.code() == 203 || response.code() == 401) {
            // 203 and 401 both mean an expired session, and 408 means a connection error; any
            // other unsuccessful code only hides the loading indicator.
            createInviteActivity.showSessionExpired();
        } else if (response.code() == 408) {
            createInviteActivity.showConnectionError();
        }
    }

    public static void onCreateInviteFailure(CreateInviteHandler createInviteHandler, Throwable th) {
        BaseActivity createInviteActivity = createInviteHandler.activity;
        createInviteActivity.hideLoading();
        // Only a message containing timeout, unable or failed to connect shows the connection
        // error; any other failure, or one with a null message, just hides the loading indicator.
        if (th.getMessage() != null && (UrlUtils.messageContains(th, "timeout") || UrlUtils.messageContains(th, "unable") || UrlUtils.messageContains(th, "failed to connect"))) {
            createInviteActivity.showConnectionError();
        }
    }

}
