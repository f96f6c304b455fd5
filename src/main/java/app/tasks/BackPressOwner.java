/*
 * Lifecycle holder that also exposes an OnBackPressedDispatcher.
 */
package app.tasks;

import androidx.activity.OnBackPressedDispatcher;

import lifecycle.LifecycleHolder;

public interface BackPressOwner extends LifecycleHolder {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
