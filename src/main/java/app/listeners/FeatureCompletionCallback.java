/*
 * Implements two SDK callback interfaces in one class. onAction does nothing, and onCompleted
 * passes the success flag to one of four SDK methods picked by the kind given at construction.
 */
package app.listeners;

import actions.ActionDispatcher;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;

public final class FeatureCompletionCallback implements ActionDispatcher.Listener, FeatureManager.Callback {
    public final int kind;

    public FeatureCompletionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAction() {
    }

    @Override
    public final void onCompleted(boolean success)
    {
        switch (this.kind)
        {
            case 1:
                FacebookSdk.e(success);
                break;
            case 2:
                AppEventsManager$start$1.h(success);
                break;
            case 3:
                AppEventsManager$start$1.b(success);
                break;
            // Kinds other than 1, 2 and 3, including 0 and negative values, take this branch.
            default:
                InstrumentManager.a(success);
                break;
        }
    }
}
