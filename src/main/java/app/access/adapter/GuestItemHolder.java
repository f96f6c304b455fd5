/*
 * Shows one invite's guest as a row: the name plus one contact line, with a click handler attached
 * to the delete icon in the constructor. bind expects an InviteDataJson whose guest data is
 * non-null.
 */
package app.access.adapter;

import android.view.View;
import android.widget.TextView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.InviteDataJson;

import base.BaseViewHolder;

public final class GuestItemHolder extends BaseViewHolder {
    public final TextView nameText;
    public final TextView infoText;

    public GuestItemHolder(View view) {
        super(view);

        this.nameText = (TextView) view.findViewById(R.id.tv_name);
        this.infoText = (TextView) view.findViewById(R.id.tv_info);

        // Passes action 1 with this holder as the target; ViewClickHandler decides what the click
        // does.
        view.findViewById(R.id.iv_delete).setOnClickListener(new ViewClickHandler(this, 1));
    }

    @Override
    public final void bind(Object item) {
        InviteDataJson data = (InviteDataJson) item;

        this.nameText.setText(data.getGuestData().getName());

        // Show the first available contact: e-mail, then phone, then CPF
        if (data.getGuestData().getEmail() != null && !data.getGuestData().getEmail().isEmpty()) {
            this.infoText.setText(data.getGuestData().getEmail());
        } else if (data.getGuestData().getPhone() != null && !data.getGuestData().getPhone().isEmpty()) {
            this.infoText.setText(data.getGuestData().getPhone());
        } else {
            // Reached when e-mail and phone are both null or empty; the CPF is set without any
            // check of its own.
            this.infoText.setText(data.getGuestData().getCpf());
        }

    }
}
