/*
 * Feeds a spinner with place and area pairs. It shows the place, then a colon and the area, or
 * only the place when the area name is null or empty. The closed spinner shows plain text. The
 * drop-down list builds the same text as HTML so the place part and the area part get different
 * font colors. The list given to the constructor is both the adapter's data and the public items
 * field, so both refer to the same ArrayList.
 */
package app.access.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.PlaceAreaGroupSpinnerItem;

import java.util.ArrayList;

public final class PlaceAreaGroupAdapter extends ArrayAdapter<PlaceAreaGroupSpinnerItem> {

    public final ArrayList<PlaceAreaGroupSpinnerItem> items;

    public PlaceAreaGroupAdapter (Context context, ArrayList<PlaceAreaGroupSpinnerItem> list) {
        super(context, 0, list);
        this.items = list;
    }

    @Override public final View getDropDownView(int i, View convertView, ViewGroup viewGroup) {
        TextView tv = (CheckedTextView) convertView;
        if (tv == null) {
            tv = (CheckedTextView) LayoutInflater.from(getContext()).inflate(R.layout.spinner_item, viewGroup, false);
        }

        String itemName = "<font color=#B1BCBE>" + getItem(i).getPlaceName();

        // For example, place Tower and area Gym give Tower: Gym in two colors, while an empty area
        // leaves only the place part.
        if(getItem(i).getAreaName() != null && !getItem(i).getAreaName().isEmpty() )
            itemName = itemName + ": </font> <font color=#4a4a4a>" + getItem(i).getAreaName() + "</font>";

        tv.setText(Html.fromHtml(itemName));

        return tv;
    }

    @Override public final View getView(int i, View convertView, ViewGroup viewGroup) {
        TextView tv = (CheckedTextView) convertView;
        if (tv == null) {
            tv = (CheckedTextView) LayoutInflater.from(getContext()).inflate(R.layout.spinner_item, viewGroup, false);
        }

        // The closed spinner uses the same place-and-area rule without markup, so Tower and Gym
        // read as Tower: Gym.
        String itemName = getItem(i).getPlaceName();

        if(getItem(i).getAreaName() != null && !getItem(i).getAreaName().isEmpty() )
            itemName = itemName + ": " + getItem(i).getAreaName();

        tv.setText(itemName);
        return tv;
    }
}
