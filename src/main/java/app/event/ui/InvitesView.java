package app.event.ui;

/**
 * The event invitees screen as its data holders see it (callers cast back to InvitedFragment).
 */
public interface InvitesView {
}
