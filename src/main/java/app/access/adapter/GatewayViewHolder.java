/*
 * Holds one gateway row. bind shows the LockInfo name, and a tap anywhere on the row wraps the
 * holder's item in a SessionHolder and posts it on the default EventBus to any subscriber.
 */
package app.access.adapter;

import android.view.View;
import android.widget.TextView;

import br.com.taldator.braletia.R;

import base.BaseViewHolder;
import app.lock.holder.SessionHolder;
import app.scan.LockInfo;

public final class GatewayViewHolder extends BaseViewHolder {

    public final TextView gatewayText;

    public GatewayViewHolder(View view) {
        super(view);

        gatewayText = (TextView) view.findViewById(R.id.tv_gateway);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is read at the moment of the tap, so the posted value is whatever the
                // holder holds then. It must be a LockInfo, or the cast fails.
                SessionHolder sessionHolder = new SessionHolder((LockInfo) GatewayViewHolder.this.item);
                org.greenrobot.eventbus.EventBus.getDefault().post(sessionHolder);
            }
        });
    }

    @Override
    public final void bind(Object item) {
        LockInfo gateway = (LockInfo) item;
        gatewayText.setText(gateway.name);
    }
}
