/*
 * Retrofit callback that closes a progress dialog once the server answers with any response
 * status. A null dialog is tolerated.
 */
package app.braletia.open;

import android.app.ProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.JsonObject;

public final class DismissProgressCallback implements Callback<JsonObject> {

  public final ProgressDialog progressDialog;

  public DismissProgressCallback(ProgressDialog progressDialog) {
    this.progressDialog = progressDialog;
  }

  @Override
  public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
    if (progressDialog != null)
      progressDialog.dismiss();
  }

  /**
   * On failure the dialog stays open until something else dismisses it, as the delayed close in
   * LogoutClickListener does.
   */
  @Override
  public void onFailure(Call<JsonObject> call, Throwable t) {
  }
}
