/*
 * Spinner adapter over any list. It shows each item's String.valueOf text in the platform's simple
 * spinner layouts, one layout for the closed spinner and one for the drop-down.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter showing each item's text (String.valueOf; a GroupJson shows its name).
 */
public final class SimpleSpinnerAdapter extends BaseAdapter {

    public final List<?> items;

    public SimpleSpinnerAdapter(List<?> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Uses the position as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return textView(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return textView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View textView(int layout, int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; the cast relies on the root of both platform
        // layouts being a TextView.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        // A null item is shown as the text "null".
        view.setText(String.valueOf(items.get(position)));
        return view;
    }
}
