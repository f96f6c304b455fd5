package crypto;

import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values PreferenceStore keeps (registration data: name, e-mail, password, documents)
 * with AES-GCM. The 128-bit key is made once per installation and kept in Android's key store, not
 * in the preferences file (but there on phones older than API 23, whose key store holds no AES
 * keys); each value gets its own random IV, stored in front of the ciphertext (Base64 text).
 */
public final class PreferenceCipher {

    private static final String KEY_ALIAS = "preference_cipher";
    /** Where phones older than API 23 keep the key. */
    private static final String KEY_PREF = "preference_cipher_key";
    private static final int IV_LENGTH = 12;

    private final SecretKey key;

    public PreferenceCipher(SharedPreferences preferences) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Android's key store keeps AES keys from API 23 on; before that the key stays in the
            // preferences file.
            String stored = preferences.getString(KEY_PREF, null);
            if (stored == null) {
                byte[] keyBytes = new byte[16];
                new SecureRandom().nextBytes(keyBytes);
                stored = Base64.encodeToString(keyBytes, Base64.NO_WRAP);
                preferences.edit().putString(KEY_PREF, stored).apply();
            }
            key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            return;
        }
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            if (!ks.containsAlias(KEY_ALIAS)) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(128)
                        .build());
                key = generator.generateKey();
            } else {
                key = (SecretKey) ks.getKey(KEY_ALIAS, null);
            }
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("Unable to obtain the preference encryption key", e);
        }
    }

    public String encrypt(String plain) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = cipher.getIV();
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
