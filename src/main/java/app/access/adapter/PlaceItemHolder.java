package app.access.adapter;

import android.view.View;
import android.widget.TextView;

import br.com.taldator.braletia.R;

import app.lock.holder.LockDataHolder;
import base.BaseViewHolder;
import records.PlaceRealm;

public final class PlaceItemHolder extends BaseViewHolder {

    public final TextView placeText;

    public PlaceItemHolder(View view) {
        super(view);
        this.placeText = (TextView)view.findViewById(R.id.tv_place);
        // A click wraps the bound item in a LockDataHolder, so the item must be a PlaceRealm, the
        // same type bind casts.
        view.setOnClickListener(v -> {
            LockDataHolder event = new LockDataHolder((PlaceRealm)item);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        });
    }

    @Override
    public final void bind(Object item) {
        String value = ((PlaceRealm)item).getName();
        this.placeText.setText(value);
    }
}
