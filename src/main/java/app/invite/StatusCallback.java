/*
 * Parses the server's status answer for the door list and reports it through the presenter's view,
 * which must be castable to both DoorListFragment and MainFragment. A body with the status field
 * is parsed and its integer status given to showResultMessage, while a body without it only hides
 * loading. Failing answers hide loading for 203 or 401 and show it for 408. Failures that do not
 * look like connection problems report -1 through showResultMessage; timeouts and connection
 * errors show loading.
 */
package app.invite;

import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;

import app.listeners.BaseView;
import app.listeners.DoorListFragment;
import app.braletia.open.MainFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitFactory;
import app.util.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Receives the status answer from the server and hands it to the view.
 */
public final class StatusCallback implements Callback<JsonObject> {

    public final AccessDataPresenter presenter;

    public StatusCallback(AccessDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        BaseView v = presenter.view;
        // Failing codes other than 203, 401 and 408 return without touching the view.
        if (response == null || !response.isSuccessful() || response.body() == null) {
            if (response.code() == 203 || response.code() == 401) {
                if (v != null) {
                    ((MainFragment) v).hideLoading();
                }
            } else if (response.code() == 408) {
                if (v != null) {
                    ((MainFragment) v).showLoading();
                }
            }
            return;
        }
        if (response.body().has(StatusResponseJson.JSON_FIELD_STATUS)) {
            Gson gson = new Gson();
            StatusResponseJson statusResponse = gson.fromJson(response.body(), StatusResponseJson.class);
            if (v != null) {
                int status = statusResponse.getStatus();
                ((DoorListFragment) v).showResultMessage(status);
            }
        } else {
            if (v != null){
                ((MainFragment) v).hideLoading();
            }
        }
    }
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        BaseView v = presenter.view;
        // Example: a failure message containing 'failed to connect' takes the loading branch,
        // while one with none of the three phrases reports -1.
        if ((t == null || t.getMessage() == null || !RetrofitFactory.messageContains(t, "timeout"))
                && !UrlUtils.messageContains(t, "unable") && !UrlUtils.messageContains(t, "failed to connect")) {
            // Failure not related to connection. Inform the user of the failure
            if (v != null) {
                ((DoorListFragment) v).showResultMessage(-1);
            }
        } else {
            if (v != null) {
                ((MainFragment) v).showLoading();
            }
        }
    }

}
