package br.com.taldator.braletia_android_sdk;

/**
 * Told when a background lock operation (reading and uploading the lock's histories) has ended,
 * whatever its outcome.
 */
public interface ResultCallback {
    void onComplete();
}
