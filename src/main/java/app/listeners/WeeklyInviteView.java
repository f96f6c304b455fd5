package app.listeners;

/**
 * The weekly invite date screen (WeeklyInviteDateActivity) as its date list adapter sees it; the adapter casts it back to the activity.
 */
public interface WeeklyInviteView {
}
