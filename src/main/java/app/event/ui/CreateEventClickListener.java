/*
 * Handles a click from the event list by showing a long toast with fixed text in the list
 * fragment's context.
 */
package app.event.ui;

import android.view.View;
import android.widget.Toast;

public final class CreateEventClickListener implements View.OnClickListener {
    public final EventListFragment fragment;

    public CreateEventClickListener(EventListFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View view) {
        Toast.makeText(fragment.context, "CREATE EVENT", Toast.LENGTH_LONG).show();
    }
}
