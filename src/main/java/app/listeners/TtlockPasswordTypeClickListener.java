/*
 * Lets the user choose how a TTLock passcode is created. A dialog offers the custom choice on the
 * positive button, the random choice on the negative button and cancel on the neutral one. Both
 * choices open CreateTtlockSmartlockPasswordActivity with the same extras: the smartlock
 * serialized to JSON by Gson under selectedSmartlock, and an integer passwordType. The two choices
 * differ only in that integer.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateTtlockSmartlockPasswordActivity;
import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;

import com.ttlock.bl.sdk.util.GsonUtil;

/**
 * Classe responsável por permitir ao usuário escolher o tipo de senha do Smartlock Ttlock
 */
public final class TtlockPasswordTypeClickListener implements View.OnClickListener {

    public final TtlockSmartlockActivity activity;

    public TtlockPasswordTypeClickListener(final TtlockSmartlockActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // The dialog is built on the activity's activity field, the same context later used for
        // both Intents.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        builder.setTitle(activity.smartlockJson.getName());
        builder.setMessage(activity.getResources().getString(R.string.ttlock_smartlock_choose_password_type_text));
        builder.setPositiveButton(activity.getString(R.string.ttlock_smartlock_choose_password_custom), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Intent configureSmartlockState = new Intent(activity.activity, CreateTtlockSmartlockPasswordActivity.class);
                // The smartlock travels as a JSON string, so the receiving screen must parse it
                // back with a matching Gson mapping.
                String smartlockJson = GsonUtil.gson.toJson(activity.smartlockJson);
                configureSmartlockState.putExtra("selectedSmartlock", smartlockJson);
                // passwordType 2 marks the custom choice (the user types six digits), and the
                // receiving screen reads this value.
                configureSmartlockState.putExtra("passwordType", 2);
                // startActivity alone leaves this screen on the back stack beneath the password
                // screen.
                activity.startActivity(configureSmartlockState);
            }
        });
        builder.setNegativeButton(activity.getString(R.string.ttlock_smartlock_choose_password_random), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Intent configureSmartlockState = new Intent(activity.activity, CreateTtlockSmartlockPasswordActivity.class);
                String smartlockJson = GsonUtil.gson.toJson(activity.smartlockJson);
                configureSmartlockState.putExtra("selectedSmartlock", smartlockJson);
                // passwordType 1 marks the random choice (the server generates the code).
                configureSmartlockState.putExtra("passwordType", 1);
                activity.startActivity(configureSmartlockState);
            }
        });
        // Cancel sits on the neutral button because the positive and negative slots hold the two
        // password types.
        builder.setNeutralButton(activity.getString(R.string.button_cancel), new DismissClickListener());
        builder.show();
    }
}
