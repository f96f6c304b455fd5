/*
 * Accessibility delegate that marks the view as dismissable and handles action 1048576 by calling
 * bar.b().
 */
package app.snackbar;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import l0.h_2;

public final class SnackbarAccessibilityDelegate extends k0.a_2 {

    public final BaseTransientBottomBar bar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void d(View view, h_2 info) {
        a.onInitializeAccessibilityNodeInfo(view, info.a);
        // The action id added here is the same one that g checks for.
        info.a.addAction(1048576);
        info.a.setDismissable(true);
    }

    @Override
    public final boolean g(View view, int action, Bundle args) {
        if (action == 1048576) {
            bar.b();
            return true;
        }
        // Any other action falls through to the superclass.
        return super.g(view, action, args);
    }
}
