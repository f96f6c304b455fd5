package app.braletia.open;

import android.app.ProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import y7.m_2;

/**
 * Dismisses the dialog on any server response, including error codes. On a network failure the
 * dialog is left showing.
 */
public final class DismissProgressCallback implements Callback<m_2> {

  public final ProgressDialog progressDialog;

  public DismissProgressCallback(ProgressDialog progressDialog) {
    this.progressDialog = progressDialog;
  }

  @Override
  public void onResponse(Call<m_2> call, Response<m_2> response) {
    if (progressDialog != null)
      progressDialog.dismiss();
  }

  @Override
  public void onFailure(Call<m_2> call, Throwable t) {
  }
}
