/*
 * Lists week days for a weekly invite, one row per WeeDayInfoJson, with either editable start and
 * end time buttons or, when readOnly is set, an entire-day label. Times are stored as millisecond
 * offsets from midnight; binding fills missing ones with 08:00 and 18:00 and displays them by
 * adding the start of today. Tapping a time button writes the row's position into the host's
 * selectedIndex and opens the host's start or end time picker preset to the stored time. For that
 * reason the host must be a WeeklyInviteDateActivity, which can then tell which day a picked time
 * belongs to.
 */
package app.access.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;
import br.com.taldator.braletia.accessManagement.entity.WeekDaysEnum;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import app.core.CommonUtils;
import app.listeners.WeeklyInviteView;

import java.util.ArrayList;
import java.util.Calendar;

public final class WeeklyDatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true, rows show the entire-day label and time taps are ignored; it is checked again at
     * tap time, so a change made after binding still counts.
     */
    public boolean readOnly = false;

    public WeeklyInviteView host;
    public final Context context;

    /**
     * Assigned directly by the caller; null is treated as empty, and refresh() is needed after
     * replacing the list so rows redraw.
     */
    public ArrayList<WeeDayInfoJson> weekDays;

    public WeeklyDatesAdapter(Context context, WeeklyInviteView host) {
        this.context = context;
        this.host = host;
    }

    /** Redraws every row from the current data. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return weekDays != null ? weekDays.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final WeeDayInfoJson day = weekDays.get(position);
        DateRowHolder dateRowHolder = (DateRowHolder) holder;
        // The separator is hidden on every row in both modes.
        dateRowHolder.separatorLine.setVisibility(View.INVISIBLE);

        if (readOnly) {
            dateRowHolder.timesLayout.setVisibility(View.INVISIBLE);
            dateRowHolder.timePeriodText.setVisibility(View.VISIBLE);
            dateRowHolder.timePeriodText.setText(context.getResources().getString(R.string.entire_day_label));
        } else {

            dateRowHolder.timesLayout.setVisibility(View.VISIBLE);
            dateRowHolder.timePeriodText.setVisibility(View.INVISIBLE);

            // Midnight of today in millis, added to each offset so formatMillis gets a real
            // instant within the current day.
            final long referenceTime = CommonUtils.todayStartMillis();

            // Missing times are written into the day object itself, so the defaults persist in
            // weekDays: 8 * 3600000 = 28,800,000 ms is 08:00, and 18 * 3600000 = 64,800,000 ms is
            // 18:00.
            if (day.getStartTime() == null) {
                day.setStartTime(8 * 3600000L);
            }
            if (day.getEndTime() == null) {
                day.setEndTime(18 * 3600000L);
            }

            String formattedInitTime = CommonUtils.formatMillis(referenceTime + day.getStartTime(), context.getResources().getConfiguration().locale);
            dateRowHolder.initTimeButton.setText(formattedInitTime);

            String formattedEndTime = CommonUtils.formatMillis(referenceTime + day.getEndTime(), context.getResources().getConfiguration().locale);
            dateRowHolder.endTimeButton.setText(formattedEndTime);

            dateRowHolder.endTimeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!readOnly) {
                        WeeklyInviteDateActivity activity = (WeeklyInviteDateActivity) host;
                        // A positive stored end time presets the picker to its hour and minute,
                        // e.g. 64,800,000 ms gives 18:00; a zero or negative offset falls back to
                        // 18:00 directly.
                        if (day != null && day.getEndTime() > 0) {
                            Calendar calendar = CommonUtils.calendarAtOffset(CommonUtils.todayStartMillis() + day.getEndTime());
                            // selectedIndex is set before the picker is shown, so the host knows
                            // which row the picked time belongs to.
                            activity.selectedIndex = position;
                            activity.endTimePicker.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                            activity.endTimePicker.show();
                        } else {
                            activity.selectedIndex = position;
                            activity.endTimePicker.updateTime(18, 00);
                            activity.endTimePicker.show();
                        }
                    }
                }
            });

            dateRowHolder.initTimeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!readOnly) {
                        WeeklyInviteDateActivity activity = (WeeklyInviteDateActivity) host;
                        // Uses the same rule as the end button, with 08:00 as the fallback for a
                        // zero or negative start offset.
                        if (day != null && day.getStartTime() > 0) {
                            Calendar calendar = CommonUtils.calendarAtOffset(CommonUtils.todayStartMillis() + day.getStartTime());
                            activity.selectedIndex = position;
                            activity.startTimePicker.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                            activity.startTimePicker.show();
                        } else {
                            activity.selectedIndex = position;
                            activity.startTimePicker.updateTime(8, 00);
                            activity.startTimePicker.show();
                        }
                    }
                }
            });

        }

        // In both modes the weekday code is turned into a string resource through WeekDaysEnum.
        String dayName = context.getResources().getString(WeekDaysEnum.getWeekNameByCode(day.getWeekday()));
        dateRowHolder.dateText.setText(dayName);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses row_selected_date, whatever the viewType.
        return new DateRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_selected_date, parent, false));
    }

    /**
     * Looks up the row's views once per inflation, so binding needs no findViewById calls.
     */
    public static final class DateRowHolder extends RecyclerView.ViewHolder {

        public final TextView dateText;
        public final TextView timePeriodText;
        public final View separatorLine;
        public final RelativeLayout timesLayout;
        public final Button initTimeButton;
        public final Button endTimeButton;

        public DateRowHolder(View itemView) {
            super(itemView);

            RelativeLayout backgroundView = itemView.findViewById(R.id.background);
            dateText = itemView.findViewById(R.id.tv_date);
            timePeriodText = itemView.findViewById(R.id.tv_time_period);
            separatorLine = itemView.findViewById(R.id.separator_line);
            timesLayout = itemView.findViewById(R.id.rl_times);
            initTimeButton = itemView.findViewById(R.id.btn_init_time);
            endTimeButton = itemView.findViewById(R.id.btn_end_time);

        }
    }
}
