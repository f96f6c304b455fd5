/*
 * Same pattern as ResultTask with a different set of actions: an integer kind picks one action,
 * and run casts the stored target to the type that action expects. Kinds 0 to 6 are explicit
 * cases, such as invalidating a ComponentActivity's menu or finishing the CaptureManager's
 * activity after inactivity. Every other value resets a RepeatingTask. A kind paired with a target
 * of the wrong type fails with ClassCastException when run executes.
 */
package app.tasks;

import android.util.Log;

import androidx.activity.ComponentActivity;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.journeyapps.barcodescanner.CaptureManager;

import scheduling.RepeatingTask;

public final class SwitchTask implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * Nothing is validated here; the kind and target pairing is trusted until run casts the
     * target.
     */
    public SwitchTask(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    // Runs the action selected by kind on the target.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((ComponentActivity) this.target).invalidateMenu();
                break;
            }
            case 1: {
                DispatchHelper.dispatch((DispatchHelper) this.target);
                break;
            }
            case 2: {
                AnalyticsUserIDStore.a((String) this.target);
                break;
            }
            case 3: {
                CodelessMatcher.a((CodelessMatcher) this.target);
                break;
            }
            case 4: {
                FetchedAppGateKeepersManager.a((FetchedAppGateKeepersManager.Callback) this.target);
                break;
            }
            case 5: {
                FetchedAppSettingsManager.b((FetchedAppSettingsManager.FetchedAppSettingsCallback) this.target);
                break;
            }
            // Logs the inactivity message under tag b before calling finish() on the activity held
            // in captureManager.a.
            case 6: {
                CaptureManager captureManager = (CaptureManager) this.target;
                int n = CaptureManager.n;
                Log.d("b", "Finishing due to inactivity");
                captureManager.a.finish();
                break;
            }
            // Any kind outside 0 to 6 expects a RepeatingTask.Completion and works on the
            // RepeatingTask it wraps.
            default: {
                RepeatingTask.Completion completion = (RepeatingTask.Completion) this.target;
                RepeatingTask task = completion.outer;
                // running is cleared before reschedule is called, so reschedule always starts with
                // the flag already false.
                task.running = false;
                task.reschedule();
            }
        }
    }
}
