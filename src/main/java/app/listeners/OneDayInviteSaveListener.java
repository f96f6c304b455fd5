/*
 * Checks a one-day invite when the activity's save button is pressed and, if it passes, returns it
 * to the caller as an activity result. Each failed check shows one snackbar and skips the
 * remaining checks, and nothing is returned.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.OneDayInviteDatectivity;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;

import com.google.android.material.snackbar.Snackbar;

public final class OneDayInviteSaveListener implements View.OnClickListener {
    public final OneDayInviteDatectivity activity;

    public OneDayInviteSaveListener(OneDayInviteDatectivity datectivity) {
        this.activity = datectivity;
    }

    @Override
    public void onClick(View view) {
        boolean canSave = true;
        if (activity.oneDay != null) {
            // The checkbox state is copied into the invite before the checks, so the whole-day
            // rules below see the current choice.
            activity.oneDay.setWholeDay(activity.wholeDayCheck.isChecked());
        }
        if (activity.oneDay == null) {
            canSave = false;
            Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.complete_fields), Snackbar.LENGTH_SHORT).show();
        } else if (activity.oneDay.getDate() <= 0) {
            canSave = false;
            Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.complete_date_field), Snackbar.LENGTH_SHORT).show();
        } else if (!activity.oneDay.isWholeDay() && (activity.oneDay.getStartTime() == null || activity.oneDay.getEndTime() == null)) {
            canSave = false;
            Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.complete_fields), Snackbar.LENGTH_SHORT).show();
        } else if (!activity.oneDay.isWholeDay() && activity.oneDay.getStartTime() > activity.oneDay.getEndTime()) {
            canSave = false;
            Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.init_time_higher_than_end_time), Snackbar.LENGTH_SHORT).show();
        }
        if (canSave) {
            final Intent intent = new Intent();
            // The invite is passed under the key ONE_DAY_INVITE_DATE, and finish returns control
            // to the caller with RESULT_OK.
            intent.putExtra("ONE_DAY_INVITE_DATE", activity.oneDay);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
