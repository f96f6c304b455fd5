/*
 * Shows an invite-type code as a Portuguese label; a click on the row goes to ViewClickHandler
 * action 0, which posts the holder's item wrapped in a TokenHolder event.
 */
package app.access.adapter;

import android.view.View;
import android.widget.TextView;

import br.com.taldator.braletia.R;

import base.BaseViewHolder;

public final class InviteTypeViewHolder extends BaseViewHolder<String> {

    public final TextView label;

    public InviteTypeViewHolder(View view) {
        super(view);
        this.label = (TextView) view.findViewById(R.id.tv_text);
        view.setOnClickListener(new ViewClickHandler(this, 0));
    }

    @Override
    public final void bind(String type) {
        // Any other code leaves the label's text as it was.
        switch (type) {
            case "one_day":
                label.setText("Dia Único");
                return;
            case "long_date_guest":
                label.setText("Longa Duração");
                return;
        }
    }
}
