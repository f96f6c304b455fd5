/*
 * Handles Firebase Cloud Messaging callbacks. An incoming data message is unwrapped from the JSON
 * string under its "data" key into the nested "message" object. That object's text is then posted
 * to the main thread as a NotificationBuilderTask, together with a UserStore built from the
 * application's realm field. A new token triggers RegistrationIntentService, which fetches and
 * reports the token itself. The static parseInviteDates turns an invite's loosely typed times into
 * the typed date object or list that matches its date type.
 */
package br.com.taldator.braletia.gcmManagement;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.accessManagement.entity.InviteJson;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.persistence.UserStore;
import app.persistence.DayOfMonthListType;
import app.persistence.ExtendedDateListType;
import app.persistence.OneDayListType;
import app.persistence.WeekDayListType;

import app.push.NotificationBuilderTask;

import com.google.gson.Gson;

public class MyFirebaseService
        extends FirebaseMessagingService
{
    public static final int jobId = 0;

    /**
     * Compares getDateType() against each InviteDateType code in turn and calls only the matching
     * setter; a type that matches none leaves the invite unchanged. ONE_DAY and EXTENDED_PERIOD
     * keep just the first parsed element, while MONTHLY and WEEKLY keep the whole list.
     */
    public static void parseInviteDates(InviteJson invite)
    {
        if(invite.getDateType() == InviteDateType.ONE_DAY.getCode())
        {
            Gson gson = new Gson();
            // Round-trips getTimes() through JSON, so whatever generic structure it holds is
            // re-read as typed OneDayJson objects. If getTimes() is null, toJson yields "null",
            // fromJson returns null and get(0) throws NullPointerException. An empty array throws
            // IndexOutOfBoundsException instead.
            final ArrayList<OneDayJson> oneDayJsonList = gson.fromJson(gson.toJson(invite.getTimes()), new OneDayListType().getType());
            invite.setOneDayJson(oneDayJsonList.get(0));
        }
        else if(invite.getDateType() == InviteDateType.EXTENDED_PERIOD.getCode())
        {
            Gson gson = new Gson();
            final ArrayList<ExtendedDateJson> extendedDateJsons = gson.fromJson(gson.toJson(invite.getTimes()), new ExtendedDateListType().getType());
            invite.setExtendedDateJson(extendedDateJsons.get(0));
        }
        else if(invite.getDateType() == InviteDateType.MONTHLY.getCode())
        {
            Gson gson = new Gson();
            // No element is picked here, so an empty times array becomes an empty list rather than
            // an exception, and null times become a null list.
            final ArrayList<DayOfMonthInfoJson> dayOfMonthInfoJsons = gson.fromJson(gson.toJson(invite.getTimes()), new DayOfMonthListType().getType());

            invite.setMonthlyJson(dayOfMonthInfoJsons);
        }
        else if(invite.getDateType() == InviteDateType.WEEKLY.getCode())
        {
            Gson gson = new Gson();
            final ArrayList<WeeDayInfoJson> weekDayInfoJsons = gson.fromJson(gson.toJson(invite.getTimes()), new WeekDayListType().getType());

            invite.setWeeklyJson(weekDayInfoJsons);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Get data message
        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();

        Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "MENSAGEM RECEBIDA!!!!! = " + data.toString());

        JSONObject json = new JSONObject(data);

        Log.e("JSON_OBJECT", json.toString());

        // Stays null when "data" is missing, is not valid JSON, or has no object-valued "message".
        // Each of these throws JSONException, which the catch below logs.
        JSONObject newJson = null;
        try
        {
            // Expects the payload to hold a "data" key whose value is itself a JSON string. For
            // example, {"data": "{\"message\":{\"title\":\"x\"}}"} leaves newJson as
            // {"title":"x"}.
            String dataGet = json.getString("data");

            JSONObject jsonData = new JSONObject(dataGet);
            newJson = jsonData.getJSONObject("message");
        }
        catch (JSONException e)
        {
            //Write all error to the logCat so we can catch them
            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);

            Log.e(">>>>>>>>> ", "EXCEPTIONNNNNNNN!!! " + sw.toString());
        }

        // Nothing to notify without a message payload
        if (newJson == null)
        {
            return;
        }

        String newJSON = newJson.toString();

        // Create the local notification.
        try
        {
            SharedPreferences sharedPreferences =
                    getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);

            ApplicationApp myApplication = (ApplicationApp) getApplication();
            UserStore userStore = new UserStore(myApplication.realm, 2);

            //A mágica acontece aqui. Passa os dados para a thread principal
            Handler handler = new Handler(Looper.getMainLooper());
            // onMessageReceived runs off the main thread, so the task is queued on the main looper
            // and runs after this method has returned. It receives the message as a string rather
            // than as the JSONObject.
            handler.post(new NotificationBuilderTask(this, userStore, newJSON));

        } catch (Exception e) {
            // A failure to cast the application, build the UserStore or post the task is only
            // logged, and the message is dropped without any retry.
            Log.e("---------", "MyGcmListenerService sendNotification " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "TOKEEENNNNNNNNN = " + token);
        // The token argument is only logged. RegistrationIntentService asks FirebaseInstanceId for
        // the current token itself, so the Intent carries no extras.
        RegistrationIntentService.enqueueWork(getApplicationContext(), new Intent());
    }

}
