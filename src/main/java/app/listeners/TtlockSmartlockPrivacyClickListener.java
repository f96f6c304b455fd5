/*
 * Asks, in a dialog titled with the lock's name, whether to enable or disable the lock's privacy
 * setting, and passes the choice to the presenter's checkSmartlockOnline as true or false; the
 * neutral button cancels.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;

public final class TtlockSmartlockPrivacyClickListener implements View.OnClickListener {
    public final TtlockSmartlockActivity smartlockActivity;

    public TtlockSmartlockPrivacyClickListener(TtlockSmartlockActivity activity) {
        this.smartlockActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.smartlockActivity.activity);
        alertDialog.setTitle(this.smartlockActivity.smartlockJson.getName());
        alertDialog.setMessage(this.smartlockActivity.getResources().getString(R.string.ttlock_smartlock_privacy_config));
        alertDialog.setPositiveButton(this.smartlockActivity.getString(R.string.enable), new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Enable passes true; the presenter also receives the activity and the lock JSON
                // the screen holds.
                smartlockActivity.presenter.checkSmartlockOnline(smartlockActivity.activity, smartlockActivity.smartlockJson, true);
            }
        });
        alertDialog.setNegativeButton(this.smartlockActivity.getString(R.string.disable), new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Disable passes false with the same activity and lock JSON.
                smartlockActivity.presenter.checkSmartlockOnline(smartlockActivity.activity, smartlockActivity.smartlockJson, false);
            }
        });

        // Cancel calls no presenter method.
        alertDialog.setNeutralButton(this.smartlockActivity.getString(R.string.button_cancel), new DismissClickListener());

        alertDialog.show();
    }
}
