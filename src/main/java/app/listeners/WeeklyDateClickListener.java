/*
 * Opens WeeklyInviteDateActivity for a result with request code 5 and passes on the weekly date
 * held by the selecting activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.SelectInviteDateActivity;
import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;
import br.com.taldator.braletia.braletiaManagement.entity.WeeklyJson;

public final class WeeklyDateClickListener implements View.OnClickListener {

    public final SelectInviteDateActivity activity;

    public WeeklyDateClickListener(SelectInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, WeeklyInviteDateActivity.class);
        // While the activity's launch intent carries WEEKLY_INVITE_DATE, each click reloads the
        // field from it, so the intent's value takes precedence over the field.
        if (this.activity.getIntent().hasExtra("WEEKLY_INVITE_DATE")) {
            this.activity.weeklyInviteDate = (WeeklyJson) this.activity.getIntent().getSerializableExtra("WEEKLY_INVITE_DATE");
        }
        intent.putExtra("WEEKLY_INVITE_DATE", this.activity.weeklyInviteDate);
        // Request code 5 lets the activity tell this result apart from the extended-period one,
        // which uses 4.
        this.activity.startActivityForResult(intent, 5);
    }
}
