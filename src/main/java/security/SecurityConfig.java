package security;

import crypto.PreferenceCipher;

/**
 * The cipher of PreferenceStore's values, set by PreferenceStore.init.
 */
public final class SecurityConfig {

    public static PreferenceCipher cipher;

    private SecurityConfig() {
    }
}
