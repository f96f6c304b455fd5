package br.com.taldator.braletia_android_sdk.jsonLibrary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON Mapped Object representation of the UpdateTtlockHistories for the ttlock API
 */
public class UpdateTtlockHistoriesJsonObject implements Serializable {
    /**
     * Holds the log text exactly as read from the lock, set by UpdateHistoriesCallback before the
     * upload.
     */
    @SerializedName("records")
    private String records;

    public UpdateTtlockHistoriesJsonObject() {
        super();
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }
}
