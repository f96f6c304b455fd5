package br.com.taldator.braletia_android_sdk.jsonLibrary;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON Mapped Object representation to parse the smartlock authorizations from the cloud
 */
public class SmartlockCredentialsJson implements Serializable {
    @SerializedName("smartlock_credentials")
    private ArrayList<SmartlockCredentialJson> smartlockCredentials;

    /**
     * Holds the same text as the annotation on smartlockCredentials, so change both together. It
     * is public and not final, so any code can reassign it.
     */
    public static String SMARTLOCK_CREDENTIALS_JSON_FIELD = "smartlock_credentials";

    /**
     * Default constructor for the SmartlockCredentialsJson
     */
    public SmartlockCredentialsJson() {
        super();
    }

    /**
     * Null, not an empty list, until set.
     */
    public ArrayList<SmartlockCredentialJson> getSmartlockCredentials() {
        return smartlockCredentials;
    }

    public void setSmartlockCredentials(ArrayList<SmartlockCredentialJson> smartlockCredentials) {
        this.smartlockCredentials = smartlockCredentials;
    }
}
