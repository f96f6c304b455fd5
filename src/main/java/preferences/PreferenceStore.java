package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import security.SecurityConfig;
import crypto.PreferenceCipher;

/**
 * Key/value store of the registration data kept between the sign-up steps and of the user's
 * profile fields. Values are strings, kept encrypted (SecurityConfig.cipher) in the app's
 * preferences file "braletia_shared_pref". Call {@link #init} before the other members.
 *
 * <pre>
 * PreferenceStore.init(context);
 * PreferenceStore.Editor editor = PreferenceStore.edit(key); editor.value = text; editor.apply();
 * String text = PreferenceStore.get(key).read().asString();   // null when absent
 * PreferenceStore.remove(key).apply();
 * </pre>
 */
public final class PreferenceStore {

    public static SharedPreferences preferences;

    private PreferenceStore() {
    }

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
        if (SecurityConfig.cipher == null) {
            SecurityConfig.cipher = new PreferenceCipher(preferences);
        }
    }

    public static Entry get(String key) {
        return new Entry(key);
    }

    public static Editor edit(String key) {
        return new Editor(key);
    }

    /**
     * An editor with no value: its apply() deletes the key.
     */
    public static Editor remove(String key) {
        return new Editor(key);
    }

    public static final class Entry {

        public final String key;

        Entry(String key) {
            this.key = key;
        }

        public Value read() {
            String stored = preferences.getString(key, null);
            if (stored == null) {
                return new Value(null);
            }
            try {
                return new Value(SecurityConfig.cipher.decrypt(stored));
            } catch (Exception e) {
                throw new IllegalStateException("Unreadable preference " + key, e);
            }
        }
    }

    public static final class Value {

        private final String text;

        Value(String text) {
            this.text = text;
        }

        public String asString() {
            return text;
        }
    }

    public static final class Editor {

        public final String key;
        public String value;

        Editor(String key) {
            this.key = key;
        }

        /**
         * Stores the value, or deletes the key when the value is null.
         */
        public void apply() {
            SharedPreferences.Editor editor = preferences.edit();
            if (value == null) {
                editor.remove(key);
            } else {
                try {
                    editor.putString(key, SecurityConfig.cipher.encrypt(value));
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot store preference " + key, e);
                }
            }
            editor.apply();
        }
    }
}
