/*
 * Shows the signed-in user's profile: name, email, any pending email, CPF and RG or passport,
 * device name and a round photo, all read from a UserStore each time setRefreshing runs. onCreate
 * binds the views, sets fonts and click listeners, then fills them once. onResume fills them
 * again, so values changed while the screen was hidden appear on return. Through ProgressView,
 * showLoading opens an internet-connection alert and hideLoading finishes with result code 11.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import app.profile.ui.ProgressView;
import app.profile.ui.ProfileBackListener;
import app.profile.ui.ProfileEditClickListener;

import app.persistence.UserStore;

import app.core.DeviceName;

import app.image.CircleImageTransformation;
import app.listeners.DialogDismissListener;

public class ProfileActivity extends Activity implements ProgressView {

    public ImageView backButton, photoView, editButton;
    public TextView nameLabel, emailLabel, cpfLabel, rgLabel, deviceLabel, pendingEmailLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);
        this.backButton = ((ImageView)findViewById(R.id.iv_back));
        this.photoView = ((ImageView)findViewById(R.id.iv_photo));
        this.emailLabel = ((TextView)findViewById(R.id.tv_email));
        this.cpfLabel = ((TextView)findViewById(R.id.tv_cpf));
        this.rgLabel = ((TextView)findViewById(R.id.tv_rg));
        this.deviceLabel = ((TextView)findViewById(R.id.tv_device));
        this.editButton = ((ImageView)findViewById(R.id.iv_edit));

        // The device label is filled from DeviceName once in onCreate; setRefreshing never changes
        // it.
        this.deviceLabel.setText(DeviceName.deviceName);
        this.nameLabel = ((TextView)findViewById(R.id.tv_name));
        this.pendingEmailLabel = ((TextView)findViewById(R.id.tv_pending_email));
        this.nameLabel.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        this.emailLabel.setTypeface(((ApplicationApp)getApplication()).lightFont);
        this.cpfLabel.setTypeface(((ApplicationApp)getApplication()).lightFont);
        this.rgLabel.setTypeface(((ApplicationApp)getApplication()).lightFont);
        this.deviceLabel.setTypeface(((ApplicationApp)getApplication()).lightFont);
        this.pendingEmailLabel.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView)findViewById(R.id.tv_smart_phone)).setTypeface(((ApplicationApp)getApplication()).mediumFont);

        this.backButton.setOnClickListener(new ProfileBackListener(this));
        this.editButton.setOnClickListener(new ProfileEditClickListener(this));
        // This first fill runs after every view is bound; onResume fills again right after, since
        // it follows onCreate on every start.
        this.setRefreshing(false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        setRefreshing(true);
    }

    /**
     * Every call builds a new UserStore and reloads the user. Each view block runs only when its
     * views are bound, and the boolean argument does not change what is shown.
     */
    @Override
    public final void setRefreshing(boolean showUser){
        UserJson user = new UserStore(((ApplicationApp)getApplication()).realm, 2).loadUser();

        if(this.photoView != null){
            String photoUrl = user.getPhotoUrl();
            Log.e(">>>>> ", "PHOTO URL -->  " + photoUrl);
            // The image is rotated 270 degrees about the origin, resized to 240 by 240,
            // center-cropped and passed through CircleImageTransformation. Both the memory and the
            // HTTP cache are skipped, so a changed photo at the same URL is fetched again.
            Picasso.get()
                    .load(photoUrl)
                    .rotate(270.0F, 0.0F, 0.0F)
                    .resize(240, 240)
                    .centerCrop()
                    .noFade()
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .transform(new CircleImageTransformation())
                    .into(photoView);
        }
        if(this.nameLabel != null){
            this.nameLabel.setText(user.getFirstName() + " " + user.getSurname());
        }
        if(this.emailLabel != null && this.pendingEmailLabel != null){
            // The pending-email line appears only for a non-null, non-empty value, and GONE
            // removes its space otherwise.
            if(user.getEmailPending() != null && !user.getEmailPending().isEmpty()){
                this.pendingEmailLabel.setText(user.getEmailPending());
                this.pendingEmailLabel.setVisibility(View.VISIBLE);
            }else{
                this.pendingEmailLabel.setVisibility(View.GONE);
            }
            this.emailLabel.setText(user.getEmail());
        }
        if(this.cpfLabel != null && this.rgLabel != null){
            // Foreigners get their passport in the CPF label. INVISIBLE hides RG
            // but keeps its space.
            if(user.isForeigner()){
                this.cpfLabel.setText(getResources().getString(R.string.passport_1) + " " + user.getPassport());
                this.rgLabel.setVisibility(View.INVISIBLE);
            } else {
                // Assumes a CPF of at least nine characters; for example 12345678901 becomes
                // 123.456.789-01, with everything after index 9 placed after the dash.
                String cpfRaw = user.getCpf();
                String cpf = cpfRaw.substring(0, 3) + "." + cpfRaw.substring(3, 6) + "." + cpfRaw.substring(6, 9) + "-" + cpfRaw.substring(9);
                this.cpfLabel.setText(getResources().getString(R.string.cpf) + " " + cpf);
                this.rgLabel.setText(getResources().getString(R.string.rg) + " " + user.getRg());
                // RG is made VISIBLE again here, since an earlier fill for a foreign user may have
                // hidden it.
                this.rgLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Despite its name, this opens the internet-connection alert, which closes only through its OK
     * button.
     */
    @Override
    public final void showLoading(){
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.ok_button), new DialogDismissListener(dialog));
        dialog.setTitle(getResources().getString(R.string.internet_connection));
        dialog.setMessage(getResources().getString(R.string.internet_connection_message));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public final void hideLoading(){
        // Result code 11 is what the calling activity receives when this screen closes through
        // hideLoading.
        setResult(11);
        this.finish();
    }
}
