/*
 * Shows the days chosen for a monthly invite, one row per DayOfMonthInfoJson in days, with either
 * an all-day label or start and end time buttons. Times are held as millisecond offsets and added
 * to today's start before formatting or presetting a picker. A time button tap casts the listener
 * to MonthlyInviteDateActivity, stores the row index in its pendingCount and shows its first or
 * second time picker. Callers set days and readOnly directly, then call refresh.
 */
package app.access.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;

import app.core.CommonUtils;
import app.listeners.MonthlyDateListener;
import network.RetrofitFactory;

import java.util.ArrayList;
import java.util.Calendar;

public final class SelectedDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    /**
     * Must be a MonthlyInviteDateActivity, because the time buttons cast it to that class; any
     * other listener throws ClassCastException on tap.
     */
    public MonthlyDateListener listener;
    /**
     * When true, rows show the all-day label instead of time buttons; a change shows only on the
     * next bind, so call refresh after setting it.
     */
    public boolean readOnly = false;

    /**
     * May be null, which counts as zero rows.
     */
    public ArrayList<DayOfMonthInfoJson> days;

    public SelectedDateAdapter(Context context, MonthlyDateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Redraws every row from the current data. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return days != null ? days.size() : 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DayOfMonthInfoJson data_model = days.get(position);
        final DateViewHolder vh = (DateViewHolder) holder;

        if (readOnly) {
            // INVISIBLE rather than GONE keeps the hidden view's space, so the row keeps its size
            // in both modes.
            vh.timesLayout.setVisibility(View.INVISIBLE);
            vh.timePeriodText.setVisibility(View.VISIBLE);
            vh.timePeriodText.setText(context.getResources().getString(R.string.entire_day_label));
        } else {
            vh.timesLayout.setVisibility(View.VISIBLE);
            vh.timePeriodText.setVisibility(View.INVISIBLE);

            long startDate = CommonUtils.todayStartMillis();
            // Missing times are written back into the day itself as 28800000 ms (8 h) and 64800000
            // ms (18 h) after the day's start, so these defaults stay in days after the row is
            // drawn.
            if (data_model.getStartTime() == null) {
                data_model.setStartTime(28800000L);
            }
            if (data_model.getEndTime() == null) {
                data_model.setEndTime(64800000L);
            }

            String initTimeStr = CommonUtils.formatMillis(data_model.getStartTime() + startDate, context.getResources().getConfiguration().locale);
            vh.startTimeButton.setText(initTimeStr);
            String endTimeStr = CommonUtils.formatMillis(data_model.getEndTime() + startDate, context.getResources().getConfiguration().locale);
            vh.endTimeButton.setText(endTimeStr);

            vh.endTimeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners from an earlier bind stay on the buttons when a row is later bound
                    // read-only, so readOnly is checked again at tap time.
                    if (readOnly == false) {
                        long today = CommonUtils.todayStartMillis();
                        // The stored end offset plus today's start gives a Calendar whose hour and
                        // minute preset the second picker.
                        Calendar temp = CommonUtils.calendarAtOffset(data_model.getEndTime() + today);
                        MonthlyInviteDateActivity activity = (MonthlyInviteDateActivity) listener;
                        // position is the index captured at bind time, recorded in pendingCount
                        // before the picker opens.
                        activity.pendingCount = position;
                        activity.secondTimePicker.updateTime(temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE));
                        activity.secondTimePicker.show();
                    }
                }
            });

            vh.startTimeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (readOnly == false) {
                        long today = CommonUtils.todayStartMillis();
                        // Mirrors the end-time handler but uses the start time and
                        // firstTimePicker.
                        Calendar temp = CommonUtils.calendarAtOffset(data_model.getStartTime() + today);
                        MonthlyInviteDateActivity activity = (MonthlyInviteDateActivity) listener;
                        activity.pendingCount = position;
                        activity.firstTimePicker.updateTime(temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE));
                        activity.firstTimePicker.show();
                    }
                }
            });
        }

        TextView tv_dates = vh.dateText;
        // setTextSize(float) is in sp, so the date is drawn at 14 sp whatever the layout sets.
        tv_dates.setTextSize(14);
        tv_dates.setText(data_model.getDateInString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = RetrofitFactory.inflate(parent, R.layout.row_selected_date, parent, false);

        return new DateViewHolder(itemView);
    }

    /**
     * Caches the date label, the all-day label, the times container and both time buttons so binds
     * skip findViewById.
     */
    public static final class DateViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout timesLayout;
        public final TextView dateText;
        public final TextView timePeriodText;
        public final Button startTimeButton;
        public final Button endTimeButton;

        public DateViewHolder(View view) {
            super(view);
            RelativeLayout background = (RelativeLayout) view.findViewById(R.id.background);
            this.dateText = (TextView) view.findViewById(R.id.tv_date);
            this.timePeriodText = (TextView) view.findViewById(R.id.tv_time_period);
            view.findViewById(R.id.separator_line);
            this.timesLayout = (RelativeLayout) view.findViewById(R.id.rl_times);
            this.startTimeButton = (Button) view.findViewById(R.id.btn_init_time);
            this.endTimeButton = (Button) view.findViewById(R.id.btn_end_time);
        }

    }
}
