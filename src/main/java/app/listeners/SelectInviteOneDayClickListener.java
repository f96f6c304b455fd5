/*
 * Opens the one-day date screen from the invite date selection. It hands that screen the current
 * one-day date under ONE_DAY_INVITE_DATE.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.OneDayInviteDatectivity;
import br.com.taldator.braletia.accessManagement.boundary.SelectInviteDateActivity;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;

public final class SelectInviteOneDayClickListener implements View.OnClickListener {

    public final SelectInviteDateActivity activity;

    public SelectInviteOneDayClickListener(SelectInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, OneDayInviteDatectivity.class);
        if (this.activity.getIntent().hasExtra("ONE_DAY_INVITE_DATE")) {
            // If the selection screen was itself started with this extra, that value overwrites
            // the activity's field on every click before it is forwarded. Otherwise whatever the
            // field holds is sent.
            this.activity.oneDayInviteDate = (OneDayJson) this.activity.getIntent().getSerializableExtra("ONE_DAY_INVITE_DATE");
        }
        intent.putExtra("ONE_DAY_INVITE_DATE", this.activity.oneDayInviteDate);
        // Request code 2 identifies this result in onActivityResult.
        this.activity.startActivityForResult(intent, 2);
    }
}
