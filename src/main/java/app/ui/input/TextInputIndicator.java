/*
 * Manages the error and helper captions shown under a TextInputLayout. The first added view lazily
 * builds a horizontal container with a shared caption frame and a spacer, and counters hide the
 * frame and the container once they empty. Caption states are 0 for none, 1 for error and 2 for
 * helper; captionState is the state on screen and pendingState is the target. setIndicatorState
 * switches between them, either through an AnimatorSet of fades and slides or at once, then asks
 * the layout to refresh.
 */
package app.ui.input;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import br.com.taldator.braletia.R;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import k0.h0_2;

public final class TextInputIndicator {
  public final Context context;

  public final TextInputLayout textInputLayout;

  public LinearLayout indicatorContainer;

  /**
   * Counts views added and not yet removed; when it reaches 0, the whole container is hidden.
   */
  public int captionCount;

  public FrameLayout captionFrame;

  /**
   * Counts the views in the caption frame; when it reaches 0, only the frame is hidden.
   */
  public int captionFrameChildCount;

  /**
   * Holds the AnimatorSet of the running switch, or null when none is running.
   */
  public Animator animator;

  /**
   * Distance in pixels that an incoming caption slides through, from -this value down to 0.
   */
  public final float captionTranslationYPx;

  public int pendingState;

  public int captionState;

  public boolean helperEnabled;

  public boolean errorEnabled;

  public CharSequence pendingText;

  public CharSequence helperText;

  public AppCompatTextView errorView;

  public int errorTextAppearance;

  public AppCompatTextView helperView;

  public int helperTextAppearance;

  public Typeface typeface;

  public TextInputIndicator(TextInputLayout layout) {
    context = layout.getContext();
    textInputLayout = layout;
    captionTranslationYPx = context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
  }

  public final void addIndicatorView(TextView captionView, int index) {
    // Both views are built on the first add only, and later adds reuse them.
    if (indicatorContainer == null && captionFrame == null) {
      indicatorContainer = new LinearLayout(context);
      indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
      // Here -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height.
      textInputLayout.addView(indicatorContainer, -1, -2);
      captionFrame = new FrameLayout(context);
      indicatorContainer.addView(captionFrame, -1, new FrameLayout.LayoutParams(-2, -2));
      y0.a_2 spacer = new y0.a_2(context);
      // Zero width with weight 1 lets the spacer take the leftover width, which pushes views added
      // after it to the end.
      LinearLayout.LayoutParams layoutParameters = new LinearLayout.LayoutParams(0, 0, 1.0F);
      indicatorContainer.addView(spacer, layoutParameters);
      // Padding is copied only when an edit text is attached; updateContainerPadding can run again
      // once one is.
      if (textInputLayout.getEditText() != null) {
        updateContainerPadding();
      }
    }
    // Indices 0 and 1 share the caption frame; others go straight into the container.
    boolean captionLevel = index == 0 || index == 1;
    if (captionLevel) {
      captionFrame.setVisibility(View.VISIBLE);
      captionFrame.addView(captionView);
      captionFrameChildCount++;
    } else {
      // The index is used as the child position, so it must lie between 0 and the container's
      // current child count.
      indicatorContainer.addView(captionView, index);
    }
    indicatorContainer.setVisibility(View.VISIBLE);
    captionCount++;
  }

  public final void updateContainerPadding() {
    boolean condition = indicatorContainer != null && textInputLayout.getEditText() != null;
    if (condition) {
      LinearLayout linearLayout = indicatorContainer;
      EditText editText = textInputLayout.getEditText();
      int paddingStart = h0_2.e_2.f(editText);
      int paddingEnd = h0_2.e_2.e(textInputLayout.getEditText());
      h0_2.e_2.k(linearLayout, paddingStart, 0, paddingEnd, 0);
    }
  }

  public final void cancelAnimator() {
    Animator anim = animator;
    if (anim != null) {
      anim.cancel();
    }
  }

  /**
   * Adds animators only for a view that is enabled, is not null, and is the outgoing or incoming
   * state. Example: switching from 1 to 2 with both enabled, the helper fades to alpha 1 over 167
   * ms and slides from -captionTranslationYPx to 0 over 217 ms, while the error view fades to 0.
   */
  public final void addFadeAnimators(ArrayList<Animator> animators,
  boolean startView,
  TextView statusLabelView,
  int indicatorType,
  int currentType,
  int newType) {
    if (statusLabelView != null && startView) {
      if (indicatorType == newType || indicatorType == currentType) {
        boolean condition = newType == indicatorType;
        float alpha = condition ? 1.0F : 0.0F;
        ObjectAnimator animator = ObjectAnimator.ofFloat(statusLabelView, View.ALPHA, new float[] { alpha });
        animator.setDuration(167L);
        animator.setInterpolator(v5.a_2.a);
        animators.add(animator);
        if (newType == indicatorType) {
          ObjectAnimator translation = ObjectAnimator.ofFloat(statusLabelView, View.TRANSLATION_Y, new float[] { -captionTranslationYPx, 0.0F });
          translation.setDuration(217L);
          translation.setInterpolator(v5.a_2.d);
          animators.add(translation);
        }
      }
    }
  }

  /**
   * Holds only when error is the target and there is an error view with non-empty pending text.
   */
  public final boolean shouldShowErrorText() {
    return pendingState == 1 && errorView != null && !TextUtils.isEmpty(pendingText);
  }

  /**
   * Maps state 1 to the error view and 2 to the helper view; any other state, including 0, gives
   * null.
   */
  public final TextView getIndicatorView(int statusCode) {
    if (statusCode != 1) {
      if (statusCode != 2) {
        return null;
      }
      return helperView;
    }
    return errorView;
  }

  public final void updateStates() {
    pendingText = null;
    // Cancelling still fires onAnimationEnd, so a switch cut short commits its target state before
    // the new switch starts.
    cancelAnimator();
    // Only while error is shown does the target change: to helper (2) if helper is enabled with
    // text, otherwise to none (0).
    if (captionState == 1) {
      if (helperEnabled && !TextUtils.isEmpty(helperText)) {
        pendingState = 2;
      } else {
        pendingState = 0;
      }
    }
    setIndicatorState(captionState, pendingState, shouldAnimateTextChange(errorView, null));
  }

  /**
   * Mirrors addIndicatorView, using the same index rule and counters, and does nothing if no view
   * was ever added.
   */
  public final void removeIndicatorView(TextView captionView, int index) {
    LinearLayout linearLayout = indicatorContainer;
    if (linearLayout != null) {
      boolean condition = index == 1;
      if ((condition || index == 0) && captionFrame != null) {
        if (--captionFrameChildCount == 0) {
          captionFrame.setVisibility(View.GONE);
        }
        captionFrame.removeView(captionView);
      } else {
        linearLayout.removeView(captionView);
      }
      --captionCount;
      if (captionCount == 0) {
        indicatorContainer.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Skips the animation when the layout is disabled, or when the state is unchanged and the view
   * already shows this text; otherwise the result depends on the h0_2.g_2.c check.
   */
  public final boolean shouldAnimateTextChange(TextView captionView, CharSequence captionText) {
    boolean animate;
    if (!h0_2.g_2.c(textInputLayout) || !textInputLayout.isEnabled() || (pendingState == captionState && captionView != null && TextUtils.equals(captionView
        .getText(), captionText))) {
      animate = false;
    } else {
      animate = true;
    }

    return animate;
  }

  /**
   * Animated path: the incoming view becomes visible at the start, and at the end newState is
   * recorded and the outgoing view is hidden. Unanimated path: the same end result is applied at
   * once, but only when the states differ.
   */
  public final void setIndicatorState(final int currentState, final int newState, boolean shouldAnimate) {
    if (shouldAnimate) {
      AnimatorSet animatorSet = new AnimatorSet();
      // Stored so that cancelAnimator can stop the switch; the end listener sets it back to null.
      animator = animatorSet;
      ArrayList animators = new ArrayList();
      TextInputIndicator.this.addFadeAnimators(
          animators,
          helperEnabled,
          helperView,
          2,
          currentState,
          newState);
      TextInputIndicator.this.addFadeAnimators(
          animators,
          errorEnabled,
          errorView,
          1,
          currentState,
          newState);
      b5.a_2.w0(animatorSet, animators);
      // Captured before the listener is attached, so the end step knows which view went out and
      // which came in.
      final TextView outView = getIndicatorView(currentState);
      final TextView inView = getIndicatorView(newState);
      animatorSet.addListener(new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(
            Animator animation) {
          captionState = newState;
          animator = null;
          // When both states are the same, outView and inView are one view, so nothing gets
          // hidden; when error leaves, its text is also cleared.
          if (outView != null && outView != inView) {
            outView.setVisibility(View.INVISIBLE);
            if (currentState == 1 && errorView != null) {
              errorView.setText(null);
            }
          }
        }

        @Override
        public final void onAnimationStart(
            Animator animation) {
          if (inView != null) {
            inView.setVisibility(View.VISIBLE);
          }
        }
      });
      animatorSet.start();
    } else if (currentState != newState) {
      if (newState != 0) {
        TextView fadeInView = getIndicatorView(newState);
        if (fadeInView != null) {
          fadeInView.setVisibility(View.VISIBLE);
          fadeInView.setAlpha(1.0F);
        }
      }
      if (currentState != 0) {
        TextView textView = getIndicatorView(currentState);
        if (textView != null) {
          textView.setVisibility(View.INVISIBLE);
          if (currentState == 1) {
            textView.setText(null);
          }
        }
      }
      captionState = newState;
    }
    textInputLayout.l();
    textInputLayout.n(shouldAnimate, false);
    textInputLayout.q();
  }
}
