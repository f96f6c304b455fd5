/*
 * Binds one invite-type row by putting the type's name into tv_text; a tap hands this holder to
 * ActionClickListener with action 0, which posts the bound item in a DeviceHolder.
 */
package app.access.adapter;

import android.view.View;
import android.widget.TextView;

import br.com.taldator.braletia.R;

import records.InviteTypeRealm;
import base.BaseViewHolder;

/**
 * Row that shows an InviteTypeRealm's display name.
 */
public final class InvitedTypeRowHolder extends BaseViewHolder<InviteTypeRealm> {

    public final TextView text;

    public InvitedTypeRowHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.tv_text);
        itemView.setOnClickListener(new ActionClickListener(this, 0));
    }

    @Override
    public void bind(InviteTypeRealm item) {
        String space = item.getName();
        text.setText(space);
    }
}
