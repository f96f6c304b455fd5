/*
 * Handles a click in the guest-invite dialog. It reads the typed email and checks it against the
 * event's invite data before anything is sent. On a validation error it shows the message and
 * reopens the dialog filled with the same text. Otherwise it builds an add-guest request for the
 * event alias and queues it on the server, and InviteAddCallback handles the result. The activity
 * must already hold its event and guestContext.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import app.invite.InviteAddCallback;
import app.invite.InviteGuestContext;
import br.com.taldator.braletia.accessManagement.boundary.InviteGuestListActivity;
import br.com.taldator.braletia.accessManagement.entity.AddGuestInviteJson;
import br.com.taldator.braletia.accessManagement.entity.EventJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import framework.exception.ValidateException;

public final class AddGuestDialogListener implements DialogInterface.OnClickListener {

    public final InviteGuestListActivity activity;

    public final EditText emailField;

    public AddGuestDialogListener(InviteGuestListActivity activity, EditText editText) {
        this.activity = activity;
        this.emailField = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String email = this.emailField.getText().toString();
        try {
            InviteGuestContext.validateGuestEmail(email, this.activity.event.getInviteEventData());
        } catch (ValidateException e) {
            this.activity.showError(e.getMessage());
            // The dialog reopens with the rejected text so the user can correct it, and the return
            // keeps an invalid email from being sent.
            this.activity.showInviteDialog(email);
            return;
        }

        InviteGuestContext inviteGuestContext = this.activity.guestContext;
        EventJson event = this.activity.event;
        AddGuestInviteJson addGuest = new AddGuestInviteJson();
        addGuest.setEmail(email);
        addGuest.setEventAlias(event.getEventAlias());

        // The stored user supplies the mobile token and the id that go with the request; the
        // numeric id is sent as a string.
        UserJson userJson = inviteGuestContext.smartlockRepository.loadUser();
        String mobileToken = userJson.getMobileToken(), userId = String.valueOf(userJson.getId());
        // The call is enqueued, so onClick returns before any response arrives, and the callback
        // shares the same context.
        inviteGuestContext.server.get51(mobileToken, userId, addGuest)
                .enqueue(new InviteAddCallback(inviteGuestContext));
    }
}
