/*
 * Row holder for LabelRecord lists. It finds the tv_text view once and registers on the whole row
 * a ClickHandler built from itself and the number 1. On each bind, it writes the record's name
 * into that text view.
 */
package app.access.adapter;

import android.view.View;
import android.widget.TextView;

import br.com.taldator.braletia.R;
import base.BaseViewHolder;
import records.LabelRecord;
import app.core.ClickHandler;

public final class TextRowHolder extends BaseViewHolder<LabelRecord> {

    public static final int VIEW_TYPE = 0;

    public final TextView textView;

    public TextRowHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.tv_text);
        itemView.setOnClickListener(new ClickHandler(this, 1));
    }

    /**
     * Runs for each bind, so a recycled row replaces the previous record's name with the new one.
     */
    @Override public final void bind(LabelRecord data) {
        String text = data.getName();
        textView.setText(text);
    }
}
