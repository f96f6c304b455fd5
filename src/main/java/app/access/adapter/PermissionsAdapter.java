/*
 * Feeds a RecyclerView with a mixed list of PermissionJson rows and PlaceJson section headers. The
 * code from getItemViewType drives both the holder chosen in onCreateViewHolder and the casts in
 * onBindViewHolder. A permission row shows its access group name and a validity text built from
 * its TimezoneJson. That text is the active weekdays followed by either an all-day label or a
 * start-to-end time range. When no weekdays are set, the row falls back to the timezone's name.
 */
package app.access.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.PermissionJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.accessManagement.entity.TimezoneJson;

import app.listeners.PermissionCallback;

import java.util.ArrayList;
import java.util.Date;

import network.RetrofitFactory;
import app.core.CommonUtils;

public final class PermissionsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    public final Context context;
    /**
     * Assigned by callers; a null list is treated as empty by getItemCount.
     */
    public ArrayList<Object> items;
    public PermissionCallback callback;

    public PermissionsAdapter(Context context, PermissionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override public final int getItemViewType(int position) {
        Object item = items.get(position);

        if (item instanceof PermissionJson) {
            return 0;
        } else if (item instanceof PlaceJson) {
            return 1;
        }
        return 0;
    }


    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == 0) {

            PermissionJson item = (PermissionJson) items.get(position);
            PermissionRowHolder h = (PermissionRowHolder) holder;

            h.background.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                }
            });

            String itemName = item.getAccessGroup().getName();

            h.doorNameText.setText(itemName);

            TimezoneJson tz = item.getTimezone();

            // Stays null when the weekdays mask is blank, which later sends the row to the
            // timezone-name fallback.
            String validFrom = null;

            if(!CommonUtils.isBlank(tz.getWeekdays())) {

                // weekdays is a per-day mask starting on Sunday; '1' marks an active day
                validFrom = "";

                // Each of the seven positions is read directly, so a non-blank mask needs at least
                // seven characters. For example, 0111110 appends the Monday through Friday
                // strings, each followed by a space.
                if(tz.getWeekdays().charAt(0) == '1') {
                    validFrom += context.getResources().getString(R.string.sunday_comma) + " ";
                }

                if(tz.getWeekdays().charAt(1) == '1')
                    validFrom += context.getResources().getString(R.string.monday_comma) + " ";

                if(tz.getWeekdays().charAt(2) == '1')
                    validFrom += context.getResources().getString(R.string.tuesday_comma) + " ";

                if(tz.getWeekdays().charAt(3) == '1')
                    validFrom += context.getResources().getString(R.string.wednesday_comma) + " ";

                if(tz.getWeekdays().charAt(4) == '1')
                    validFrom += context.getResources().getString(R.string.thursday_comma) + " ";

                if(tz.getWeekdays().charAt(5) == '1')
                    validFrom += context.getResources().getString(R.string.friday_comma) + " ";

                if(tz.getWeekdays().charAt(6) == '1')
                    validFrom += context.getResources().getString(R.string.saturday_comma) + " ";

                // drop the trailing separator
                if(validFrom.length() >= 2)
                    validFrom = validFrom.substring(0, validFrom.length() - 2);

                // The all-day label is appended right after the day list. With mask 0000000, the
                // row shows only that label.
                if(tz.isWhole_day()) {
                    validFrom += context.getResources().getString(R.string.entire_day_label_1);
                }
                else {

                    StringBuilder sb = new StringBuilder(validFrom);

                    // Start and end times are offsets added to the start of today, so they can be
                    // formatted as times of day; for example, an offset of 28800000 lands eight
                    // hours after the value from todayStartMillis.
                    long dateMilis = CommonUtils.todayStartMillis();

                    Date d1 = new Date(dateMilis + tz.getStart_time());
                    Date d2 = new Date(dateMilis + tz.getEnd_time());

                    // The result reads as the day list, then a colon and space, then the start
                    // time, a dash, and the end time, each time formatted for the device's
                    // configured locale.
                    sb.append(": ");
                    String fTime1 = CommonUtils.formatDateTime(d1, context.getResources().getConfiguration().locale);
                    String fTime2 = CommonUtils.formatDateTime(d2, context.getResources().getConfiguration().locale);

                    sb.append(fTime1);
                    sb.append(" - ");
                    sb.append(fTime2);

                    validFrom = sb.toString();

                }
            }

            // A blank result, including the null left by an empty weekdays mask, shows the
            // timezone's name instead.
            if(!CommonUtils.isBlank(validFrom)) {
                h.validityInfo.setText(validFrom);
            }
            else
                h.validityInfo.setText(item.getTimezone().getName());
        } else if(viewType == 1) {

            PlaceJson item = (PlaceJson) items.get(position);
            PermissionPlaceRowHolder h = (PermissionPlaceRowHolder) holder;
            h.placeNameText.setText(item.getName());
        }
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // Code 0 gets the row_permissions layout and code 1 gets the section header layout also
        // used for invites; other codes fall back to the permission layout.
        switch (viewType) {
            case 0:
                vh = new PermissionRowHolder(RetrofitFactory.inflate(parent, R.layout.row_permissions, parent, false));
                break;
            case 1:
                vh = new PermissionPlaceRowHolder(RetrofitFactory.inflate(parent, R.layout.row_section_invite, parent, false));
                break;
            default:
                vh = new PermissionRowHolder(RetrofitFactory.inflate(parent, R.layout.row_permissions, parent, false));
                break;
        }
        return vh;
    }

    public static final class PermissionPlaceRowHolder extends RecyclerView.ViewHolder {

        public final TextView placeNameText;

        public PermissionPlaceRowHolder(View itemView) {
            super(itemView);
            placeNameText = (TextView)itemView.findViewById(R.id.tv_place_name);
            View vSeparator = itemView.findViewById(R.id.separator_line);
        }

    }

    /**
     * Holder for a permission row; its views are looked up once so binding a recycled row does not
     * search the layout again.
     */
    public static final class PermissionRowHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout background;
        public final TextView doorNameText;
        public final TextView validityInfo;

        public PermissionRowHolder(View itemView) {
            super(itemView);
            background			= (RelativeLayout)itemView.findViewById(R.id.background);
            doorNameText		= (TextView)itemView.findViewById(R.id.tv_door_name);
            validityInfo		= (TextView)itemView.findViewById(R.id.tv_validity_info);
            View vSeparator		= itemView.findViewById(R.id.separator_line);

        }
    }
}
