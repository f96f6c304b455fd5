package app.listeners;

/**
 * The received-invites screen (InviteListFragment) as the sync callbacks see it; callers cast it back to the fragment.
 */
public interface InviteListView {
}
