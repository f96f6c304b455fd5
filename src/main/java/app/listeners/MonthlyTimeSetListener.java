/*
 * Time picker handler for the monthly invite screen. The chosen hour and minute become a
 * millisecond offset from midnight. That offset is stored as the start time of the day entry at
 * the activity's pendingCount position, and only that row is redrawn.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.access.adapter.SelectedDateAdapter;
import app.core.CommonUtils;
import br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * Classe para ouvir a seleção do tempo durante a montagem do convite mensal
 */
public final class MonthlyTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final MonthlyInviteDateActivity activity;

    public MonthlyTimeSetListener(final MonthlyInviteDateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        final Calendar todayDate = Calendar.getInstance();
        todayDate.setTime(new Date(CommonUtils.todayStartMillis()));

        todayDate.set(Calendar.HOUR, hourOfDay);
        todayDate.set(Calendar.MINUTE, minute);

        final SelectedDateAdapter adapter = activity.adapter;
        final int selectedPosition = activity.pendingCount;
        // Offset from midnight: 14:30 gives 14×3,600,000 + 30×60,000 = 52,200,000 ms. The largest
        // value, 23:59, is 86,340,000, well within int range.
        final long msStartTime = (long) (hourOfDay*60*60*1000) + (minute*60*1000);
        adapter.days.get(selectedPosition).setStartTime(msStartTime);
        adapter.notifyItemChanged(selectedPosition);
    }
}
