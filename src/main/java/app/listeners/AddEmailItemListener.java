/*
 * Handles the OK button of the email-entry dialog. It validates the typed address against the
 * activity's invited list and adds it to that list. It then appends a horizontal row, made of the
 * address text and a trash icon, to the activity's form layout, followed by a grey divider. On a
 * validation error it shows the message and reopens the dialog with the same text. The row, the
 * divider and the address go to a RemoveInviteClickListener on the trash icon, so that listener
 * receives the exact views and value added here.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteCheckinSelfRegistrationActivity;

import app.ble.DensityUtils;

import framework.exception.ValidateException;

public final class AddEmailItemListener implements DialogInterface.OnClickListener {
    private final CreateInviteCheckinSelfRegistrationActivity activity;
    private final EditText input;

    public AddEmailItemListener(CreateInviteCheckinSelfRegistrationActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int noExtraFlags = CreateInviteCheckinSelfRegistrationActivity.NO_REQUEST;
        CreateInviteCheckinSelfRegistrationActivity owner = this.activity;
        String email = this.input.getText().toString();
        try {
            // Validation runs against the list as it stands, before the add below, so a rejected
            // address never reaches the list or the layout.
            owner.emailValidator.validate(email, owner.invitedEmails);
        } catch (ValidateException ex) {
            owner.showError(ex.getMessage());
            // Reopening the dialog with the rejected text keeps what the user typed, and the
            // return skips everything after it.
            owner.showEmailDialog(email);
            return;
        }
        owner.invitedEmails.add(email);

        LinearLayout emailItem = new LinearLayout(owner);
        // A generated id gives each row a distinct id inside the form layout, even when several
        // addresses are added.
        emailItem.setId(View.generateViewId());
        LinearLayout.LayoutParams emailItemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        emailItem.setLayoutParams(emailItemParams);
        emailItem.setOrientation(LinearLayout.HORIZONTAL);

        TextView emailText = new TextView(owner);
        emailText.setText(email);
        LinearLayout.LayoutParams emailTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 gives the address text the row's spare width, which pushes the trash icon to
        // the right edge.
        emailTextParams.weight = 1;
        emailTextParams.setMargins(DensityUtils.dp(16), DensityUtils.dp(21), 0,
                DensityUtils.dp(21));
        emailText.setLayoutParams(emailTextParams);
        emailText.setTextColor(owner.getResources().getColor(R.color.grey_6));
        emailText.setTextSize(16);
        emailText.setLayoutParams(emailTextParams);
        emailItem.addView(emailText);

        ImageView emailTrashIcon = new ImageView(owner);
        LinearLayout.LayoutParams trashParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        trashParams.setMargins(DensityUtils.dp(16), DensityUtils.dp(16), DensityUtils.dp(21),
                DensityUtils.dp(16));
        emailTrashIcon.setLayoutParams(trashParams);
        emailTrashIcon.setImageResource(R.drawable.ic_action_delete);
        emailItem.addView(emailTrashIcon);

        // The row goes in before its divider, so the divider sits under it; both come after any
        // rows added earlier.
        owner.formLayout.addView(emailItem);

        View divider = new View(owner);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(2));
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(owner.getResources().getColor(R.color.grey_3));
        divider.setId(View.generateViewId());
        owner.formLayout.addView(divider);

        // The listener is attached only after both views are in the layout. It gets the same row,
        // divider and address instances created in this call.
        emailTrashIcon.setOnClickListener(
                new RemoveInviteClickListener(owner, emailItem, divider, email));
    }
}
