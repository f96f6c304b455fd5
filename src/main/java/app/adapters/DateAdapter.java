/*
 * Turns a list of schedule entries into one line of text per row, and every row uses the same
 * row_event_date layout. dateType controls how rows are read. With NONE, each item's class picks
 * its view type. EXTENDED_PERIOD, MULTIPLEDAYS, MONTHLY and every other value force one view type
 * on all rows. onBindViewHolder calls getItemViewType, casts the item to the class that type
 * expects, and builds the text from CommonUtils formatters and string resources. items and
 * dateType are public and set by the caller, and they must agree, since a forced type casts every
 * item to one class.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.accessManagement.entity.WeekDaysEnum;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import java.util.ArrayList;

import network.RetrofitFactory;
import app.core.CommonUtils;
import app.text.StringUtils;

public final class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    /**
     * Holds ExtendedDateJson, WeeDayInfoJson or DayOfMonthInfoJson entries. Null is shown as an
     * empty list.
     */
    public ArrayList<Object> items;
    /**
     * Set false once a type-3 row at position 0 has been bound. That row shows the start and
     * every other type-3 row shows the end.
     */
    public boolean firstPeriod = true;

    /**
     * Chooses the view type for every row. Left at NONE, each item's own class decides.
     */
    public InviteDateType dateType = InviteDateType.NONE;

    public DateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Example: with NONE, a DayOfMonthInfoJson at position 2 yields type 2 and is bound as a
        // monthly line.
        if (dateType == InviteDateType.NONE) {
            final Object object = items.get(position);

            if (object instanceof ExtendedDateJson) {
                return 0;
            } else if (object instanceof DayOfMonthInfoJson) {
                return 2;
            } else {
                // Every object that is neither ExtendedDateJson nor DayOfMonthInfoJson lands here
                // as type 1. It is later cast to WeeDayInfoJson, so it must be one.
                return 1;
            }
        } else if (dateType == InviteDateType.EXTENDED_PERIOD) {
            // Every row of an extended period is type 3, whatever class the item has.
            return 3;
        } else if (dateType == InviteDateType.MULTIPLEDAYS) {
            return 0;
        } else if (dateType == InviteDateType.MONTHLY) {
            return 2;
        } else {
            // Any dateType not matched above is bound as a weekday line.
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final String dateText;
        // The type is recomputed here so that the cast in each branch below matches the type
        // chosen for this position.
        final int itemViewType = getItemViewType(position);
        // Weekday and monthly entries store start and end as offsets, which are added to this
        // value before formatMillis formats them. For example, a startTime of 32,400,000 (9 hours)
        // becomes an instant 9 hours after the value returned here.
        final long todayMillis = CommonUtils.todayStartMillis();

        if (itemViewType == 0) {
            final ExtendedDateJson extendedDate = (ExtendedDateJson) items.get(position);

            // For a timed entry, formatLongDate is applied only to the start. formatMillis is
            // applied to both start and end, and the two are joined by the until string.
            if (!extendedDate.isWholeDay()) {

                dateText = CommonUtils.formatLongDate(extendedDate.getStartDatetime(), context.getResources().getConfiguration().locale) + " - " +
                        CommonUtils.formatMillis(extendedDate.getStartDatetime(), context.getResources().getConfiguration().locale) + " " +
                        context.getString(R.string.until) + " " +
                        CommonUtils.formatMillis(extendedDate.getEndDatetime(), context.getResources().getConfiguration().locale);

            } else {

                dateText = CommonUtils.formatLongDate(extendedDate.getStartDatetime(), context.getResources().getConfiguration().locale) + " - " +
                        context.getResources().getString(R.string.entire_day_label);

            }
        } else if (itemViewType == 1) {
            // The stored weekday goes through WeekDaysEnum twice. getWeekDay maps it to an enum,
            // and getWeekNameByCode turns that enum's code into a string resource id.
            final WeeDayInfoJson weeDay = (WeeDayInfoJson) items.get(position);

            if (!weeDay.isWholeDay()) {

                dateText = StringUtils.concatToBuilder(context.getResources().getString(WeekDaysEnum.getWeekNameByCode(WeekDaysEnum.getWeekDay(weeDay.getWeekday()).getCode())), " , ")
                        .append(CommonUtils.formatMillis(weeDay.getStartTime() + todayMillis, context.getResources().getConfiguration().locale)).append(" ").append(context.getString(R.string.until))
                        .append(" ")
                        .append(CommonUtils.formatMillis(weeDay.getEndTime() + todayMillis, context.getResources().getConfiguration().locale))
                        .toString();

            } else {

                dateText = StringUtils.concatToBuilder(context.getResources().getString(WeekDaysEnum.getWeekNameByCode(WeekDaysEnum.getWeekDay(weeDay.getWeekday()).getCode())), ", ")
                        .append(context.getResources().getString(R.string.entire_day_label))
                        .toString();

            }
        } else if (itemViewType == 2) {
            final DayOfMonthInfoJson monthInfo = (DayOfMonthInfoJson) items.get(position);
            final String day;

            // A day of month is used when it is set and non-zero. For example, 15 fills
            // day_of_month with "15 " plus from_month. Null or 0 falls back to
            // CommonUtils.weekDescription, built from weekday and whichWeekday.
            if (monthInfo.getDayOfMonth() != null && monthInfo.getDayOfMonth() != 0) {
                day = context.getResources().getString(R.string.day_of_month, monthInfo.getDayOfMonth() + " " + context.getResources().getString(R.string.from_month));
            } else {
                day = CommonUtils.weekDescription(monthInfo.getWeekday(), monthInfo.getWhichWeekday(), context, context.getResources().getConfiguration().locale);
            }

            // Times are handled the same way as in the weekday branch: each stored offset plus
            // todayMillis.
            if (!monthInfo.isWholeDay()) {

                dateText = StringUtils.concatToBuilder(day, " - ")
                        .append(CommonUtils.formatMillis(monthInfo.getStartTime() + todayMillis, context.getResources().getConfiguration().locale)).append(" ")
                        .append(context.getResources().getString(R.string.until)).append(" ")
                        .append(CommonUtils.formatMillis(monthInfo.getEndTime() + todayMillis, context.getResources().getConfiguration().locale)).toString();

            } else {

                dateText = StringUtils.concatToBuilder(day, " - ")
                        .append(context.getResources().getString(R.string.entire_day_label)).toString();

            }
        } else {
            // Extended period: the first row shows the start, later rows show the end
            final ExtendedDateJson extendedDate = (ExtendedDateJson) items.get(0);

            // Only item 0 is read in this mode, so the contents at later positions never reach the
            // text. Position 0 shows the start with extended_period_from, and every later row
            // shows the end with extended_period_until.
            if (position == 0) {
                // The flag is written on every bind of position 0, including rebinds after
                // scrolling.
                firstPeriod = false;

                if (!extendedDate.isWholeDay()) {

                    dateText = context.getResources().getString(R.string.extended_period_from) + " " +
                            CommonUtils.formatLongDate(extendedDate.getStartDatetime(), context.getResources().getConfiguration().locale) + " - " +
                            CommonUtils.formatMillis(extendedDate.getStartDatetime(), context.getResources().getConfiguration().locale);

                } else {

                    dateText = context.getResources().getString(R.string.extended_period_from) + " " +
                            CommonUtils.formatLongDate(extendedDate.getStartDatetime(), context.getResources().getConfiguration().locale) + " - " +
                            context.getResources().getString(R.string.entire_day_label);

                }
            } else {

                // Later positions take the end datetime of item 0. A two-row list therefore reads
                // as the from-start line, then the until-end line.
                if (!extendedDate.isWholeDay()) {

                    dateText = context.getResources().getString(R.string.extended_period_until) + " " +
                            CommonUtils.formatLongDate(extendedDate.getEndDatetime(), context.getResources().getConfiguration().locale) + " - " +
                            CommonUtils.formatMillis(extendedDate.getEndDatetime(), context.getResources().getConfiguration().locale);

                } else {

                    dateText = context.getResources().getString(R.string.extended_period_until) + " " +
                            CommonUtils.formatLongDate(extendedDate.getEndDatetime(), context.getResources().getConfiguration().locale) + " - " +
                            context.getResources().getString(R.string.entire_day_label);

                }
            }
        }

        ((DateViewHolder) holder).dateText.setText(dateText);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted here. All four types share one layout and holder, and only the
        // bound text differs.
        return new DateViewHolder(RetrofitFactory.inflate(parent, R.layout.row_event_date, parent, false));
    }


    public final static class DateViewHolder extends RecyclerView.ViewHolder {

        public final TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);

            final RelativeLayout background = itemView.findViewById(R.id.background);
            // Each holder resolves tv_date once, and binding writes only its text.
            dateText = itemView.findViewById(R.id.tv_date);

        }


    }

}
