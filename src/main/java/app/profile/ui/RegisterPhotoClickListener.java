/*
 * Turns a confirmation click into a multipart upload. After the connectivity and file checks, the
 * photo is decoded, limited to 512 pixels wide and turned upright from its EXIF orientation. Its
 * JPEG bytes then go out with profile fields read from PreferenceStore. The activity's
 * isCompleteRegistration flag picks between two calls. register is answered by
 * RegisterConfirmationCallback. completeRegister also sends device and app details and is answered
 * by EmailConfirmationCallback. Both paths use the activity's presenter for its server and for the
 * callback view that shows progress before the call is enqueued.
 */
package app.profile.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterConfirmationActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.core.AppVersionProvider;
import app.core.CommonUtils;
import app.core.DeviceName;
import app.network.EmailConfirmationCallback;
import app.network.RegisterConfirmationCallback;
import app.network.RegisterRequest;
import preferences.PreferenceStore;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Click handler for the confirmation step. It needs a connection and a readable photo file. The
 * photo is shrunk and rotated as needed and encoded as JPEG, then sent with values from stored preferences as
 * either a register or a complete-register request.
 */
public final class RegisterPhotoClickListener implements View.OnClickListener {
    /**
     * The owning screen supplies the confirm button, photo file, mode flag, presenter and alert
     * method used on every click.
     */
    public final RegisterConfirmationActivity activity;

    public RegisterPhotoClickListener( RegisterConfirmationActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v ) {
        // With no connection, a short snackbar is anchored to the confirm button and the click
        // ends there; nothing is read or sent.
        if ( !AppVersionProvider.isConnected( activity.getApplicationContext() ) ) {
            final Snackbar snackbar = Snackbar.make( activity.confirmButton, activity.getResources().getString( R.string.no_internet_connection ), Snackbar.LENGTH_SHORT );

            snackbar.show();

            return;
        }

        // A null photo file, or one that no longer exists, skips all processing and falls through
        // to the generic error alert at the end.
        if ( null != activity.photoFile && activity.photoFile.exists() ) {
            Bitmap bitmap = null;

            try {
                final ExifInterface exif = new ExifInterface( activity.photoFile.getAbsolutePath() );

                final int orientation = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL );

                int rotate = 0;

                // EXIF orientations map to negative degrees: ROTATE_90 gives -270, which turns the
                // same way as +90 clockwise; ROTATE_180 gives -180; ROTATE_270 gives -90. Any
                // other orientation, including the mirrored ones, leaves rotate at 0.
                switch ( orientation ) {
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = -90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = -180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = -270;
                        break;
                }

                // If the file cannot be decoded, the width check below throws. The catch then
                // turns that into a null bitmap and the error alert.
                bitmap = BitmapFactory.decodeFile( activity.photoFile.getAbsolutePath() );

                // Scaling keeps the aspect ratio. For example, 2048x1536 gives a ratio of 0.25 and
                // a 512x384 result. Images 512 or fewer pixels wide keep their size, and the limit
                // applies to the width before any rotation.
                if ( bitmap.getWidth() > 512 ) {
                    final int newWidth = 512;

                    final double ratio = (double) newWidth / (double) bitmap.getWidth();
                    final int newHeight = (int) ( bitmap.getHeight() * ratio );

                    bitmap = Bitmap.createScaledBitmap( bitmap, newWidth, newHeight, true );
                }

                if ( 0 != rotate ) {
                    // Rotation works on a mutable ARGB_8888 copy. createBitmap then applies the
                    // matrix with filtering, which swaps width and height for quarter turns: a
                    // scaled 512x384 image with rotate -270 ends up 384x512.
                    final Bitmap bitmapSrc = bitmap.copy( Bitmap.Config.ARGB_8888, true );

                    final Matrix matrix = new Matrix();

                    matrix.postRotate( rotate );

                    bitmap = Bitmap.createBitmap( bitmapSrc, 0, 0, bitmapSrc.getWidth(), bitmapSrc.getHeight(), matrix, true );
                }
            }
            catch ( Exception e ) {
                // Any failure while reading EXIF, decoding, scaling or rotating becomes null, so
                // one alert covers them all.
                bitmap = null;
            }

            if ( null != bitmap ) {
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                // JPEG quality 100 is used, and the whole encoded image is held in memory as the
                // upload bytes.
                bitmap.compress( Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream );

                final byte[] byteArray = byteArrayOutputStream.toByteArray();

                // The flag selects either the plain register call or the complete-register call,
                // which adds device and app fields.
                if ( !activity.isCompleteRegistration ) {
                    final UserJson userJson = new UserJson();

                    PreferenceStore.init( activity );
                    // Dots and dashes are stripped, so 111.222.333-44 becomes 11122233344. A blank
                    // CPF marks the user as a foreigner and switches to the passport value, which
                    // is stripped the same way.
                    String cpf = PreferenceStore.get( "cpf_key_shared_pref" ).read().asString().replace( ".", "" ).replace( "-", "" );

                    if ( !CommonUtils.isBlank( cpf ) ) {
                        userJson.setCpf( cpf );
                        userJson.setForeigner( false );
                    }
                    else {
                        PreferenceStore.init( activity );
                        String passport = PreferenceStore.get( "passport_key_shared_pref" ).read().asString().replace( ".", "" ).replace( "-", "" );

                        userJson.setPassport( passport );
                        userJson.setForeigner( true );
                    }

                    PreferenceStore.init( activity );
                    final String email = PreferenceStore.get( "email_key_shared_pref" ).read().asString();
                    userJson.setEmail( email );

                    PreferenceStore.init( activity );
                    final String name = PreferenceStore.get( "name_key_shared_pref" ).read().asString();
                    userJson.setFirstName( name );

                    PreferenceStore.init( activity );
                    final String surname = PreferenceStore.get( "surname_key_shared_pref" ).read().asString();
                    userJson.setSurname( surname );

                    PreferenceStore.init( activity );
                    final String rg = PreferenceStore.get( "rg_key_shared_pref" ).read().asString();
                    userJson.setRg( rg );

                    PreferenceStore.init( activity );
                    final String password = PreferenceStore.get( "pasword_key_shared_pref" ).read().asString();

                    final RegisterRequest registerRequest = activity.presenter;

                    final String fileName = activity.photoFile.getName();

                    // startTime is taken before the parts are built and is passed with the email
                    // to RegisterConfirmationCallback.
                    final long startTime = System.currentTimeMillis();

                    final RegistrationView view = registerRequest.callback;
                    // The presenter's callback view is cast to the activity so it can show
                    // progress. A null view only skips the progress display; the request is still
                    // sent.
                    if ( view != null ) {
                        ( (RegisterConfirmationActivity) view ).showProgress();
                    }

                    final String requestEmail = userJson.getEmail();

                    // Each text value becomes a text/plain part. The foreigner flag is sent as the
                    // text true or false through string concatenation.
                    final RequestBody firstNameBody = RequestBody.create( MediaType.parse( "text/plain" ), userJson.getFirstName() );
                    final RequestBody surnameBody = RequestBody.create( MediaType.parse( "text/plain" ), userJson.getSurname() );
                    final RequestBody foreignerBody = RequestBody.create( MediaType.parse( "text/plain" ), "" + userJson.isForeigner() );
                    final RequestBody passwordBody = RequestBody.create( MediaType.parse( "text/plain" ), password );
                    final RequestBody emailBody = RequestBody.create( MediaType.parse( "text/plain" ), userJson.getEmail() );
                    final RequestBody photoBody = RequestBody.create( MediaType.parse( "image/jpeg" ), byteArray );

                    final HashMap<String, RequestBody> map = new HashMap<>();
                    // The photo part's key appends the file name to PHOTO_JSON_FIELD, so the name
                    // travels in the map key. All other keys are fixed field constants.
                    map.put( UserJson.PHOTO_JSON_FIELD + fileName, photoBody );
                    map.put( UserJson.FIRST_NAME_JSON_FIELD, firstNameBody );
                    map.put( UserJson.SURNAME_JSON_FIELD, surnameBody );

                    // Native users send CPF and RG. Foreigners send only the passport, so the RG
                    // read above is not sent for them.
                    if ( !userJson.isForeigner() ) {
                        final RequestBody cpfBody = RequestBody.create( MediaType.parse( "text/plain" ), userJson.getCpf() );
                        map.put( UserJson.CPF_JSON_FIELD, cpfBody );

                        final RequestBody rgBody = RequestBody.create( MediaType.parse( "text/plain" ), userJson.getRg() );
                        map.put( UserJson.RG_JSON_FIELD, rgBody );
                    }
                    else {
                        final RequestBody passportBody = RequestBody.create( MediaType.parse( "text/plain" ), userJson.getPassport() );
                        map.put( UserJson.PASSPORT_JSON_FIELD, passportBody );
                    }

                    map.put( UserJson.FOREIGNER_JSON_FIELD, foreignerBody );
                    map.put( UserJson.PASSWORD_JSON_FIELD, passwordBody );
                    map.put( UserJson.EMAIL_JSON_FIELD, emailBody );

                    System.currentTimeMillis();

                    // The call is enqueued asynchronously, so onClick returns before any response,
                    // and RegisterConfirmationCallback handles the outcome.
                    registerRequest.server.register( map ).enqueue( new RegisterConfirmationCallback( registerRequest, requestEmail, startTime ) );
                }
                else {
                    final UserJson userJson = new UserJson();

                    PreferenceStore.init( activity );
                    // The same CPF-or-passport choice as in the register branch decides the
                    // foreigner flag and the identity field here.
                    String cpf = PreferenceStore.get( "cpf_key_shared_pref" ).read().asString().replace( ".", "" ).replace( "-", "" );

                    if ( !CommonUtils.isBlank( cpf ) ) {
                        userJson.setCpf( cpf );
                        userJson.setForeigner( false );
                    }
                    else {
                        PreferenceStore.init( activity );
                        String passport = PreferenceStore.get( "passport_key_shared_pref" ).read().asString().replace( ".", "" ).replace( "-", "" );

                        userJson.setPassport( passport );
                        userJson.setForeigner( true );
                    }

                    PreferenceStore.init( activity );
                    final String email = PreferenceStore.get( "email_key_shared_pref" ).read().asString();
                    userJson.setEmail( email );

                    PreferenceStore.init( activity );
                    final String rg = PreferenceStore.get( "rg_key_shared_pref" ).read().asString();
                    userJson.setRg( rg );

                    PreferenceStore.init( activity );
                    // The stored Facebook token is the value sent in the Facebook id field.
                    String token = PreferenceStore.get( "user_facebook_token_key_shared_pref" ).read().asString();

                    userJson.setFacebookId( token );

                    PreferenceStore.init( activity );
                    final String isFacebookLogin = PreferenceStore.get( "user_has_same_from_fb_email" ).read().asString();

                    PreferenceStore.init( activity );
                    // First name and surname come from the user_ keys here, not the name and
                    // surname keys the register branch uses.
                    final String name = PreferenceStore.get( "user_first_name_key_shared_pref" ).read().asString();
                    userJson.setFirstName( name );

                    PreferenceStore.init( activity );
                    final String surname = PreferenceStore.get( "user_surname_name_key_shared_pref" ).read().asString();
                    userJson.setSurname( surname );

                    final SharedPreferences sharedPreferences = activity.getSharedPreferences( "braletia_shared_pref", Context.MODE_PRIVATE );
                    // The IMEI is read straight from "braletia_shared_pref" and
                    // is null when absent.
                    final String imei = sharedPreferences.getString( "imei_key_shared_pref", null );

                    final String appVersion = AppVersionProvider.getAppVersion( activity.getApplicationContext() );

                    // The SDK level and app version are written and committed synchronously to the
                    // same preferences file before the request is built.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt( "SDK_INT", Build.VERSION.SDK_INT );
                    editor.putString( "APP_VERSION", appVersion );
                    editor.commit();

                    final RegisterRequest registerRequest = activity.presenter;

                    final String fileName = activity.photoFile.getName();

                    // Boolean.valueOf yields true only for the text true in any letter case; null
                    // or any other stored value gives false.
                    final boolean emailConfirmed = Boolean.valueOf( isFacebookLogin );

                    // The OS field reads like "Android 33" on API level 33.
                    final String os = "Android " + Build.VERSION.SDK_INT;

                    System.currentTimeMillis();

                    final RegistrationView view = registerRequest.callback;
                    if ( view != null ) {
                        ( (RegisterConfirmationActivity) view ).showProgress();
                    }

                    final String requestEmail = userJson.getEmail();

                    final RequestBody firstNameBody = RequestBody.create( MediaType.parse( "text/plain" ), userJson.getFirstName() );
                    final RequestBody surnameBody = RequestBody.create( MediaType.parse( "text/plain" ), userJson.getSurname() );
                    final RequestBody foreignerBody = RequestBody.create( MediaType.parse( "text/plain" ), "" + userJson.isForeigner() );
                    final RequestBody facebookIdBody = RequestBody.create( MediaType.parse( "text/plain" ), userJson.getFacebookId() );
                    final RequestBody emailBody = RequestBody.create( MediaType.parse( "text/plain" ), userJson.getEmail() );
                    final RequestBody modelBody = RequestBody.create( MediaType.parse( "text/plain" ), DeviceName.deviceName );
                    final RequestBody osBody = RequestBody.create( MediaType.parse( "text/plain" ), os );
                    // The mobile part is always the literal true on this path.
                    final RequestBody mobileBody = RequestBody.create( MediaType.parse( "text/plain" ), "true" );
                    final RequestBody emailConfirmedBody = RequestBody.create( MediaType.parse( "text/plain" ), "" + emailConfirmed );
                    final RequestBody imeiBody = RequestBody.create( MediaType.parse( "text/plain" ), imei );
                    final RequestBody appVersionBody = RequestBody.create( MediaType.parse( "text/plain" ), appVersion );
                    final RequestBody photoBody = RequestBody.create( MediaType.parse( "image/jpeg" ), byteArray );

                    final HashMap<String, RequestBody> map = new HashMap<>();
                    map.put( UserJson.PHOTO_JSON_FIELD + fileName, photoBody );
                    map.put( UserJson.FIRST_NAME_JSON_FIELD, firstNameBody );
                    map.put( UserJson.SURNAME_JSON_FIELD, surnameBody );

                    if ( !userJson.isForeigner() ) {
                        final RequestBody cpfBody = RequestBody.create( MediaType.parse( "text/plain" ), userJson.getCpf() );
                        map.put( UserJson.CPF_JSON_FIELD, cpfBody );

                        final RequestBody rgBody = RequestBody.create( MediaType.parse( "text/plain" ), userJson.getRg() );
                        map.put( UserJson.RG_JSON_FIELD, rgBody );
                    }
                    else {
                        final RequestBody passportBody = RequestBody.create( MediaType.parse( "text/plain" ), userJson.getPassport() );
                        map.put( UserJson.PASSPORT_JSON_FIELD, passportBody );
                    }

                    // On top of the shared fields, this branch adds parts for the IMEI, Facebook
                    // id, model, OS, mobile flag, app version and email-confirmed state.
                    map.put( UserJson.IMEI_JSON_FIELD, imeiBody );
                    map.put( UserJson.FOREIGNER_JSON_FIELD, foreignerBody );
                    map.put( UserJson.FACEBOOK_ID_JSON_FIELD, facebookIdBody );
                    map.put( UserJson.MODEL_JSON_FIELD, modelBody );
                    map.put( UserJson.OS_JSON_FIELD, osBody );
                    map.put( UserJson.MOBILE_JSON_FIELD, mobileBody );
                    map.put( UserJson.APP_VERSION_JSON_FIELD, appVersionBody );
                    map.put( UserJson.EMAIL_JSON_FIELD, emailBody );
                    map.put( UserJson.EMAIL_IS_CONFIRMED_JSON_FIELD, emailConfirmedBody );

                    System.currentTimeMillis();

                    // EmailConfirmationCallback receives the built UserJson instead of a start
                    // time, and the request is enqueued asynchronously like the register call.
                    registerRequest.server.completeRegister( map ).enqueue( new EmailConfirmationCallback( registerRequest, requestEmail, userJson ) );
                }
            }
            else {
                // Reached when decoding or transforming the photo produced no bitmap.
                activity.showAlert( activity.getResources().getString( R.string.error_title ),
                        activity.getResources().getString( R.string.error_generic_message ) );
            }
        }
        else {
            // Reached when there is no photo file or it is missing from disk.
            activity.showAlert( activity.getResources().getString( R.string.error_title ),
                    activity.getResources().getString( R.string.error_generic_message ) );
        }
    }
}
