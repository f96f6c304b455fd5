/*
 * Callback receiving a value typed as Object; T does not appear in onValue's signature, so
 * implementations cast as needed.
 */
package app.realm;

public interface ValueCallback<T> {
    void onValue(Object value);
}
