package app.braletia.open;

/**
 * Button-level events of the home tab's BLE open: back to the initial open button, and a
 * communication problem with the reader.
 */
public interface BleEventListener {
    void resetOpenButton();

    void onCommunicationProblem();
}
