/*
 * Reacts to the reply of a remote door-open request by updating the view held in the shared
 * AccessDataPresenter. The view is cast to DoorListFragment for results and to MainFragment for
 * loading state, so it must be an object of both types. Each branch checks the view for null
 * first. The reply is logged before any branch runs.
 */
package app.invite;

import android.util.Log;
import android.widget.Toast;

import br.com.taldator.braletia.R;

import com.google.gson.JsonObject;
import app.listeners.BaseView;
import app.listeners.DoorListFragment;
import app.braletia.open.MainFragment;
import network.RetrofitFactory;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GatewayOpenRemoteCallback implements Callback<JsonObject> {
    public final AccessDataPresenter presenter;

    public GatewayOpenRemoteCallback(AccessDataPresenter accessDataPresenter) {
        this.presenter = accessDataPresenter;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        AccessDataPresenter accessDataPresenter = this.presenter;
        // A timeout, unable or failed-to-connect message leads to the showLoading call; any other
        // failure shows result -1 on the door list.
        if ((th != null && th.getMessage() != null && RetrofitFactory.messageContains(th, "timeout")) || UrlUtils.messageContains(th, "unable") || UrlUtils.messageContains(th, "failed to connect")) {
            BaseView baseView = accessDataPresenter.view;
            if (baseView != null) {
                ((MainFragment) baseView).showLoading();
            }
        } else if (accessDataPresenter.view != null) {
            ((DoorListFragment) accessDataPresenter.view).showResultMessage(-1);
        }
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Status message, raw response and body are logged at error level for every reply.
        Log.e(">>>>>> ", "open_remote response.message() " + response.message());
        Log.e(">>>>>> ", "open_remote response.raw() " + response.raw());
        String str = ">>>>>> ";
        StringBuilder sb = new StringBuilder();
        sb.append("open_remote response.body() ");
        sb.append(response.body() != null ? response.body().toString() : "NULL");
        Log.e(str, sb.toString());
        // A 2xx reply with a body, or a 403 reply, shows a short success toast on 200, a
        // not-authorized alert on 403 and a generic error alert on any other code.
        if ((response.isSuccessful() && response.body() != null) || response.code() == 403) {
            AccessDataPresenter accessDataPresenter = this.presenter;
            BaseView baseView = accessDataPresenter.view;
            if (baseView != null) {
                // Example: a 201 reply with a body reaches this point and, being neither 200 nor
                // 403, gets the generic error alert.
                int code = response.code();
                DoorListFragment doorListFragment = (DoorListFragment) baseView;
                if (code != 200) {
                    if (code != 403) {
                        doorListFragment.showAlert(doorListFragment.getResources().getString(R.string.error_title),
                                doorListFragment.getResources().getString(R.string.error_generic_message));
                    } else {
                        doorListFragment.showAlert(doorListFragment.getResources().getString(R.string.atention),
                                doorListFragment.getResources().getString(R.string.not_authorized));
                    }
                } else {
                    Toast.makeText(doorListFragment.context, doorListFragment.getResources().getString(R.string.action_success), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (response.code() == 203 || response.code() == 401) {
            BaseView baseView2 = this.presenter.view;
            if (baseView2 != null) {
                ((MainFragment) baseView2).hideLoading();
            }
        } else if (response.code() == 408) {
            BaseView baseView3 = this.presenter.view;
            if (baseView3 != null) {
                ((MainFragment) baseView3).showLoading();
            }
        }
    }
}
