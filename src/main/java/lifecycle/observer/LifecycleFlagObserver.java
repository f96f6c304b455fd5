/*
 * Copies whether a lifecycle owner is started into the owner's started flag: ON_START sets it and
 * ON_STOP clears it.
 */
package lifecycle.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleFlagObserver implements LifecycleEventObserver {
    public final StartTrackingOwner owner;

    public LifecycleFlagObserver(StartTrackingOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        StartTrackingOwner tracked = this.owner;
        // Other events, such as ON_RESUME or ON_PAUSE, leave the flag as it was.
        if (event == Lifecycle.Event.ON_START) {
            tracked.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            tracked.started = false;
        }
    }
}
