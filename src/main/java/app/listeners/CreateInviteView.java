package app.listeners;

/**
 * The older create-invite screen (CreateInviteActivity) as its presenter sees it; callers cast it back to the activity.
 */
public interface CreateInviteView {
}
