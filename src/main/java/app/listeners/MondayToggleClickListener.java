/*
 * Toggles Monday on the weekly invite screen. It flips the selected state of the Monday label,
 * then, by the new state, styles the label and adds or removes WeekDaysEnum.MON through the
 * activity's static helpers.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;
import br.com.taldator.braletia.accessManagement.entity.WeekDaysEnum;

import app.util.UrlUtils;

/**
 * MondayToggleClickListener. Toggles Monday in the weekly invite and updates its colors.
 */
public final class MondayToggleClickListener implements View.OnClickListener
{
    public final WeeklyInviteDateActivity activity;

    public MondayToggleClickListener( final WeeklyInviteDateActivity activity )
    { this.activity = activity; }

    @Override
    public final void onClick( View v )
    {
        this.activity.mondayText.setSelected( !this.activity.mondayText.isSelected() );

        // The check reads the state after the flip: a label that was unselected turns white on
        // dodger blue and adds MON, and a second tap turns it back to blue text on transparent and
        // removes MON.
        if ( this.activity.mondayText.isSelected() ) {
            UrlUtils.setTextColor( this.activity, R.color.bpWhite, this.activity.mondayText );
            this.activity.mondayText.setBackgroundColor( this.activity.getResources().getColor( R.color.dodger_blue ) );
            WeeklyInviteDateActivity.addWeekDay( this.activity, WeekDaysEnum.MON );
        }
        else {
            UrlUtils.setTextColor( this.activity, R.color.dodger_blue, this.activity.mondayText );
            this.activity.mondayText.setBackgroundColor( Color.TRANSPARENT );
            WeeklyInviteDateActivity.removeWeekDay( this.activity, WeekDaysEnum.MON );
        }
    }
}
