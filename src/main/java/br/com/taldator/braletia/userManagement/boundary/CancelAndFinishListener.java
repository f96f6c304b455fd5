/*
 * OK handler for ShowMessageTask alerts: it cancels the clicked dialog and finishes the task's
 * owner activity with a left slide transition.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.content.DialogInterface;

import br.com.taldator.braletia.R;

public final class CancelAndFinishListener implements android.content.DialogInterface.OnClickListener {

    public final ShowMessageTask task;

    public CancelAndFinishListener(ShowMessageTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        task.owner.finish();
        // Called right after finish so the slide replaces the default exit animation.
        task.owner.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
        task.owner.finish();
    }
}
