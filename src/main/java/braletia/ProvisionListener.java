/*
 * Receives one success or failure notice for each finished key upload.
 */
package braletia;

public interface ProvisionListener {

    void onSuccess();
    void onFailure();

}
