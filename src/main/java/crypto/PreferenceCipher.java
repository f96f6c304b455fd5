package crypto;

import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values PreferenceStore keeps (registration data: name, e-mail, password, documents)
 * with AES-GCM. The 128-bit key is made once per installation and kept in the same preferences
 * file; each value gets its own random IV, stored in front of the ciphertext (Base64 text).
 */
public final class PreferenceCipher {

    private static final String KEY_PREF = "preference_cipher_key";
    private static final int IV_LENGTH = 12;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    public PreferenceCipher(SharedPreferences preferences) {
        String stored = preferences.getString(KEY_PREF, null);
        byte[] keyBytes;
        if (stored == null) {
            keyBytes = new byte[16];
            random.nextBytes(keyBytes);
            preferences.edit().putString(KEY_PREF, Base64.encodeToString(keyBytes, Base64.NO_WRAP)).apply();
        } else {
            keyBytes = Base64.decode(stored, Base64.NO_WRAP);
        }
        key = new SecretKeySpec(keyBytes, "AES");
    }

    public String encrypt(String plain) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        ByteBuffer out = ByteBuffer.allocate(iv.length + sealed.length);
        out.put(iv).put(sealed);
        return Base64.encodeToString(out.array(), Base64.NO_WRAP);
    }

    public String decrypt(String encoded) throws GeneralSecurityException {
        byte[] all = Base64.decode(encoded, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, all, 0, IV_LENGTH));
        byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
        return new String(plain, java.nio.charset.StandardCharsets.UTF_8);
    }
}
