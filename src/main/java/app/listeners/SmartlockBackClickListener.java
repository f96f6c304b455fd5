/*
 * Forwards a view click to the smartlock activity's onBackPressed, so the view acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;

public final class SmartlockBackClickListener implements View.OnClickListener {

    public final TtlockSmartlockActivity activity;

    public SmartlockBackClickListener(TtlockSmartlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
