package app.listeners;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeLongDateActivity;
import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.accessManagement.boundary.InviteDetailsActivity;
import br.com.taldator.braletia.accessManagement.boundary.InviteGuestListActivity;

import com.google.gson.Gson;

/**
 * Opens an edit screen for the loaded event, passed as JSON under "EventJson". Index 0 opens the
 * time editor for the event's date type ("one_day", otherwise the long-date one); index 1 opens the
 * guest list.
 */
public final class InviteDetailsEditClickListener implements View.OnClickListener {

    public final int index;

    public final InviteDetailsActivity activity;

    public InviteDetailsEditClickListener(InviteDetailsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (this.index) {
            case 0:
                if ("one_day".equals(this.activity.event.getDateType())) {
                    intent = new Intent(this.activity, EditInviteDefineDateTimeOneDayActivity.class);
                } else {
                    intent = new Intent(this.activity, EditInviteDefineDateTimeLongDateActivity.class);
                }
                break;
            default:
                intent = new Intent(this.activity, InviteGuestListActivity.class);
                break;
        }
        intent.putExtra("EventJson", new Gson().toJson(this.activity.event));
        this.activity.startActivity(intent);
    }
}
