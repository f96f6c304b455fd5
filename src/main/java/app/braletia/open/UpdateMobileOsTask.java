/*
 * Reports the app version and OS level to the server through get31 for the activity's current
 * user. run builds the body and queues it asynchronously. On a successful reply whose status field
 * is 0, the callback commits SDK_INT and APP_VERSION through the supplied editor. Missing bodies,
 * missing status, other statuses and network failures leave both keys as they were.
 * LogoutClickListener removes both keys on logout.
 */
package app.braletia.open;

import android.content.SharedPreferences;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;
import br.com.taldator.braletia.braletiaManagement.entity.UpdateMobileOSJson;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class UpdateMobileOsTask implements Runnable {

  public final BottomNavigationActivity activity;
  public final String appVersion;
  public final int sdkInt;
  public final BraletiaServer server;
  public final SharedPreferences.Editor editor;

  public UpdateMobileOsTask(BottomNavigationActivity activity, String appVersion, int sdkInt, BraletiaServer server, SharedPreferences.Editor editor) {
    this.activity = activity;
    this.appVersion = appVersion;
    this.sdkInt = sdkInt;
    this.server = server;
    this.editor = editor;
  }

  @Override
  public void run() {

    UpdateMobileOSJson updateMobileOSJson = new UpdateMobileOSJson();
    updateMobileOSJson.setAppVersion(appVersion);
    // The OS text is "Android " followed by the SDK level, so sdkInt 33 gives "Android 33".
    updateMobileOSJson.setOsVersion("Android " + sdkInt);

    // activity.user must be non-null when run executes, because its token and id are read here.
    Call<JsonObject> call = server.get31(activity.user.getMobileToken(), String.valueOf(activity.user.getId()), updateMobileOSJson);
    call.enqueue(new Callback<JsonObject>() {
      @Override
      public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response == null || !response.isSuccessful() || response.body() == null || !response.body().has(StatusResponseJson.JSON_FIELD_STATUS))
          return;

        StatusResponseJson statusResponseJson = (new Gson()).fromJson(response.body(), StatusResponseJson.class);
        if (statusResponseJson.getStatus() == 0) {
          // Both keys are written in one synchronous commit, so they are stored together as a
          // pair.
          editor.putInt("SDK_INT", sdkInt);
          editor.putString("APP_VERSION", appVersion);
          editor.commit();
        }
      }

      @Override
      public void onFailure(Call<JsonObject> call, Throwable t) {
      }
    });
  }
}
