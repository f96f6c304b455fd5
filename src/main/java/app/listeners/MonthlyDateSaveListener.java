/*
 * Save handler for the monthly invite date screen. It checks that an invite exists and that at
 * least one day is chosen, and otherwise shows a short snackbar anchored on the save button. When
 * both checks pass, it puts the chosen days on the invite, returns the invite to the caller and
 * closes the screen.
 */
package app.listeners;

import br.com.taldator.braletia.R;

import com.google.android.material.snackbar.Snackbar;

public final class MonthlyDateSaveListener implements android.view.View.OnClickListener {
    public final br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity activity;

    public MonthlyDateSaveListener(br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        boolean validate;
        br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity activity = this.activity;
        // A missing invite fails first, so the weekday message appears only when an invite exists.
        if (activity.monthlyInvite == null) {
            com.google.android.material.snackbar.Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.complete_fields), Snackbar.LENGTH_SHORT).show();
            validate = false;
        } else {
            app.access.adapter.SelectedDateAdapter adapter = activity.adapter;
            // A null adapter, a null list or an empty list each fail validation.
            validate = adapter != null && adapter.days != null && adapter.days.size() != 0;
            if (!validate) {
                String string = activity.getResources().getString(R.string.choose_at_least_one_weekday);
                com.google.android.material.snackbar.Snackbar.make(activity.saveButton, string, Snackbar.LENGTH_SHORT).show();
            }
        }
        if (validate) {
            if (activity.monthlyInvite == null) {
                activity.monthlyInvite = new br.com.taldator.braletia.braletiaManagement.entity.MonthlyJson();
            }
            activity.monthlyInvite.setDayOfMonthInfos(activity.adapter.days);
            android.content.Intent intent = new android.content.Intent();
            int ignored = br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity.defaultValue;
            // -1 is Activity.RESULT_OK; the invite goes back under the MONTHLY_INVITE_DATE extra,
            // which is the key the caller must read.
            int resultCode = -1;
            intent.putExtra("MONTHLY_INVITE_DATE", activity.monthlyInvite);
            activity.setResult(resultCode, intent);
            activity.finish();
        }
    }
}
