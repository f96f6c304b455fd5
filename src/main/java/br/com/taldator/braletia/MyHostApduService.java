package br.com.taldator.braletia;

import android.content.SharedPreferences;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.util.Log;

import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.persistence.UserStore;

public class MyHostApduService extends HostApduService {
    public int responseCount = 0;

    @Override
    public final void onDeactivated(int reason) {
        Log.e("HCEDEMO: ", "Deactivated: " + reason);
    }

    @Override
    public final byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        //We will check that the first 2 bytes equal 00A4, which corresponded to the 'select file' type of apdu command
        //If it does, we respond with the stored IMEI, or "false" when no user is logged in
        if(commandApdu.length >= 2 && commandApdu[0] == 0x00 && commandApdu[1] == (byte)0xA4) {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("braletia_shared_pref", MODE_PRIVATE);

            String message = "false";
            UserStore userStore = new UserStore(((ApplicationApp)this.getApplication()).realm, 2);
            UserJson prefUser = userStore.loadUser();
            Long userId = null;
            if (prefUser != null) {
                userId = prefUser.getId();
            }
            if (userId != null) {
                message = preferences.getString("imei_key_shared_pref", null);
                Log.e("=======================","getWelcomeMessage imei "+ (message != null ? "present" : "missing"));
                if (message == null) {
                    message = "false";
                }
            }

            byte[] sendBytes = message.getBytes();
            Log.e("+++++++++++++++++++++++","byteString: "+ sendBytes.length + " bytes");
            if (message.equals("false")) {
                ((ApplicationApp)getApplicationContext()).postMessage(getResources().getString(R.string.event_nfc_communication_not_authorized_because_user_logged_out));
            } else {
                ((ApplicationApp)getApplicationContext()).postMessage(getResources().getString(R.string.event_nfc_communication_authorized));
            }
            return sendBytes;
        } else {
            //We're going to attach a counter to our response so you can see it being updated as we keep sending APDU commands
            return ("Message from android: " + responseCount++).getBytes();
        }
    }
}
