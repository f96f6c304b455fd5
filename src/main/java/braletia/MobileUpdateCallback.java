/*
 * Turns the server's reply to the key upload into one listener notice. Success requires all of the
 * following: an HTTP success, a non-null body, a status field in that body, and a parsed status of
 * 0. In that case a flag is stored in the shared preferences file and onSuccess is called. Every
 * other reply, and any transport failure, calls onFailure.
 */
package braletia;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

public final class MobileUpdateCallback implements Callback<JsonObject> {

    public final MobileKeyProvisioner provisioner;

    public MobileUpdateCallback(MobileKeyProvisioner provisioner) {
        this.provisioner = provisioner;
    }

    /**
     * Reached on network or conversion errors, where no HTTP response exists.
     */
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        if (provisioner.listener != null) {
            provisioner.listener.onFailure();
        }
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response != null && response.isSuccessful() && response.body() != null) {
            if (response.body().has(StatusResponseJson.JSON_FIELD_STATUS) ) {

                // The body is parsed only after confirming the status field exists, so a reply
                // without it ends in onFailure rather than in a default status.
                StatusResponseJson statusResponseJson = new Gson().fromJson(response.body(), StatusResponseJson.class);
                if (statusResponseJson.getStatus() == 0) {
                    Log.d("XXXXXXXXXXXXXXXXX", "mobileUpdate");
                    SharedPreferences.Editor editor = provisioner.context.getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE).edit();
                    // This flag sits in the same preferences file as the uploaded PEM.
                    editor.putBoolean("IS_MKEY_KEY_SHARED_PREF", true);
                    editor.commit();
                    if (provisioner.listener != null)
                        provisioner.listener.onSuccess();
                }
                else{
                    if (provisioner.listener != null)
                        provisioner.listener.onFailure();
                }
            }
            else {
                if (provisioner.listener != null)
                    provisioner.listener.onFailure();
            }
        }
        else {
            if (provisioner.listener != null)
                provisioner.listener.onFailure();
        }
    }
}
