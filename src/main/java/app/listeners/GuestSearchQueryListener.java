/*
 * Reloads the guest list through the activity's presenter on every change of the search text,
 * using the activity's current parameters.
 */
package app.listeners;

import androidx.appcompat.widget.SearchView;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSelectGuestActivity;

public final class GuestSearchQueryListener implements SearchView.OnQueryTextListener {

    public final CreateInviteSelectGuestActivity activity;

    public GuestSearchQueryListener(CreateInviteSelectGuestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to SearchView's default handling; filtering already
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        this.activity.presenter.loadGuests(this.activity.parameters, s);
        return false;
    }
}
