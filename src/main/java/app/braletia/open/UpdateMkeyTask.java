/*
 * Reports the mKey value to the server for the activity's current user through get30. A successful
 * reply with status 0 sets IS_MKEY_KEY_SHARED_PREF to true. A successful reply with another
 * status, or with no status field, ends the session through activity.onSessionEnded. Unsuccessful
 * or empty replies and network failures change nothing.
 */
package app.braletia.open;

import android.content.SharedPreferences;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;
import br.com.taldator.braletia.braletiaManagement.entity.UpdateMobileMKEYJson;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class UpdateMkeyTask implements Runnable {

  public final BottomNavigationActivity activity;
  public final String mKey;
  public final BraletiaServer server;
  public final SharedPreferences.Editor editor;

  public UpdateMkeyTask(BottomNavigationActivity activity, String mKey, BraletiaServer server, SharedPreferences.Editor editor) {
    this.activity = activity;
    this.mKey = mKey;
    this.server = server;
    this.editor = editor;
  }

  @Override
  public void run() {

    UpdateMobileMKEYJson updateMobileMKEYJson = new UpdateMobileMKEYJson();
    updateMobileMKEYJson.setmKey(mKey);

    // activity.user must be non-null when run executes, because its token and id are read here.
    Call<JsonObject> call = server.get30(activity.user.getMobileToken(), String.valueOf(activity.user.getId()), updateMobileMKEYJson);
    call.enqueue(new Callback<JsonObject>() {
      @Override
      public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response == null || !response.isSuccessful() || response.body() == null)
          return;

        if (response.body().has(StatusResponseJson.JSON_FIELD_STATUS)) {
          StatusResponseJson statusResponseJson = (new Gson()).fromJson(response.body(), StatusResponseJson.class);

          if (statusResponseJson.getStatus() == 0) {
            editor.putBoolean("IS_MKEY_KEY_SHARED_PREF", true);
            // commit writes synchronously on the callback's thread, unlike the apply used by
            // UpdateImeiTask.
            editor.commit();

          } else {
            // For example, a reply with status 1 reaches this branch and ends the user's session.
            activity.onSessionEnded();
          }
        } else {
          activity.onSessionEnded();
        }
      }

      @Override
      public void onFailure(Call<JsonObject> call, Throwable t) {
      }
    });
  }
}
