package br.com.taldator.braletia.host;

import app.persistence.UserStore;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

/** The user a log-in leaves on the phone, for tests that start signed in. */
public final class SignIn {

    private SignIn() {
    }

    /**
     * Logs in at the server stand-in (login_mobile.json) and stores the answer's user with UserStore.saveUser, as
     * LoginCallback does on a successful login.
     */
    public static UserJson storeUser(Screen screen, String email, String password) {
        JsonObject login = new JsonObject();
        login.addProperty("email", email);
        login.addProperty("password", password);
        login.addProperty("IMEI", "a1b2c3d4e5f60718");
        login.addProperty("mobile", true);
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(screen.server.url() + "login_mobile.json").header("mobile", "true")
                .post(RequestBody.create(MediaType.parse("application/json"), login.toString())).build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            UserJson user = new Gson().fromJson(answer.get(UserJson.USER_JSON_FIELD), UserJson.class);
            new UserStore(((ApplicationApp) RuntimeEnvironment.getApplication()).realm, 2).saveUser(user);
            return user;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
