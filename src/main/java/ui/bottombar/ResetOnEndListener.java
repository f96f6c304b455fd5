package ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Animator listener tied to one BottomAppBar that nulls its a field at animation end, which
 * Android also reports after a cancellation.
 */
public final class ResetOnEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public ResetOnEndListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.a = null;
    }
}
