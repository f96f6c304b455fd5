/*
 * Retrofit callback for the Facebook login call; it acts only while the request still has a
 * callback, which it casts to the welcome screen. The response sets one of three outcomes: a
 * successful body carrying the user field, a successful body without it, and anything else, which,
 * like a network failure, reaches the screen's onFailure.
 */
package app.network;

import android.content.Intent;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.boundary.RegisterCompleteRegistrationCPFAndRGAndEmailActivity;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import network.RetrofitFactory;
import app.util.UrlUtils;
import braletia.MobileKeyProvisioner;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import preferences.PreferenceStore;

/**
 * Answer to the welcome screen's Facebook login (login_facebook.json). A user in the body is
 * saved and the device key is provisioned, with the welcome screen as the listener, as LoginCallback
 * does for the e-mail login. Any other answer means the account is not registered yet: the
 * Facebook token and name are kept for the registration steps and the complete-registration
 * screen opens.
 */
public final class FacebookLoginResponseCallback implements Callback<JsonObject> {
    /**
     * Supplies the caller, cast to WelcomeActivity, and the optional user store.
     */
    public final LoginRequest request;
    /**
     * Token of the Facebook session that made the login; only the unregistered path reads it.
     */
    public final AccessToken accessToken;

    public FacebookLoginResponseCallback(LoginRequest request, AccessToken accessToken) {
        this.request = request;
        this.accessToken = accessToken;
    }

    /**
     * Network or conversion failure: nothing is stored and no screen opens.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        if (request.callback != null) {
            ((WelcomeActivity) request.callback).onFailure();
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // With no callback there is no one to report to, so the response is dropped without saving
        // anything.
        if (request.callback == null) {
            return;
        }
        WelcomeActivity activity = (WelcomeActivity) request.callback;
        // A 2xx reply whose body has the user field counts as a registered account.
        if (response != null && response.isSuccessful() && response.body() != null
                && response.body().has(UserJson.USER_JSON_FIELD)) {
            UserJson userJson = new Gson().fromJson(response.body().get(UserJson.USER_JSON_FIELD), UserJson.class);
            // Without a store the user is not saved, but the key is still provisioned.
            if (request.store != null) {
                request.store.saveUser(userJson);
            }
            // A new Retrofit client is built for the provisioning upload rather than reusing the
            // login call's client.
            Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.service.example/"));
            BraletiaServer server = retrofit.create(BraletiaServer.class);
            // The Realm comes from the application object, so the app must run as ApplicationApp
            // or this cast fails.
            MobileKeyProvisioner provisioner = new MobileKeyProvisioner(activity, activity, server, ((ApplicationApp) activity.getApplication()).realm);
            provisioner.generateAndUpload();
        } else if (response != null && response.isSuccessful()) {
            PreferenceStore.init(activity);
            // PreferenceStore.init runs before every edit, and each key is written and applied on
            // its own.
            PreferenceStore.Editor tokenEditor = PreferenceStore.edit("user_facebook_token_key_shared_pref");
            tokenEditor.value = accessToken.getToken();
            tokenEditor.apply();

            // The profile may not be loaded yet; then the name keys keep whatever they held
            // before.
            Profile profile = Profile.getCurrentProfile();
            if (profile != null) {
                PreferenceStore.init(activity);
                PreferenceStore.Editor nameEditor = PreferenceStore.edit("user_first_name_key_shared_pref");
                nameEditor.value = profile.getFirstName();
                nameEditor.apply();
                PreferenceStore.init(activity);
                PreferenceStore.Editor surnameEditor = PreferenceStore.edit("user_surname_name_key_shared_pref");
                surnameEditor.value = profile.getLastName();
                surnameEditor.apply();
            }

            Intent intent = new Intent(activity, RegisterCompleteRegistrationCPFAndRGAndEmailActivity.class);
            // The welcome screen is not finished here, so it stays below the registration screen.
            intent.putExtra("intent_extra_is_complete_registration", true);
            activity.startActivity(intent);
        } else {
            // A non-2xx or null response takes the same failure path as a network error.
            activity.onFailure();
        }
    }
}
