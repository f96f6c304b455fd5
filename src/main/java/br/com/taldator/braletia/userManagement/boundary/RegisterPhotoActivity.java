/*
 * Registration step where the user supplies a profile photo from the camera or the gallery.
 * openCamera and pickFromGallery create temp files, record their paths in cameraPhotoPath and
 * croppedPhotoPath, and start the source with request code 1. onActivityResult uses fromCamera to
 * tell the two sources apart and hands the image to Crop for a square crop into croppedPhotoPath.
 * When the crop returns, it scales the result to 500 pixels wide, applies the EXIF rotation,
 * overwrites the file and shows it as a circle. Permission results re-enter the two source
 * methods.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;

import app.access.adapter.ActionClickListener;
import app.access.adapter.StartTimeClickListener;
import app.access.adapter.ViewClickHandler;
import app.core.ClickHandler;
import app.core.CommonUtils;
import com.soundcloud.android.crop.Crop;
import app.image.CircleImageTransformation;
import preferences.PreferenceStore;

import com.facebook.login.LoginManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RegisterPhotoActivity extends Activity {

    public ImageView backButton;
    public RelativeLayout finalizeLayout;
    public RelativeLayout takePictureLayout;
    public RelativeLayout choosePictureLayout;
    public ImageView photoView;
    /**
     * When true, onCreate shows the photo path saved in PreferenceStore instead of starting empty.
     */
    public boolean fromBackIntent;
    /**
     * Crop destination and the file finally shown; set to null after a cancelled result or a
     * failed write.
     */
    public String croppedPhotoPath;
    public boolean completeRegistration = false;
    /**
     * Only read in this class: it decides whether a request-code-1 result is a camera capture or a
     * gallery pick.
     */
    public boolean fromCamera;
    /**
     * Crop source: the camera's output file, or the path read from a gallery result.
     */
    public String cameraPhotoPath;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1011 resumes openCamera and 1010 resumes pickFromGallery once the first entry is
        // granted; an empty result array or a denial shows the toast instead.
        if (requestCode == 1011) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                openCamera();
            else
                Toast.makeText(RegisterPhotoActivity.this, "As imagens são necessárias para criar uma conta.", Toast.LENGTH_LONG).show();
        } else if (requestCode == 1010) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                pickFromGallery();
            else
                Toast.makeText(RegisterPhotoActivity.this, "As imagens são necessárias para criar uma conta.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_photo);

        Intent intent = getIntent();
        // Both flags stay false when absent; completeRegistration drives the logout on back and
        // fromBackIntent the photo restore below.
        if (intent.hasExtra("intent_extra_is_complete_registration")) {
            completeRegistration = intent.getBooleanExtra("intent_extra_is_complete_registration", false);
        }

        if (intent.hasExtra("is_from_back_intent_extra")) {
            fromBackIntent = intent.getBooleanExtra("is_from_back_intent_extra", false);
        }

        backButton = (ImageView) findViewById(R.id.iv_back);
        takePictureLayout = (RelativeLayout) findViewById(R.id.rl_take_picture);
        choosePictureLayout = (RelativeLayout) findViewById(R.id.rl_choose_picture);
        photoView = (ImageView) findViewById(R.id.iv_photo);
        finalizeLayout = (RelativeLayout) findViewById(R.id.rl_finalize);
        // Returning here restores the photo saved under photo_key_shared_pref and reuses it as
        // croppedPhotoPath, so the user need not pick again; a blank stored path leaves the view
        // empty.
        if (fromBackIntent) {
            PreferenceStore.init(RegisterPhotoActivity.this);
            String photoFilePath = PreferenceStore.get("photo_key_shared_pref").read().asString();
            if (!CommonUtils.isBlank(photoFilePath)) {
                // requestData is the same RequestCreator, so all the builder calls configure one
                // request that into() runs: a 240 by 240, centre-cropped, circular thumbnail.
                RequestCreator requestCreator = Picasso.get().load(new File(photoFilePath));
                RequestCreator requestData = requestCreator;
                requestData.resize(240, 240);
                requestCreator.noFade();
                requestData.centerCrop(17);
                requestCreator.transform(new CircleImageTransformation());
                requestCreator.into(photoView);
                croppedPhotoPath = photoFilePath;
            }
        }

        TextView tv_photo = (TextView) findViewById(R.id.tv_photo);
        tv_photo.setTypeface(((ApplicationApp) getApplication()).boldFont);

        TextView tv_warning_photo = (TextView) findViewById(R.id.tv_warning_photo);
        tv_warning_photo.setTypeface(((ApplicationApp) getApplication()).mediumFont);

        TextView tv_take_picture = (TextView) findViewById(R.id.tv_take_picture);
        tv_take_picture.setTypeface(((ApplicationApp) getApplication()).mediumFont);

        TextView tv_choose_picture = (TextView) findViewById(R.id.tv_choose_picture);
        tv_choose_picture.setTypeface(((ApplicationApp) getApplication()).mediumFont);

        TextView tv_finalize = (TextView) findViewById(R.id.tv_finalize);
        tv_finalize.setTypeface(((ApplicationApp) getApplication()).mediumFont);

        backButton.setOnClickListener(new ClickHandler(this, 16));

        finalizeLayout.setOnClickListener(new ViewClickHandler(this, 12));

        takePictureLayout.setOnClickListener(new ActionClickListener(this, 12));

        choosePictureLayout.setOnClickListener(new StartTimeClickListener(this, 12));
    }

    /**
     * Crop target goes to external app files when storage is mounted and that directory exists,
     * otherwise to internal files. If the temp file cannot be created, it returns silently with
     * croppedPhotoPath unchanged.
     */
    public final void pickFromGallery() {
        File mediaStorageDir;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mediaStorageDir = getExternalFilesDir(null);
            if (mediaStorageDir == null) {
                mediaStorageDir = getFilesDir();
            }
        } else {
            mediaStorageDir = getFilesDir();
        }

        File photoFile = null;
        try {
            photoFile = File.createTempFile("profile_cropped"
                    + System.currentTimeMillis(), ".jpg", mediaStorageDir);
        } catch (Exception e) {
            return;
        }

        croppedPhotoPath = photoFile.getAbsolutePath();

        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    /**
     * The camera writes into the first timestamped file and the crop into the second. If either
     * cannot be created, it returns silently with cameraPhotoPath left null.
     */
    public final void openCamera() {
        File mediaStorageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photoFile = null;
        File photoFile2 = null;
        cameraPhotoPath = null;
        try {
            photoFile = File.createTempFile("profile"
                    + System.currentTimeMillis(), ".jpg", mediaStorageDir);

            photoFile2 = File.createTempFile("profile_cropped"
                    + System.currentTimeMillis(), ".jpg", mediaStorageDir);
        } catch (Exception e) {
            return;
        }

        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        cameraPhotoPath = photoFile.getAbsolutePath();
        croppedPhotoPath = photoFile2.getAbsolutePath();
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // A builder with no detections replaces the current VM policy, so no StrictMode VM
            // check applies afterwards.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Uri uriForFile = FileProvider.getUriForFile(RegisterPhotoActivity.this, "br.com.taldator.braletia.fileprovider", photoFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            startActivityForResult(cameraIntent, 1);
        }
    }

    /**
     * The source result (code 1) starts a square crop, and the crop result post-processes and
     * displays the file. Any other outcome, including cancellation or a gallery result without
     * data, clears both paths.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera already wrote to cameraPhotoPath, so no intent data is needed; Crop returns
        // its result with Crop.REQUEST_CROP.
        if (requestCode == 1 && resultCode == RESULT_OK && fromCamera) {
            File fileSrc = new File(cameraPhotoPath);
            File fileDst = new File(croppedPhotoPath);

            Uri src = Uri.fromFile(fileSrc);
            Uri dst = Uri.fromFile(fileDst);

            Crop cropper;
            cropper = Crop.of(src, dst);
            cropper.asSquare();
            cropper.start(RegisterPhotoActivity.this);
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null && !fromCamera) {
            // The picked content Uri is resolved to a file path through the MediaStore DATA
            // column; a null cursor, an empty cursor or a null value leaves cameraPhotoPath null.
            Uri imageUri = data.getData();
            String[] projection = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(imageUri, projection, null, null, null);
            cameraPhotoPath = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    cameraPhotoPath = cursor.getString(columnIndex);
                }

                cursor.close();
            }

            // The crop needs both a source and a target; if either is missing, an error dialog is
            // shown and no crop starts.
            if (cameraPhotoPath != null && croppedPhotoPath != null) {
                File fileSrc = new File(cameraPhotoPath);
                File fileDst = new File(croppedPhotoPath);

                Uri src = Uri.fromFile(fileSrc);
                Uri dst = Uri.fromFile(fileDst);

                Crop cropper;
                cropper = Crop.of(src, dst);
                cropper.asSquare();
                cropper.start(RegisterPhotoActivity.this);
            } else {
                Resources resources = getResources();
                String title = resources.getString(R.string.error_title);
                String message = resources.getString(R.string.error_photo_not_loaded);

                AlertDialog alertDialog = new AlertDialog.Builder(RegisterPhotoActivity.this).create();
                alertDialog.setTitle(title);
                alertDialog.setMessage(message);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // Result of the crop screen
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // The crop screen's result: the cropped file is read back, scaled and
            // written over itself.
            Bitmap bitmap = BitmapFactory.decodeFile(croppedPhotoPath, bounds);
            String url = croppedPhotoPath;

            // Height keeps the aspect ratio at a fixed width of 500: a 1000 wide by 800 high image
            // gives ratio 0.8 and 500 by 400. The int cast truncates, so a ratio of 0.6667 gives
            // 333.
            double ratio = (double) bitmap.getHeight() / (double) bitmap.getWidth();
            int dstWidth = 500;
            int dstHeight = (int) (ratio * (double) dstWidth);

            Bitmap output = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, false);

            try {
                // Read exif orientation
                ExifInterface exif = new ExifInterface(url);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                int rotate;
                // The angles are negative equivalents: -270 is the same turn as 90 clockwise and
                // -90 the same as 270. Any other tag, flips included, means no rotation.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = -270;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = -180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = -90;
                        break;
                    default:
                        rotate = 0;
                }

                // Rotate bitmap if needed
                if (rotate != 0) {
                    // createBitmap with the matrix returns a new bitmap whose width and height are
                    // swapped for 90 and 270 degree turns.
                    Bitmap src = output.copy(Bitmap.Config.ARGB_8888, true);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    output = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                }
            } catch (IOException e) {
            }

            FileOutputStream fileOutputStream = null;
            try {
                // With append set to false, the processed image replaces the crop output at the
                // same path. A false compress result is turned into an IOException so it takes the
                // write-failure path.
                fileOutputStream = new FileOutputStream(croppedPhotoPath, false);
                if (!output.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    throw new IOException();
                }
                fileOutputStream.flush();
                output.recycle();
            } catch (Exception e) {
                // Any failure drops the path, tells the user and skips the preview.
                croppedPhotoPath = null;
                Toast.makeText(RegisterPhotoActivity.this, getResources().getString(R.string.error_photo_not_loaded), Toast.LENGTH_LONG).show();
                return;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }

            File photoFile = new File(croppedPhotoPath);
            RequestCreator requestCreator = Picasso.get().load(photoFile);
            RequestCreator requestData = requestCreator;
            requestData.resize(240, 240);
            requestCreator.noFade();
            requestData.centerCrop(17);
            requestCreator.transform(new CircleImageTransformation());
            requestCreator.into(photoView);
        } else {
            // Discarding both paths keeps an abandoned attempt's files from being reused.
            cameraPhotoPath = null;
            croppedPhotoPath = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Only the complete-registration flow logs out of Facebook on back; a logout exception is
        // swallowed so back navigation still proceeds.
        if (completeRegistration) {
            try {
                LoginManager.getInstance().logOut();
            } catch (Exception e) {
            }
        }

        super.onBackPressed();
    }

}
