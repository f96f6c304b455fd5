/*
 * Older profile screen for changing a single e-mail and the profile photo. onCreate loads the
 * stored user, fills the e-mail field and loads the photo with Picasso, skipping the memory cache.
 * PhotoPickerDialog wires its two options to GalleryPickListener and CameraCaptureListener;
 * results return to onActivityResult under request code 100, where fromCamera selects how the
 * source path is found before Crop makes it square, and the cropped file is then shown. Back
 * presses run validateEmail and, if it passes, a save-or-cancel dialog. Messages go through
 * ShowMessageTask on the UI thread, and its OK button finishes this activity.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import app.network.ServerRequest;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.soundcloud.android.crop.Crop;

import network.RetrofitFactory;

import java.io.File;
import java.util.ArrayList;

import app.profile.ui.EditProfileOldDialogListener;
import app.profile.ui.EditProfileOldSaveListener;
import app.profile.ui.EmailListView;

import retrofit2.Retrofit;

import app.persistence.UserStore;

import app.core.CommonUtils;
import app.util.UrlUtils;
import app.listeners.DismissClickListener;
import app.listeners.DialogDismissListener;

public class EditProfileActivityOld extends Activity implements EmailListView{

    public EditText emailField;

    /**
     * Source image handed to Crop; the gallery branch overwrites it with the path queried from the
     * returned Uri.
     */
    public String photoPath;
    /**
     * Crop output file, read back once cropping succeeds; it has to be set before a result
     * arrives, since new File(null) throws a NullPointerException.
     */
    public String photoFilePath;

    /**
     * Chooses the request-code-100 branch: true crops photoPath as it is, false reads the path
     * from the returned Intent.
     */
    public boolean fromCamera;

    public ImageView photoView;
    public ImageView backButton;
    public ImageView takePhotoButton;

    /**
     * E-mail loaded at start; validateEmail rejects an entry equal to it.
     */
    public String originalEmail;
    public ServerRequest presenter;

    public static final int DEFAULT_CODE = 0;

    /**
     * Dialog with the photo source choices; owner lets its listeners reach the activity.
     */
    public final class PhotoPickerDialog extends androidx.appcompat.app.AlertDialog {
        public final EditProfileActivityOld owner = EditProfileActivityOld.this;

        public PhotoPickerDialog(final EditProfileActivityOld context) {
            // Theme 0 makes the dialog resolve the context's default alert dialog theme.
            super(context, 0);
            LayoutInflater inflater = getLayoutInflater();
            View dialoglayout = inflater.inflate(R.layout.layout_dialog_photo, null);
            // custom content view without extra spacing
            setView(dialoglayout);

            final TextView selectedPhoto = (TextView)dialoglayout.findViewById(R.id.tv_selected_photo);
            // Both listeners receive this dialog and reach the activity through its owner field.
            selectedPhoto.setOnClickListener(new GalleryPickListener(this));

            final TextView takePhoto = (TextView)dialoglayout.findViewById(R.id.tv_take_photo);
            takePhoto.setOnClickListener(new CameraCaptureListener(this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_old);



        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder().baseUrl("https://api.host.example/"));

        BraletiaServer server = retrofit.create(BraletiaServer.class);
        presenter = new ServerRequest(this, server, ((ApplicationApp) getApplication()).realm);

        backButton = (ImageView)findViewById(R.id.iv_back);
        emailField = (EditText)findViewById(R.id.et_email);
        photoView = (ImageView)findViewById(R.id.iv_photo);
        takePhotoButton = (ImageView)findViewById(R.id.iv_take_photo);

        emailField.setTypeface(((ApplicationApp)getApplication()).boldFont);

        // The user comes from a new UserStore on the application realm rather than from the
        // presenter's store.
        UserJson user = new UserStore(((ApplicationApp) getApplication()).realm, 2).loadUser();
        originalEmail = user.getEmail();
        emailField.setText(originalEmail);

        // Photo URL is the API base joined with the user's stored photo path; NO_CACHE skips
        // reading and storing the memory cache, so an older image is not shown from memory.
        RequestCreator req = Picasso.get().load(UrlUtils.joinUrl("https://api.host.example/", user.getPhoto()));
        req.noFade();
        req.memoryPolicy(MemoryPolicy.NO_CACHE);
        req.into(photoView);

        // The on-screen back button uses the save listener, while the system back key goes through
        // onBackPressed below.
        backButton.setOnClickListener(new EditProfileOldSaveListener(this));
        takePhotoButton.setOnClickListener(new EditProfileOldDialogListener(this));
    }

    @Override
    public final void onDestroy() {
        // Drops the presenter's callback and server references before the activity is destroyed.
        if(presenter != null) {
            presenter.callback = null;
            presenter.server = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Camera result: photoPath is cropped as already set, without reading the Intent.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK && fromCamera){
            File file = new File(photoPath);
            File file2 = new File(photoFilePath);
            Crop ic = Crop.of(Uri.fromFile(file), Uri.fromFile(file2));
            // asSquare fixes a 1:1 aspect; start opens the crop screen, which answers with
            // Crop.REQUEST_CROP.
            ic.asSquare();
            ic.start(this);
        }else if(requestCode == 100 && resultCode == Activity.RESULT_OK && data != null && !fromCamera) {
            // Gallery result: the content Uri is resolved to a file path through the MediaStore
            // DATA column.
            Uri photoUri = data.getData();
            String[] filePathColumn = { Media.DATA };
            Cursor cursor = getContentResolver().query(photoUri, filePathColumn, null, null, null);
            // A null cursor, an empty result, a missing column or a null path each end here
            // without cropping and leave photoPath unchanged.
            if (cursor == null) {
                return;
            }
            String pickedPath = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex >= 0) {
                    pickedPath = cursor.getString(columnIndex);
                }
            }

            // Closed before the null-path check so the cursor is released on both the success and
            // no-path exits.
            cursor.close();
            if (pickedPath == null) {
                return;
            }
            photoPath = pickedPath;
            File file = new File(photoPath);
            File file2 = new File(photoFilePath);
            Crop ic = Crop.of(Uri.fromFile(file), Uri.fromFile(file2));
            ic.asSquare();
            ic.start(this);
        }else if(resultCode == RESULT_OK && requestCode == Crop.REQUEST_CROP){
            // cropped image is ready
            RequestCreator req = Picasso.get().load(new File(photoFilePath));
            req.noFade();
            req.memoryPolicy(MemoryPolicy.NO_CACHE);
            req.into(photoView);
        }
    }

    @Override
    public final void showProgress() {
        // Shows a no-connection alert whose OK only dismisses it.
        AlertDialog alertDialog =
                new AlertDialog.Builder(this).create();
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok_button),
                new DialogDismissListener(alertDialog));
        alertDialog.setTitle(getResources().getString(R.string.internet_connection));
        alertDialog.setMessage(getResources().getString(R.string.internet_connection_message));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public final void hideProgress() {
        // Returns result code 11 to the starting activity and closes the screen.
        setResult(11);
        finish();
    }

    @Override
    public final void showEmails(ArrayList<String> ignoredEmails) {

    }

    @Override
    public final void removeEmailAt(int i) {
        // A value of 1 picks the error_edit_email_alredy_in_user text; any other value, e.g. 0,
        // gets the generic error.
        if (i != 1) {
            showMessage(getResources().getString(R.string.error_title),
                    getResources().getString(R.string.error_generic_message));
        } else {
            showMessage(getResources().getString(R.string.error_title),
                    getResources().getString(R.string.error_edit_email_alredy_in_user));
        }
    }

    @Override
    public final void clearEmails() {

    }

    public final void showMessage(String title, String message) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise; every message's OK finishes this activity, warnings included.
        runOnUiThread(new ShowMessageTask(this, title, message));
    }
    public final boolean validateEmail(){
        // Checks run in order and stop at the first failure: blank, then equal to originalEmail,
        // then format, so an unchanged address gets the same-email warning without the format
        // check.
        if(CommonUtils.isBlank(emailField.getText().toString())){
            showMessage(getResources().getString(R.string.warning_edit_title),
                        getResources().getString(R.string.warning_edit_message));
            return false;
        }else if(originalEmail.equals(emailField.getText().toString())){
            showMessage(getResources().getString(R.string.warning_edit_title),
                        getResources().getString(R.string.error_changing_mail_same_email));
            return false;
        }else if(!CommonUtils.isValidEmail(emailField.getText().toString())){
            showMessage(getResources().getString(R.string.warning_edit_title),
                    getResources().getString(R.string.error_email));
            return false;
        }else

            return true;
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called; on a failed check the warning's OK still finishes
        // the activity through ShowMessageTask.
        if(validateEmail())
            showConfirmDialog();
    }

    public final void showConfirmDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.confirm_edit_title));
        builder.setMessage(getResources().getString(R.string.confirm_edit_message));
        // What save does is left to DismissClickListener; the cancel button below dismisses,
        // finishes and slides out.
        builder.setPositiveButton(getResources().getString(R.string.button_save), new DismissClickListener());
        String negativeText = getResources().getString(R.string.button_cancel);
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface sDialog, int id) {
                sDialog.dismiss();
                finish();
                // Called right after finish so the slide replaces the default exit animation.
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
            }

        });
        builder.show();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only request code 100 is handled; an empty result, as Android gives for an interrupted
        // request, or a denial shows the permission warning.
        switch (requestCode) {
            case 100: {
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showMessage(getResources().getString(R.string.error_title),
                            getResources().getString(R.string.warning_necessary_permission));
                }
            }
        }
    }
}
