/*
 * Handles the gallery choice in the profile photo dialog. It marks the owning activity as not
 * using the camera and asks for external-storage write permission if it is missing. It creates one
 * empty JPEG temp file whose path becomes the activity's photoFilePath as the crop target. It then
 * opens the system image picker with request code 100.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

public final class GalleryPickListener implements View.OnClickListener {
    public final EditProfileActivityOld.PhotoPickerDialog dialog;

    public GalleryPickListener(EditProfileActivityOld.PhotoPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        EditProfileActivityOld mActivity = this.dialog.owner;

        mActivity.fromCamera = false;

        int checkStoragePermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    100);
        }

        // Only the crop destination is created here; the source image comes from the picker's
        // result.
        File mediaStorageDir = mActivity.getExternalFilesDir(null);
        File photoFile = null;
        try {
            photoFile = File.createTempFile("profile_cropped "
                    + System.currentTimeMillis(), ".jpg", mediaStorageDir);
        } catch (Exception e) {
            System.out.println(e.toString());
            // On failure the method returns before photoFilePath is set and without dismissing the
            // dialog.
            return;
        }
        mActivity.photoFilePath = photoFile.getAbsolutePath();
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mActivity.startActivityForResult(galleryIntent, 100);
        dialog.dismiss();

    }
}
