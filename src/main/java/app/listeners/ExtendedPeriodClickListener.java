/*
 * Opens ExtendedPeriodActivity for a result with request code 4 and passes on the extended-period
 * date held by the selecting activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity;
import br.com.taldator.braletia.accessManagement.boundary.SelectInviteDateActivity;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;

public final class ExtendedPeriodClickListener implements View.OnClickListener {

    public final SelectInviteDateActivity activity;

    public ExtendedPeriodClickListener(SelectInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ExtendedPeriodActivity.class);
        // While the activity's launch intent carries this extra, each click reloads the field from
        // it, so the intent's value takes precedence over the field.
        if (this.activity.getIntent().hasExtra("EXTENDED_PERIOD_INVITE_DATE")) {
            this.activity.extendedPeriodInviteDate = (ExtendedDateJson) this.activity.getIntent().getSerializableExtra("EXTENDED_PERIOD_INVITE_DATE");
        }
        // The field is put as the extra even when it is null.
        intent.putExtra("EXTENDED_PERIOD_INVITE_DATE", this.activity.extendedPeriodInviteDate);
        // Request code 4 lets the activity tell this result apart from the weekly one, which uses
        // 5.
        this.activity.startActivityForResult(intent, 4);
    }
}
