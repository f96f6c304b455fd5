/*
 * Opens the monthly date screen from the invite date selection. It hands that screen the current
 * monthly dates under MONTHLY_INVITE_DATE.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity;
import br.com.taldator.braletia.accessManagement.boundary.SelectInviteDateActivity;
import br.com.taldator.braletia.braletiaManagement.entity.MonthlyJson;

public final class SelectInviteMonthlyClickListener implements View.OnClickListener {

    public final SelectInviteDateActivity activity;

    public SelectInviteMonthlyClickListener(SelectInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, MonthlyInviteDateActivity.class);
        // If the selection screen was itself started with this extra, that value overwrites the
        // activity's field on every click before it is forwarded. Otherwise whatever the field
        // holds is sent.
        if (this.activity.getIntent().hasExtra("MONTHLY_INVITE_DATE")) {
            this.activity.monthlyInviteDate = (MonthlyJson) this.activity.getIntent().getSerializableExtra("MONTHLY_INVITE_DATE");
        }
        intent.putExtra("MONTHLY_INVITE_DATE", this.activity.monthlyInviteDate);
        // Request code 3 identifies this result in onActivityResult.
        this.activity.startActivityForResult(intent, 3);
    }
}
