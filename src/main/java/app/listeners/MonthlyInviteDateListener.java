package app.listeners;

public final class MonthlyInviteDateListener implements app.calendar.DateSelectionListener {
    public final br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity activity;

    public MonthlyInviteDateListener(br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity activity) {
        this.activity = activity;
    }
}
