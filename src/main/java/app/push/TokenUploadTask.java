/*
 * Sends the push token to the server for the stored user: it reads the user, puts the token in a
 * NotificationTokenJson and queues the request with the user's mobile token and id.
 */
package app.push;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.braletiaManagement.entity.NotificationTokenJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.persistence.UserStore;

import retrofit2.Call;

import com.google.gson.JsonObject;

public final class TokenUploadTask implements Runnable {

    public final UserStore session;
    public final String token;
    public final BraletiaServer server;

    public TokenUploadTask(UserStore session, String token, BraletiaServer server) {
        this.session = session;
        this.token = token;
        this.server = server;
    }
    @Override
    public final void run() {

        UserJson userJson = session.loadUser();

        // With no stored user nothing is sent, and the server is not called.
        if (userJson != null) {
            NotificationTokenJson notificationTokenJson = new NotificationTokenJson();

            notificationTokenJson.setNotificationToken(token);

            String mobileToken = userJson.getMobileToken();
            String userId = String.valueOf(userJson.getId());

            // enqueue runs the call asynchronously, and TokenUploadCallback ignores both the
            // response and any failure.
            Call<JsonObject> call = server.get29(mobileToken, userId, notificationTokenJson);

            call.enqueue(new TokenUploadCallback());
        }
    }
}
