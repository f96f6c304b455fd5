/*
 * Implements three SDK callback interfaces in one class whose behavior is chosen by the kind given
 * at construction. onAction does nothing. createPostRequest passes its four arguments straight to
 * FacebookSdk.i. onCompleted sends the success flag to a different SDK method for each kind.
 */
package app.listeners;

import actions.ActionDispatcher;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;

import org.json.JSONObject;

public final class FacebookCompletionCallback implements ActionDispatcher.Listener, FeatureManager.Callback, FacebookSdk.GraphRequestCreator {
    public final int kind;

    public FacebookCompletionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAction() {
    }

    @Override
    public final GraphRequest createPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, GraphRequest.Callback callback) {
        return FacebookSdk.i(accessToken, graphPath, graphObject, callback);
    }

    @Override
    public final void onCompleted(boolean success)
    {
        // Kinds 1, 3 and 4 each have their own target; 2 and every other value go to
        // InstrumentManager.c.
        switch (this.kind)
        {
            case 1:
                FacebookSdk.g(success);
                break;
            case 3:
                AppEventsManager$start$1.a(success);
                break;
            case 4:
                AppEventsManager$start$1.c(success);
                break;
            default:
                InstrumentManager.c(success);
                break;
        }
    }
}
