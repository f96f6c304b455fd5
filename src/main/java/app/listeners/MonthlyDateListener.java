package app.listeners;

/**
 * The monthly invite date screen (MonthlyInviteDateActivity) as its date list adapter sees it; the adapter casts it back to the activity.
 */
public interface MonthlyDateListener {
}
