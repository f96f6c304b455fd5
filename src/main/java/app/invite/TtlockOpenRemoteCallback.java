/*
 * Handles the reply to a remote open of a smartlock on the smartlock activity, hiding its progress
 * indicator before anything else. Network failures show a connection error; other failures show
 * action result -1. Replies are logged, then sorted into a success toast, alerts for 403 and other
 * codes, the session-expired screen for 203 and 401, a connection error for 408, and action result
 * 2 for 400.
 */
package app.invite;

import android.util.Log;
import android.widget.Toast;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;

import base.BaseActivity;
import com.google.gson.JsonObject;
import network.RetrofitFactory;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TtlockOpenRemoteCallback implements Callback<JsonObject> {
    public final TtlockSmartlockPresenter presenter;

    public TtlockOpenRemoteCallback(TtlockSmartlockPresenter ttlockSmartlockPresenter) {
        this.presenter = ttlockSmartlockPresenter;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        TtlockSmartlockPresenter ttlockSmartlockPresenter = this.presenter;
        // hideProgress runs before the null checks below, so the activity must be set when a
        // failure arrives.
        ttlockSmartlockPresenter.activity.hideProgress();
        // A timeout, unable or failed-to-connect message means a connection error; other failures
        // report result -1.
        if ((th != null && th.getMessage() != null && RetrofitFactory.messageContains(th, "timeout")) || UrlUtils.messageContains(th, "unable") || UrlUtils.messageContains(th, "failed to connect")) {
            BaseActivity baseActivity = ttlockSmartlockPresenter.activity;
            if (baseActivity != null) {
                baseActivity.showConnectionError();
            }
        } else if (ttlockSmartlockPresenter.activity != null) {
            ttlockSmartlockPresenter.activity.showActionResult(-1);
        }
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Log.e(">>>>>> ", "open_remote response.message() " + response.message());
        Log.e(">>>>>> ", "open_remote response.raw() " + response.raw());
        String str = ">>>>>> ";
        StringBuilder sb = new StringBuilder();
        sb.append("open_remote response.body() ");
        sb.append(response.body() != null ? response.body().toString() : "NULL");
        Log.e(str, sb.toString());
        TtlockSmartlockPresenter ttlockSmartlockPresenter = this.presenter;
        ttlockSmartlockPresenter.activity.hideProgress();
        // A 2xx reply with a body, or a 403 reply, shows a short success toast on 200, a
        // not-authorized alert on 403 and a generic error alert on other codes.
        if ((response.isSuccessful() && response.body() != null) || response.code() == 403) {
            TtlockSmartlockActivity ttlockSmartlockActivity = ttlockSmartlockPresenter.activity;
            if (ttlockSmartlockActivity != null) {
                // Example: a 201 reply with a body is neither 200 nor 403, so it gets the generic
                // error alert.
                int code = response.code();
                if (code != 200) {
                    if (code != 403) {
                        String string = ttlockSmartlockActivity.getResources().getString(R.string.error_title);
                        String string2 = ttlockSmartlockActivity.getResources().getString(R.string.error_generic_message);
                        ttlockSmartlockActivity.showAlertDialog(string, string2);
                    } else {
                        String string3 = ttlockSmartlockActivity.getResources().getString(R.string.atention);
                        String string4 = ttlockSmartlockActivity.getResources().getString(R.string.not_authorized);
                        ttlockSmartlockActivity.showAlertDialog(string3, string4);
                    }
                } else {
                    Toast.makeText(ttlockSmartlockActivity.activity, ttlockSmartlockActivity.getResources().getString(R.string.action_success), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // These are separate ifs rather than an else chain, but each code matches at most one
            // of them, so only one reaction happens.
            if ((response.code() == 203 || response.code() == 401) && ttlockSmartlockPresenter.activity != null) {
                ttlockSmartlockPresenter.activity.showSessionExpired();
            }
            if (response.code() == 408) {
                ttlockSmartlockPresenter.activity.showConnectionError();
            }
            // Example: a 400 reply is neither successful nor 403, so it skips the first branch and
            // ends here with showActionResult(2).
            if (response.code() == 400) {
                ttlockSmartlockPresenter.activity.showActionResult(2);
            }
        }
    }
}
