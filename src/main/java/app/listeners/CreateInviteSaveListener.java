/*
 * Handles the invite form's save button. It checks the activity's spinners and date type and, for
 * pending invites, the pasted email text, then builds a CreateInviteJson from the form fields and
 * the schedule of the chosen date type. A new invite is posted through the presenter's server with
 * the stored user's token and id, and InviteListCallback handles the reply. When editing, the
 * built invite is compared field by field with the edited one. Only a difference sends an edit,
 * answered by InviteCreateCallback; otherwise the activity reports success and finishes with
 * result 567. Every validation failure shows a short Snackbar and sends nothing.
 */
package app.listeners;

import android.view.View;

import app.core.CommonUtils;
import app.invite.InviteCreateCallback;
import app.invite.InviteListCallback;
import app.invite.InviteFragmentHolder;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteActivity;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.accessManagement.entity.InviteLabelJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceAreaGroupSpinnerItem;
import br.com.taldator.braletia.braletiaManagement.entity.CreateInviteJson;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import com.google.gson.Gson;

public final class CreateInviteSaveListener implements View.OnClickListener {
    private final CreateInviteActivity activity;

    public CreateInviteSaveListener(CreateInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CreateInviteActivity activity = this.activity;
        final InviteLabelJson selectedLabel = (InviteLabelJson) activity.identificationSpinner.getSelectedItem();
        final PlaceAreaGroupSpinnerItem selectedPlace = (PlaceAreaGroupSpinnerItem) activity.placeSpinner.getSelectedItem();
        boolean error = false;
        // The checks form one else-if chain, so only the first failing rule shows its message. An
        // internal code of -1 counts as no identification chosen.
        if (selectedLabel.getInternalCode() == -1) {
            Snackbar.make(this.activity.inviteLayout, this.activity.getResources().getString(R.string.invite_complete_identification), Snackbar.LENGTH_SHORT).show();
            error = true;
        } else if (selectedPlace.getPlaceId() <= 0) {
            Snackbar.make(this.activity.inviteLayout, this.activity.getResources().getString(R.string.invite_complete_place), Snackbar.LENGTH_SHORT).show();
            error = true;
        } else if (this.activity.dateType == InviteDateType.NONE) {
            Snackbar.make(this.activity.inviteLayout, this.activity.getResources().getString(R.string.invite_complete_date), Snackbar.LENGTH_SHORT).show();
            error = true;
        } else if (this.activity.isPendingInvite && CommonUtils.isBlank(activity.emailField.getText().toString())) {
            Snackbar.make(this.activity.inviteLayout, this.activity.getResources().getString(R.string.invite_complete_email), Snackbar.LENGTH_SHORT).show();
            error = true;
        } else if (activity.isPendingInvite && !CommonUtils.isBlank(activity.emailField.getText().toString())) {
            ArrayList<String> emails;
            String pastedEmail = activity.emailField.getText().toString().replace(" ", "");
            // Commas take precedence. Text with any comma is split only on commas, and any line
            // breaks stay inside the pieces.
            if (pastedEmail.contains(",")) {
                String[] emailArray = pastedEmail.split(",");
                emails = new ArrayList<>(Arrays.asList(emailArray));
            } else if (pastedEmail.contains("\n")) {
                String[] emailArray = pastedEmail.split("\\r?\\n");
                emails = new ArrayList<>(Arrays.asList(emailArray));
            } else {
                // A single address is checked here and returns at once on failure, so error stays
                // false but nothing is built or sent.
                boolean es = CommonUtils.isValidEmail(pastedEmail);
                if (!es) {
                    Snackbar.make(this.activity.inviteLayout, this.activity.getResources().getString(R.string.invite_error_email), Snackbar.LENGTH_SHORT).show();
                    return;
                } else {
                    String[] emailArray = new String[1];
                    emailArray[0] = pastedEmail;
                    emails = new ArrayList<>(Arrays.asList(emailArray));
                }
            }
            // String.split drops trailing empty strings, so text made only of commas, such as
            // ",,,", yields an empty list and ends here.
            if (emails.size() <= 0) {
                Snackbar.make(this.activity.inviteLayout, this.activity.getResources().getString(R.string.invite_complete_email), Snackbar.LENGTH_SHORT).show();
                return;
            } else {
                boolean isEmail = true;
                // Every entry must pass and the loop stops at the first invalid one. Entries are
                // trimmed only for the check, not in the stored list.
                Iterator<String> i = emails.iterator();
                while (i.hasNext()) {
                    String email = i.next();
                    if (!CommonUtils.isValidEmail(email.trim())) {
                        isEmail = false;
                        break;
                    }
                }
                if (isEmail) {
                    // stringItems is replaced only when all entries pass, and setEmail reads it
                    // below. A non-pending invite keeps whatever list the activity already held.
                    this.activity.stringItems = emails;
                } else {
                    Snackbar.make(this.activity.inviteLayout, this.activity.getResources().getString(R.string.invite_error_email), Snackbar.LENGTH_SHORT).show();
                    error = true;
                }
            }
        }

        if (!error) {
            final CreateInviteJson invite = new CreateInviteJson();

            // The invite id is set only in edit mode with a loaded invite; a new invite leaves it
            // unset.
            if (this.activity.isEditing) {
                if (this.activity.editingInvite != null) {
                    invite.setInviteId(this.activity.editingInvite.getId());
                }
            }

            final InviteLabelJson label = (InviteLabelJson) this.activity.identificationSpinner.getSelectedItem();
            final PlaceAreaGroupSpinnerItem place = (PlaceAreaGroupSpinnerItem) this.activity.placeSpinner.getSelectedItem();

            invite.setInviteType(0);
            invite.setAreasGroupId(place.getAreaGroupId());
            invite.setCard(false);
            invite.setDate_type(this.activity.dateType.getCode());
            invite.setEmail(this.activity.stringItems);
            invite.setObservation(this.activity.observationField.getText().toString());
            invite.setInviteLabelId(label.getInternalCode());
            invite.setPlaceId(place.getPlaceId());
            invite.setToSendNotification(this.activity.receiveNotificationSwitch.isChecked());
            invite.setToSendPassword(this.activity.sendPasswordSwitch.isChecked());

            // Only the schedule matching the chosen date type becomes the invite's times. NONE was
            // rejected above, so no case is needed for it.
            switch (this.activity.dateType) {
                case ONE_DAY:
                    // Whole-day one-day schedules get start and end set to null on the activity's
                    // own oneDayInvite object before it is attached.
                    if (this.activity.oneDayInvite.isWholeDay()) {
                        this.activity.oneDayInvite.setStartTime(null);
                        this.activity.oneDayInvite.setEndTime(null);
                    }

                    invite.setTimes(this.activity.oneDayInvite);

                    break;
                case MONTHLY:
                    // The same whole-day rule is applied to each day-of-month entry before the
                    // list is attached.
                    for (DayOfMonthInfoJson info: this.activity.monthlyInvite.getDayOfMonthInfos()) {
                        if (info.isWholeDay()) {
                            info.setEndTime(null);
                            info.setStartTime(null);
                        }
                    }


                    invite.setTimes(this.activity.monthlyInvite.getDayOfMonthInfos());

                    break;
                case EXTENDED_PERIOD:
                    // Extended-period schedules are attached as they are, with no whole-day
                    // clearing.
                    invite.setTimes(this.activity.extendedPeriodInvite);

                    break;
                case WEEKLY:
                    for (WeeDayInfoJson info: this.activity.weeklyInvite.getWeeDayInfoJsons()) {
                        if (info.isWholeDay()) {
                            info.setEndTime(null);
                            info.setStartTime(null);
                        }
                    }

                    invite.setTimes(this.activity.weeklyInvite.getWeeDayInfoJsons());

                    break;
            }

            // New invite: show the loading state, then post to the api with the session user's
            // token and id. InviteListCallback handles the reply.
            if (!this.activity.isEditing) {
                InviteFragmentHolder presenter = this.activity.presenter;
                System.currentTimeMillis();
                CreateInviteView inviteView = presenter.view;
                // The loading state is shown only while the presenter has a view attached.
                if (inviteView != null) {
                    ((CreateInviteActivity) inviteView).showLoading();
                }
                new Gson().toJson(invite);
                UserJson user = presenter.userRepo.loadUser();
                presenter.server.createInvite(user.getMobileToken(), String.valueOf(user.getId()), invite)
                        .enqueue(new InviteListCallback(presenter));
            } else {
                // Each later check runs only while no difference has been found, so the first
                // difference ends the comparison.
                boolean hasChanges = false;

                //check if the e-mails to send have changed
                if ((invite.getEmail() != null && invite.getEmail().size() > 1) ||
                        (invite.getEmail() != null && invite.getEmail().size() == 1 && !this.activity.editingInvite.equals(invite.getEmail()))) {
                    hasChanges = true;
                }

                //check if the date type has changed
                if (!hasChanges && invite.getDate_type() != this.activity.editingInvite.getDateType()) {
                    hasChanges = true;
                }

                // Each schedule the activity holds is compared, not only the one for the chosen
                // date type, using the equals of the JSON types and their lists.
                if (!hasChanges && this.activity.oneDayInvite != null && !this.activity.oneDayInvite.equals(this.activity.editingInvite.getOneDayJson())) {
                    hasChanges = true;
                }

                if (!hasChanges && this.activity.extendedPeriodInvite != null && !this.activity.extendedPeriodInvite.equals(this.activity.editingInvite.getExtendedDateJson())) {
                    hasChanges = true;
                }

                if (!hasChanges && this.activity.monthlyInvite != null && !this.activity.monthlyInvite.getDayOfMonthInfos().equals(this.activity.editingInvite.getMonthlyJson())) {
                    hasChanges = true;
                }

                if (!hasChanges && this.activity.weeklyInvite != null && !this.activity.weeklyInvite.getWeeDayInfoJsons().equals(this.activity.editingInvite.getWeeklyJson())) {
                    hasChanges = true;
                }

                //fields not checked yet
                if (!hasChanges && invite.getInviteLabelId() != this.activity.editingInvite.getLabelId()) {
                    hasChanges = true;
                }

                if (!hasChanges && invite.getPlaceId() != this.activity.editingInvite.getPlaceId()) {
                    hasChanges = true;
                }

                // getAreasGroup() must be non-null on the edited invite here, or this line throws.
                if (!hasChanges && invite.getAreasGroupId() != this.activity.editingInvite.getAreasGroup().getId()) {
                    hasChanges = true;
                }

                // The observation comes from a field's text and is never null here, so a null
                // stored observation counts as a change.
                if (!hasChanges && !invite.getObservation().equals(this.activity.editingInvite.getObservation())) {
                    hasChanges = true;
                }

                if (!hasChanges && invite.isToSendNotification() != this.activity.editingInvite.isToSendNotification()) {
                    hasChanges = true;
                }

                if (!hasChanges && invite.isToSendPassword() != this.activity.editingInvite.isToSendPassword()) {
                    hasChanges = true;
                }

                // Edits are answered by InviteCreateCallback, while the creation path above uses
                // InviteListCallback.
                if (hasChanges) {
                    InviteFragmentHolder presenter = this.activity.presenter;
                    System.currentTimeMillis();
                    CreateInviteView inviteView = presenter.view;
                    if (inviteView != null) {
                        ((CreateInviteActivity) inviteView).showLoading();
                    }
                    UserJson user = presenter.userRepo.loadUser();
                    presenter.server.editInvite(user.getMobileToken(), String.valueOf(user.getId()), invite)
                            .enqueue(new InviteCreateCallback(presenter));
                } else {
                    // With no difference nothing is sent. The activity shows the edit-success
                    // message and finishes with result code 567 for its caller.
                    Snackbar
                            .make(this.activity.inviteLayout,
                                    this.activity.getResources().getString(R.string.invite_edit_successfully),
                                    Snackbar.LENGTH_SHORT)
                            .show();
                    this.activity.setResult(567);
                    this.activity.finish();
                }
            }
        }
    }
}
