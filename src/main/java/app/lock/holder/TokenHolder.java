/*
 * Keeps one String in a final field; null is stored as given.
 */
package app.lock.holder;

public final class TokenHolder {

    public final String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
