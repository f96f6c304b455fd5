/*
 * Shows one lock's name; a tap wraps the holder's LockRecord in a KeyHolder and posts it on the
 * default EventBus, leaving the reaction to whichever subscriber listens.
 */
package app.access.adapter;

import android.view.View;
import android.widget.TextView;

import br.com.taldator.braletia.R;

import org.greenrobot.eventbus.EventBus;

import app.lock.holder.KeyHolder;
import app.scan.LockRecord;
import base.BaseViewHolder;

public final class SmartlockRowHolder extends BaseViewHolder<LockRecord> {
    public final TextView smartlockText;

    public SmartlockRowHolder(View itemView) {
        super(itemView);
        smartlockText = itemView.findViewById(R.id.tv_smartlock);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is read when the row is tapped, not when the listener is created.
                KeyHolder keyHolder = new KeyHolder((LockRecord) item);
                EventBus.getDefault().post(keyHolder);
            }
        });
    }

    @Override
    public void bind(LockRecord item) {
        String name = item.name;
        smartlockText.setText(name);
    }
}
