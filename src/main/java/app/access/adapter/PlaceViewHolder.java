package app.access.adapter;

import android.view.View;
import android.widget.TextView;

import br.com.taldator.braletia.R;

import base.BaseViewHolder;
import app.lock.holder.LockHolder;
import records.PlaceRealm;

public final class PlaceViewHolder extends BaseViewHolder {

    public final TextView placeText;

    public PlaceViewHolder(View view) {
        super(view);

        placeText = (TextView) view.findViewById(R.id.tv_place);

        // The click casts the holder's item to PlaceRealm and wraps it in a LockHolder, so only
        // PlaceRealm items may be bound here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LockHolder lockHolder = new LockHolder((PlaceRealm) PlaceViewHolder.this.item);
                org.greenrobot.eventbus.EventBus.getDefault().post(lockHolder);
            }
        });
    }

    @Override
    public final void bind(Object item) {
        PlaceRealm place = (PlaceRealm) item;

        placeText.setText(place.getName());
    }
}
