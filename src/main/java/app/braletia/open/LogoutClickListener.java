/*
 * Logs the user out from the configuration screen. A click signs out of the Facebook login, drops
 * stored report flags and shows a non-cancelable progress dialog. It queues a get28 request with
 * the stored user's token and id, then clears profile preference keys, sessions and the user table
 * and stops the DetectetorSensor service. One second later it closes the dialog and finishes with
 * RESULT_OK. The local cleanup does not wait for the server's answer.
 */
package app.braletia.open;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.core.DatabaseHelper;
import app.core.TokenRequestHandler;
import app.util.UrlUtils;
import app.persistence.UserStore;
import preferences.PreferenceStore;
import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.bluetoothManager.presenter.DetectetorSensor;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.openManagement.boundary.ConfigurationActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.facebook.login.LoginManager;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.google.gson.JsonObject;

public final class LogoutClickListener implements View.OnClickListener {

  public final ConfigurationActivity activity;

  public LogoutClickListener(ConfigurationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    try {
      // Any exception from the SDK sign-out is swallowed so the rest of the logout still runs.
      LoginManager.getInstance().logOut();
    } catch (Exception e) {
    }

    SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences(
      "braletia_shared_pref", Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    // UpdateMobileOsTask writes SDK_INT and APP_VERSION, and NfcHintDismissListener writes the NFC
    // flag, so logout drops the stored OS report and the NFC hint choice.
    edit.remove("SDK_INT");
    edit.remove("APP_VERSION");
    edit.remove("USER_HAS_CHOSEN_NOT_SEE_NFC_MESSAGE");
    edit.apply();

    io.realm.Realm realm = ((ApplicationApp) activity.getApplication()).realm;
    UserStore userStore = new UserStore(realm, 2);
    if (userStore.loadUser() != null)
      userStore.loadUser().getId();

    final ProgressDialog progress = new ProgressDialog(activity);

    // A separate Retrofit client with Gson conversion is built just for the single request below.
    Retrofit retrofit = UrlUtils.baseUrl("https://api.lockapp.example/")
      .addConverterFactory(GsonConverterFactory.create())
      .build();

    final BraletiaServer server = retrofit.create(BraletiaServer.class);

    UserStore sessionStore = new UserStore(((ApplicationApp) activity.getApplication()).realm, 2);
    progress.setMessage(activity.getResources().getString(R.string.logingout));
    progress.setIndeterminate(true);
    // The dialog cannot be dismissed by the user. It closes through DismissProgressCallback when
    // the server answers, or through the delayed task at the end.
    progress.setCancelable(false);
    progress.show();
    UserJson user = sessionStore.loadUser();

    // Without a stored user no request is sent, and only the local cleanup runs.
    if (user != null) {
      Call<JsonObject> call = server.get28(user.getMobileToken(), String.valueOf(user.getId()));
      call.enqueue(new DismissProgressCallback(progress));
    }

    PreferenceStore.init(activity);
    PreferenceStore.remove("user_id_key_shared_pref").apply();

    PreferenceStore.init(activity);
    PreferenceStore.remove("user_mail_key_shared_pref").apply();

    PreferenceStore.init(activity);
    PreferenceStore.remove("user_photo_key_shared_pref").apply();

    PreferenceStore.init(activity);
    PreferenceStore.remove("user_rg_key_shared_pref").apply();

    PreferenceStore.init(activity);
    PreferenceStore.remove("user_cpf_key_shared_pref").apply();

    // Sessions are removed only after get28 already received the token and id, so the queued call
    // keeps its arguments.
    sessionStore.removeAllSessions();

    PreferenceStore.init(activity);
    PreferenceStore.remove("user_first_name_key_shared_pref").apply();

    PreferenceStore.init(activity);
    PreferenceStore.remove("user_surname_name_key_shared_pref").apply();

    TokenRequestHandler tokenRequestHandler = new TokenRequestHandler(activity.getApplicationContext());
    // The handler's key is cast to DatabaseHelper, and its owner field is then reused to hold the
    // writable database.
    DatabaseHelper helper = (DatabaseHelper) tokenRequestHandler.key;
    activity.stopService(new Intent(activity, DetectetorSensor.class));
    try {
      tokenRequestHandler.owner = helper.getWritableDatabase();
    } catch (Exception e) {
    }
    // wipe the locally stored user
    ((SQLiteDatabase) tokenRequestHandler.owner).execSQL("DELETE FROM user");
    helper.close();

    // After 1000 ms the dialog is dismissed. setResult runs before finish so that the caller
    // receives RESULT_OK.
    activity.handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        progress.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
      }
    }, 1000);
  }
}
