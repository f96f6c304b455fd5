/*
 * Drawable container that shows one child, chosen by matching the current view state against each
 * child's state set and falling back to a wildcard entry. The child list and state sets live in a
 * StateListState, which newDrawable shares between instances. mutate gives an instance its own
 * copy of the state sets.
 */
package state.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

public class StatefulDrawable extends DrawableContainerBase {
  public StateListState containerState;
  public boolean mutated;

  public StatefulDrawable() {
  }

  public StatefulDrawable(final StateListState containerState, final Resources resources) {
    // Builds its own state object from the given one, then selects the child that matches the
    // drawable's current state.
    setConstantState(new StateListState(containerState, this, resources));
    onStateChange(getState());
  }

  @Override
  public final void applyTheme(final Resources.Theme theme) {
    super.applyTheme(theme);
    onStateChange(getState());
  }

  /**
   * Binds the container state and re-resolves the current child from it. It clears lastDrawable
   * and keeps the typed reference only when the state is a StateListState.
   */
  @Override
  public void setConstantState(final DrawableContainerBase.ContainerState state) {
    drawableContainerState = state;
    final int index = currentIndex;
    if (index >= 0) {
      final Drawable drawable = state.getChild(index);
      currentDrawable = drawable;
      if (drawable != null) {
        initializeDrawable(drawable);
      }
    }
    lastDrawable = null;
    if (state instanceof StateListState) {
      containerState = (StateListState) state;
    }
  }

  @Override
  public boolean isStateful() {
    return true;
  }

  @Override
  public DrawableContainerBase.ContainerState cloneConstantState() {
    return createState();
  }

  public StateListState createState() {
    return new StateListState(containerState, this, null);
  }

  @Override
  public boolean onStateChange(final int[] stateSet) {
    boolean changed = super.onStateChange(stateSet);

    // The first child whose state set matches wins: with sets [{pressed}, {}] and state {pressed,
    // enabled}, index 0 is chosen.
    int idx = containerState.indexOfStateSet(stateSet);
    if (idx < 0) {
      idx = containerState.indexOfStateSet(StateSet.WILD_CARD);
    }

    // If even the wildcard lookup fails, -1 is passed on. The result is true if either the base
    // class or the selection reported a change.
    return selectDrawable(idx) || changed;
  }

  @Override
  public Drawable mutate() {
    // Runs only once. Cloning the state sets keeps later edits from reaching other drawables that
    // share the original arrays.
    if (!mutated) {
      super.mutate();
      containerState.cloneStateSets();
      mutated = true;
    }
    return this;
  }

  public static class StateListState extends DrawableContainerBase.ContainerState {
    public int[][] stateSets;

    public StateListState(final StateListState source, final StatefulDrawable owner, final Resources res) {
      super(source, owner, res);

      if (source != null) {
        // The source's arrays are shared, not copied, until cloneStateSets runs.
        stateSets = source.stateSets;
      } else {
        stateSets = new int[mDrawables.length][];
      }
    }

    @Override
    public void cloneStateSets() {
      final int N = stateSets.length;
      final int[][] ess = new int[N][];

      for (int i = N - 1; i >= 0; i--) {
        // Each inner array is cloned, and null entries stay null.
        ess[i] = stateSets[i] != null ? stateSets[i].clone() : null;
      }

      stateSets = ess;
    }

    public final int indexOfStateSet(final int[] stateSet) {
      final int[][] stateSets = this.stateSets;
      // Only the first mNumChildren entries are searched, even if stateSets is longer.
      final int N = mNumChildren;

      for (int i = 0; i < N; i++) {
        if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
          return i;
        }
      }
      return -1;
    }

    @Override
    public Drawable newDrawable() {
      return new StatefulDrawable(this, null);
    }

    @Override
    public Drawable newDrawable(final Resources res) {
      return new StatefulDrawable(this, res);
    }
  }
}
