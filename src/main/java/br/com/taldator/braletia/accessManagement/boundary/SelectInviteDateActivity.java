/*
 * Lets the user choose which kind of invite date to create and passes the chosen date back to the
 * screen that started it. onCreate reads two boolean extras to decide which date-type rows are
 * shown, and it attaches a click listener to each row and to the back button. The chosen date
 * comes back through onActivityResult. That method copies the date into a new result Intent
 * together with its InviteDateType and finishes, so this activity acts as a pass-through between
 * its caller and the per-type date screens.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.MonthlyJson;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeklyJson;

import app.listeners.SelectInviteDateBackListener;
import app.listeners.SelectInviteOneDayClickListener;
import app.listeners.SelectInviteMonthlyClickListener;
import app.listeners.ExtendedPeriodClickListener;
import app.listeners.WeeklyDateClickListener;

public class SelectInviteDateActivity extends AppCompatActivity {

    public static final int defaultCode = 0;

    public RelativeLayout oneDayLayout, extendedTimeLayout, weeklyLayout, monthlyLayout;
    public ImageView backButton;

    /**
     * Both flags stay false unless the matching extra is present; placeAllowsAllTypes takes
     * priority over placeAllowsJustOneDay when both are true.
     */
    public boolean placeAllowsJustOneDay = false, placeAllowsAllTypes = false;

    /**
     * These fields hold the last date received in onActivityResult; at most one of them is set
     * before the activity finishes.
     */
    public OneDayJson oneDayInviteDate;
    public MonthlyJson monthlyInviteDate;
    public ExtendedDateJson extendedPeriodInviteDate;
    public WeeklyJson weeklyInviteDate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_invite_date);

        if (getIntent().hasExtra("PLACE_ALLOWS_JUST_ONE_DAY_INVITE")) {
            placeAllowsJustOneDay = getIntent().getBooleanExtra("PLACE_ALLOWS_JUST_ONE_DAY_INVITE",false);
        }

        if (getIntent().hasExtra("PLACE_ALLOWS_ALL_TYPES_OF_DATES")) {
            // enable all types of dates
            placeAllowsAllTypes = getIntent().getBooleanExtra("PLACE_ALLOWS_ALL_TYPES_OF_DATES",false);
        }

        backButton = findViewById(R.id.iv_back);
        oneDayLayout = findViewById(R.id.rl_one_day);
        extendedTimeLayout = findViewById(R.id.rl_extended_time);
        weeklyLayout = findViewById(R.id.rl_weekly);
        monthlyLayout = findViewById(R.id.rl_monthly);

        // The one-day row is never hidden here. For example, with neither extra the extended row
        // is shown and the weekly and monthly rows are gone; with only the one-day flag true, the
        // one-day row is the only one left.
        if (placeAllowsAllTypes) {
            extendedTimeLayout.setVisibility(View.VISIBLE);
            weeklyLayout.setVisibility(View.VISIBLE);
            monthlyLayout.setVisibility(View.VISIBLE);
        } else {
            if (placeAllowsJustOneDay) {
                extendedTimeLayout.setVisibility(View.GONE);
                weeklyLayout.setVisibility(View.GONE);
                monthlyLayout.setVisibility(View.GONE);
            } else {
                extendedTimeLayout.setVisibility(View.VISIBLE);
                weeklyLayout.setVisibility(View.GONE);
                monthlyLayout.setVisibility(View.GONE);
            }
        }

        // Listeners
        backButton.setOnClickListener(new SelectInviteDateBackListener(this));
        // Listeners are attached even to rows set to GONE; a GONE view is not drawn, so those rows
        // cannot be clicked.
        oneDayLayout.setOnClickListener(new SelectInviteOneDayClickListener(this));
        monthlyLayout.setOnClickListener(new SelectInviteMonthlyClickListener(this));
        extendedTimeLayout.setOnClickListener(new ExtendedPeriodClickListener(this));
        weeklyLayout.setOnClickListener(new WeeklyDateClickListener(this));

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code maps to one date type: 2 is one day, 3 monthly, 4 extended period and
        // 5 weekly. Other codes are ignored, and a result other than RESULT_OK leaves this screen
        // open so another type can be picked.
        if(requestCode == 2) {
            if(resultCode == Activity.RESULT_OK) {
                oneDayInviteDate = (OneDayJson) data.getSerializableExtra("ONE_DAY_INVITE_DATE");
                // The date is put back under the same key it arrived with, and INVITE_DATE_TYPE
                // tells the caller which key to read.
                Intent intent = new Intent();
                intent.putExtra("ONE_DAY_INVITE_DATE", oneDayInviteDate);
                intent.putExtra("INVITE_DATE_TYPE", InviteDateType.ONE_DAY);
                setResult(RESULT_OK, intent);
                // Finishing right after setResult hands the result to the caller in one step.
                finish();
            }
        } else if(requestCode == 3) {
            if(resultCode == Activity.RESULT_OK) {
                monthlyInviteDate = (MonthlyJson) data.getSerializableExtra("MONTHLY_INVITE_DATE");
                Intent intent = new Intent();
                intent.putExtra("MONTHLY_INVITE_DATE", monthlyInviteDate);
                intent.putExtra("INVITE_DATE_TYPE", InviteDateType.MONTHLY);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if(requestCode == 4) {
            if(resultCode == Activity.RESULT_OK) {
                extendedPeriodInviteDate = (ExtendedDateJson) data.getSerializableExtra("EXTENDED_PERIOD_INVITE_DATE");
                Intent intent = new Intent();
                intent.putExtra("EXTENDED_PERIOD_INVITE_DATE", extendedPeriodInviteDate);
                intent.putExtra("INVITE_DATE_TYPE", InviteDateType.EXTENDED_PERIOD);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if(requestCode == 5) {
            if(resultCode == Activity.RESULT_OK) {
                weeklyInviteDate = (WeeklyJson) data.getSerializableExtra("WEEKLY_INVITE_DATE");
                Intent intent = new Intent();
                intent.putExtra("WEEKLY_INVITE_DATE", weeklyInviteDate);
                intent.putExtra("INVITE_DATE_TYPE", InviteDateType.WEEKLY);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
