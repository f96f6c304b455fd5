/*
 * Handles clicks on the long-date invite screen, choosing what to do from the action code fixed at
 * construction. Actions 0 and 2, and any value not otherwise handled, open a time picker on one of
 * the activity's start-time fields. Action 1 copies the two date texts, seven day checkboxes and
 * fourteen time texts into a parameters object and stores it on the activity's inviteParameters.
 * It then converts that into the request body and enqueues the request with the stored user's
 * token and id, and CreateInviteLongDateCallback on the activity's presenter handles the reply. A
 * ParseException during conversion hides the loading indicator and shows the all-fields-required
 * message, and no request is sent.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineDateTimeLongDateActivity;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteLongDateJson;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteLongDateParametersVo;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.invite.CreateInviteLongDateCallback;
import app.invite.CreateInviteLongDateContext;

import java.text.ParseException;

/**
 * CreateInviteDateTimeClickListener. Opens the time pickers or sends the long date invite, depending on the action.
 */
public final class CreateInviteDateTimeClickListener implements View.OnClickListener
{
    /**
     * Only 0, 1 and 2 have their own cases; every other value takes the default branch and opens
     * the Wednesday start picker.
     */
    public final int                    action;
    public final CreateInviteDefineDateTimeLongDateActivity activity;

    public CreateInviteDateTimeClickListener( final CreateInviteDefineDateTimeLongDateActivity activity, final int action )
    {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public final void onClick( final View v )
    {
        switch ( this.action )
        {
            // Action 0 opens the picker on the Friday start field.
            case 0 : { this.activity.pickTime( this.activity.fridayStartInput ); } break;
            case 1 :
            {
                // Loading is shown before the body is built; the ParseException branch below hides
                // it again, so a failed conversion does not leave the indicator on screen.
                this.activity.showLoading( "Verificando Informações..." );

                CreateInviteLongDateParametersVo parameters = new CreateInviteLongDateParametersVo();
                // Field texts are copied as they are, empty ones included; no check is made on
                // them here.
                parameters.setStartDatetime( this.activity.startDateInput.getText().toString() );
                parameters.setEndDatetime( this.activity.endDateInput.getText().toString() );
                parameters.setSunday( this.activity.sundayCheck.isChecked() );
                parameters.setMonday( this.activity.mondayCheck.isChecked() );
                parameters.setTuesday( this.activity.tuesdayCheck.isChecked() );
                parameters.setWednesday( this.activity.wednesdayCheck.isChecked() );
                parameters.setThursday( this.activity.thursdayCheck.isChecked() );
                parameters.setFriday( this.activity.fridayCheck.isChecked() );
                parameters.setSaturday( this.activity.saturdayCheck.isChecked() );
                // All fourteen start and end texts are copied whether or not the matching day is
                // checked.
                parameters.setSundayStartTime( this.activity.sundayStartInput.getText().toString() );
                parameters.setSundayEndTime( this.activity.sundayEndInput.getText().toString() );
                parameters.setMondayStartTime( this.activity.mondayStartInput.getText().toString() );
                parameters.setMondayEndTime( this.activity.mondayEndInput.getText().toString() );
                parameters.setTuesdayStartTime( this.activity.tuesdayStartInput.getText().toString() );
                parameters.setTuesdayEndTime( this.activity.tuesdayEndInput.getText().toString() );
                parameters.setWednesdayStartTime( this.activity.wednesdayStartInput.getText().toString() );
                parameters.setWednesdayEndTime( this.activity.wednesdayEndInput.getText().toString() );
                parameters.setThursdayStartTime( this.activity.thursdayStartInput.getText().toString() );
                parameters.setThursdayEndTime( this.activity.thursdayEndInput.getText().toString() );
                parameters.setFridayStartTime( this.activity.fridayStartInput.getText().toString() );
                parameters.setFridayEndTime( this.activity.fridayEndInput.getText().toString() );
                parameters.setSaturdayStartTime( this.activity.saturdayStartInput.getText().toString() );
                parameters.setSaturdayEndTime( this.activity.saturdayEndInput.getText().toString() );

                // The conversion on the next step is called on inviteParameters with no arguments,
                // so it works from what is stored here, not from the local object.
                this.activity.inviteParameters.setCreateInviteLongDateParametersVo( parameters );

                try
                {
                    final CreateInviteLongDateContext presenter = this.activity.presenter;
                    final CreateInviteLongDateJson invite = this.activity.inviteParameters.toCreateInviteLongDateJson();
                    // The token and id come from the locally stored user, not from the screen; the
                    // numeric id is sent as text, so 42 becomes "42".
                    final UserJson user = presenter.repository.loadUser();
                    final String mobileToken = user.getMobileToken();
                    final String userId = String.valueOf( user.getId() );
                    // The call is asynchronous: onClick returns at once, and the reply goes to
                    // CreateInviteLongDateCallback built on the same presenter.
                    presenter.server.get58( mobileToken, userId, invite ).enqueue( new CreateInviteLongDateCallback( presenter ) );
                }
                catch ( final ParseException e )
                {
                    // Only ParseException is caught; in that case nothing is enqueued.
                    e.printStackTrace();
                    this.activity.hideLoading();
                    this.activity.showError( R.string.all_fields_required );
                }

            } break;
            // Action 2 opens the picker on the Monday start field.
            case 2 : { this.activity.pickTime( this.activity.mondayStartInput ); } break;
            default : { this.activity.pickTime( this.activity.wednesdayStartInput ); } break;
        }
    }
}
