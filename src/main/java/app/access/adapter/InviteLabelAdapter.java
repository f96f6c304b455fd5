/*
 * Supplies a spinner with InviteLabelJson entries and shows each label's name in a CheckedTextView
 * built from spinner_item, both in the closed spinner and in its drop-down list. A view is
 * inflated only when the spinner passes no recycled view.
 */
package app.access.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.InviteLabelJson;

public final class InviteLabelAdapter extends ArrayAdapter<InviteLabelJson> {

    @Override public final View getDropDownView(int i, View convertView, ViewGroup viewGroup) {
        TextView tv = (CheckedTextView) convertView;
        if (tv == null) {
            tv = (CheckedTextView) LayoutInflater.from(getContext()).inflate(R.layout.spinner_item, viewGroup, false);
        }
        tv.setText(getItem(i).getName());
        return tv;
    }

    @Override public final View getView(int i, View convertView, ViewGroup viewGroup) {
        TextView tv = (CheckedTextView) convertView;
        if (tv == null) {
            tv = (CheckedTextView) LayoutInflater.from(getContext()).inflate(R.layout.spinner_item, viewGroup, false);
        }
        tv.setText(getItem(i).getName());
        return tv;
    }

    /**
     * Resource id 0 is passed because both view methods inflate spinner_item themselves; the
     * adapter starts with no items.
     */
    protected InviteLabelAdapter(Context context) {
        super(context, 0);
    }
}
