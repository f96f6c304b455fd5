/*
 * Holds one guest row: the name view is found once at construction and refilled with the guest's
 * name on every bind, while row clicks go to a ClickHandler given this holder and code 3.
 */
package app.access.adapter;

import android.view.View;
import android.widget.TextView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.GuestJson;

import app.core.ClickHandler;
import base.BaseViewHolder;

public final class GuestViewHolder extends BaseViewHolder<GuestJson> {

    public final TextView nameText;

    public GuestViewHolder(View view) {
        super(view);
        this.nameText = (TextView) view.findViewById(R.id.tv_name);
        view.setOnClickListener(new ClickHandler(this, 3));
    }

    @Override
    public final void bind(GuestJson dataItem) {
        nameText.setText(dataItem.getName());
    }
}
