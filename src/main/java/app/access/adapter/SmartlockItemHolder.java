package app.access.adapter;

import android.view.View;
import android.widget.TextView;

import br.com.taldator.braletia.R;

import base.BaseViewHolder;
import records.PlacesConfigRealm;

public final class SmartlockItemHolder extends BaseViewHolder {
    public final TextView text;

    public SmartlockItemHolder(View view) {
        super(view);
        this.text = (TextView) view.findViewById(R.id.tv_text);
        // Clicks go through action 0, which casts this holder and needs its bound item to be a
        // PlacesConfigRealm.
        view.setOnClickListener(new StartTimeClickListener(this, 0));
    }

    @Override
    public final void bind(Object obj) {
        String name = ((PlacesConfigRealm) obj).getName();
        this.text.setText(name);
    }
}
