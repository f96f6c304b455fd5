/*
 * Runs a guest search for the activity's event each time the query text changes; submitting does
 * nothing extra.
 */
package app.listeners;

import androidx.appcompat.widget.SearchView;

import br.com.taldator.braletia.accessManagement.boundary.InviteAddMoreGuestsActivity;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final InviteAddMoreGuestsActivity activity;

    public SearchQueryListener(InviteAddMoreGuestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves SearchView's default handling of submit and of text changes in
        // place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        activity.guestPresenter.searchGuests(activity.event, query);
        return false;
    }
}
