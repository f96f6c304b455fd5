/*
 * Final invite-creation screen, shown after the invite is made, offering to add it to a calendar,
 * share it or finish. onCreate restores CreateInviteParametersVo from the "createInviteParameters"
 * JSON extra, sets a fixed title and attaches click handlers built on this activity to the three
 * actions. finish is overridden so that closing the screen opens BottomNavigationActivity on top
 * of the stack.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteParametersVo;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import app.access.adapter.StartTimeClickListener;
import app.access.adapter.ViewClickHandler;
import app.access.adapter.ActionClickListener;

import com.google.gson.Gson;

import base.BaseActivity;

public class CreateInviteSuccessActivity extends BaseActivity {

    /**
     * Restored in onCreate; it stays null when the intent has no extras.
     */
    public CreateInviteParametersVo parameters;

    public TextView titleText;
    public LinearLayout createCalendarLayout;
    public LinearLayout shareLayout;
    public RelativeLayout finishLayout;

    @Override
    public final boolean hasNavigation() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_invite_success);

        Gson parser = new Gson();
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            parameters = parser.fromJson(extras.getString("createInviteParameters"), CreateInviteParametersVo.class);
        }

        titleText = findViewById(R.id.tv_title);
        createCalendarLayout = findViewById(R.id.ll_crete_calendar);
        shareLayout = findViewById(R.id.ll_share);
        finishLayout = findViewById(R.id.rl_finish);

        titleText.setText("Compartilhar Convite");

        createCalendarLayout.setOnClickListener(new ViewClickHandler(this, 3));

        shareLayout.setOnClickListener(new ActionClickListener(this, 3));

        finishLayout.setOnClickListener(new StartTimeClickListener(this, 5));
    }

    // Leaving this screen goes back to the main navigation and closes it
    @Override
    public final void finish() {
        // Opens BottomNavigationActivity, then super.finish() removes this screen from the back stack.
        startActivity(new Intent(this, BottomNavigationActivity.class));
        // Because the back key's default handling calls finish, pressing back also leads to
        // BottomNavigationActivity.
        super.finish();
    }
}
