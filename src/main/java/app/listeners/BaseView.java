package app.listeners;

/**
 * The door list screen (DoorListFragment) as its adapter and presenter see it; they cast it back to DoorListFragment to reach it.
 */
public interface BaseView {
}
