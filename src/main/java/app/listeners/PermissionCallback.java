package app.listeners;

/**
 * The permissions screen (PermissionListFragment) as its presenter, callbacks and adapter see it; callers cast it back to the fragment.
 */
public interface PermissionCallback {
}
