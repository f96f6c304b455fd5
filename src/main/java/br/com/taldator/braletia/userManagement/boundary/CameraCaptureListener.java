/*
 * Handles the camera choice in the profile photo dialog. It marks the owning activity as using the
 * camera and asks for external-storage write permission if it is missing. It then creates two JPEG
 * temp files in the app's external files directory and launches a capture app that writes into the
 * first. The first path goes to photoPath and the second, meant for the cropped copy, to
 * photoFilePath, so the activity's result handling can find both. The dialog is dismissed on both
 * the success path and the temp-file failure path.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

public final class CameraCaptureListener implements View.OnClickListener {

    public final EditProfileActivityOld.PhotoPickerDialog dialog;

    public CameraCaptureListener(EditProfileActivityOld.PhotoPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        EditProfileActivityOld mActivity = this.dialog.owner;

        // Set before anything can fail, so the activity treats the next result as a camera
        // capture.
        mActivity.fromCamera = true;

        int checkStoragePermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // requestPermissions only starts the system prompt; the steps below run at once whatever
        // the answer, which arrives later in the activity's permission callback with code 100.
        if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    100);
        }

        File photoFile = null;
        File photoFile2 = null;
        File mediaStorageDir = mActivity.getExternalFilesDir(null);

        // Cleared first so a failed temp-file creation leaves no path from an earlier attempt.
        mActivity.photoPath = null;
        try {
            photoFile = File.createTempFile("profile", ".jpg", mediaStorageDir);
            photoFile2 = File.createTempFile("profile_cropped", ".jpg", mediaStorageDir);
        } catch (Exception e) {
            System.out.println(e.toString());
            dialog.dismiss();
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        mActivity.photoPath = photoFile.getAbsolutePath();
        mActivity.photoFilePath = photoFile2.getAbsolutePath();
        // If no app handles the capture intent, nothing is launched, but the paths above stay set
        // and the dialog still closes.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivityForResult(intent, 100);
        }

        dialog.dismiss();

    }
}
