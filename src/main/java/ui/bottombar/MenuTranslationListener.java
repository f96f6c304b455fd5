/*
 * After a bar animation ends, shifts the action menu horizontally to sit beside the bar's
 * start-aligned toolbar children, or resets it to zero offset. It skips the shift if the animation
 * was cancelled, handles both layout directions, and applies the offset only when mode is 1 and
 * animate is true.
 */
package ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.WeakHashMap;

import viewsupport.ViewSupport;
import viewsupport.ViewAnimation;

public final class MenuTranslationListener extends AnimatorListenerAdapter {

    /**
     * Set by onAnimationCancel and never cleared, because Android still calls onAnimationEnd after
     * a cancel; once true, this instance never moves the menu.
     */
    public boolean cancelled;
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int mode;
    public final boolean animate;

    public MenuTranslationListener(BottomAppBar bar, ActionMenuView menuView, int i, boolean animate) {
        this.bar = bar;
        this.menuView = menuView;
        this.mode = i;
        this.animate = animate;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if ( !this.cancelled ) {
            ViewGroup bottomAppBar = this.bar;
            WeakHashMap<View, ViewAnimation> weakHashMap = ViewSupport.animators;
            // Layout direction 1 is right-to-left.
            boolean isRtl = ViewSupport.DirectionImpl.getLayoutDirection(bottomAppBar) == 1;
            int maxEdge = isRtl ? bottomAppBar.getMeasuredWidth() : 0;
            for ( int i = 0; i < bottomAppBar.getChildCount(); i++ ) {
                View child = bottomAppBar.getChildAt(i);
                // only toolbar children whose horizontal gravity is START
                if ( child.getLayoutParams() instanceof Toolbar.LayoutParams
                        && (((Toolbar.LayoutParams) child.getLayoutParams()).gravity & 0x800007) == 8388611 ) {
                    // Keeps the largest right edge (LTR) or smallest left edge (RTL) among these children.
                    // It stays 0 (LTR) or the bar width (RTL) if there are none.
                    maxEdge = isRtl ? Math.min( maxEdge, child.getLeft() ) : Math.max( maxEdge, child.getRight() );
                }
            }
            ActionMenuView actionMenuView = this.menuView;
            // Distance from the menu's start edge to that boundary; e.g. in LTR, a start child
            // ending at 120 and a menu left edge at 300 give -180, so the menu slides left to sit
            // beside it.
            int offset = maxEdge - (isRtl ? actionMenuView.getRight() : actionMenuView.getLeft());
            actionMenuView.setTranslationX( this.mode == 1 && this.animate ? offset : 0.0F );
        }
    }
}
