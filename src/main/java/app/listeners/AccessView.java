package app.listeners;

/**
 * The access tab (AccessFragment) as its presenter sees it.
 */
public interface AccessView {
}
