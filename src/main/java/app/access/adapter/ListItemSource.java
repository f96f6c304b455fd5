package app.access.adapter;

/**
 * The received-invites list adapter (InviteAndPlaceAdapter) as its row holders see it.
 */
public interface ListItemSource {
}
