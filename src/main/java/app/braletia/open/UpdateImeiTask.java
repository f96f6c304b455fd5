/*
 * Reports a device IMEI to the server for the activity's current user and saves it locally only
 * once the server confirms it. run builds the request body and sends it asynchronously through
 * get32 with the user's mobile token and id. A successful response whose JSON status is 0 stores
 * the IMEI under imei_key_shared_pref through the supplied editor. Any other answer, or a network
 * failure, leaves the preference unchanged.
 */
package app.braletia.open;

import android.content.SharedPreferences;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;
import br.com.taldator.braletia.braletiaManagement.entity.UpdateIMEJson;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class UpdateImeiTask implements Runnable {

  public final BottomNavigationActivity activity;
  public final String imei;
  public final BraletiaServer server;
  public final SharedPreferences.Editor editor;

  public UpdateImeiTask(BottomNavigationActivity activity, String imei, BraletiaServer server, SharedPreferences.Editor editor) {
    this.activity = activity;
    this.imei = imei;
    this.server = server;
    this.editor = editor;
  }

  @Override
  public void run() {

    UpdateIMEJson updateIMEJson = new UpdateIMEJson();
    updateIMEJson.setImei(imei);

    // activity.user must be non-null when run executes, because its token and id are read here.
    Call<JsonObject> call = server.get32(activity.user.getMobileToken(), String.valueOf(activity.user.getId()), updateIMEJson);
    call.enqueue(new Callback<JsonObject>() {
      @Override
      public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Responses that are not successful, that have no body, or whose body lacks the status
        // field are dropped before Gson parsing.
        if (response == null || !response.isSuccessful() || response.body() == null || !response.body().has(StatusResponseJson.JSON_FIELD_STATUS))
          return;

        StatusResponseJson statusResponseJson = (new Gson()).fromJson(response.body(), StatusResponseJson.class);
        if (statusResponseJson.getStatus() == 0) {
          editor.putString("imei_key_shared_pref", imei);
          editor.apply();
        }
      }

      @Override
      public void onFailure(Call<JsonObject> call, Throwable t) {
      }
    });
  }
}
