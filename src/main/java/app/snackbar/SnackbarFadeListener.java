/*
 * Animator listener that fades fields a and c of the bar's SnackbarContentLayout from opaque to
 * clear over 180 ms as an animation starts. When the animation ends, it calls bar.d().
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarFadeListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    public SnackbarFadeListener(BaseTransientBottomBar bar, int reapplyInsets) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.d();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // bar.c must be a SnackbarContentLayout, or the cast throws.
        SnackbarContentLayout content = (SnackbarContentLayout) bar.c;
        content.a.setAlpha(1.0F);
        ViewPropertyAnimator animator2 = content.a.animate().alpha(0.0F).setDuration(180L).setStartDelay(0L);
        animator2.start();
        // Visibility 0 is View.VISIBLE, so a hidden or gone c is left untouched.
        if (content.c.getVisibility() == 0) {
            content.c.setAlpha(1.0F);
            content.c.animate().alpha(0.0F).setDuration(180L).setStartDelay(0L).start();
        }
    }
}
