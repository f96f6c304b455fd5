/*
 * Open button handler for a TTLock smartlock screen. It asks for confirmation in an AlertDialog
 * titled with the lock's name, and only the Yes button acts. Yes shows the presenter's progress
 * bar and sends a remote open request with the stored user's token and id and the lock's alias,
 * and TtlockOpenRemoteCallback receives the reply.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.invite.TtlockOpenRemoteCallback;
import app.invite.TtlockSmartlockPresenter;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

/**
 * Classe responsável por abrir Smartlock Ttlock
 */
public final class TtlockOpenClickListener implements View.OnClickListener {

    public final TtlockSmartlockActivity activity;

    public TtlockOpenClickListener(final TtlockSmartlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        builder.setTitle(activity.smartlockJson.getName());
        builder.setMessage(activity.getResources().getString(R.string.are_you_sure_you_want_to_open_this_device));
        builder.setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final TtlockSmartlockPresenter presenter = activity.presenter;
                    // The alias is reduced to its int value and then sent as a decimal string; for
                    // example, an alias of 42 is sent as "42".
                    final long alias = activity.smartlockJson.getAlias().intValue();
                    // The user is loaded when Yes is pressed, not when the dialog is built.
                    final UserJson user = presenter.repository.loadUser();
                    final View loadingView = presenter.activity.progressBar;
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    presenter.server.openTtlockSmartlock(user.getMobileToken(), String.valueOf(user.getId()), String.valueOf(alias))
                            .enqueue(new TtlockOpenRemoteCallback(presenter));
                }
            }
        );
        builder.setNegativeButton(activity.getString(R.string.no), new DismissClickListener());
        builder.show();
    }
}
