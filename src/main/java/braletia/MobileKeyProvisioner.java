/*
 * Generates an EC key pair on the secp256r1 curve and stores its private key in the Android
 * keystore, behind a self-signed certificate. It PEM-encodes the public key, saves that text in
 * shared preferences and publishes the key object through CommonUtils.publicKey. It then sends the
 * PEM to the server together with the stored user's mobile token and id. The upload runs
 * asynchronously: MobileUpdateCallback handles the reply and reaches back into this object's
 * listener and context, so both must stay valid until the request finishes.
 */
package braletia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.braletiaManagement.entity.UpdateMobileMKEYJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.core.CommonUtils;
import app.persistence.UserStore;

import io.realm.Realm;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Calendar;
import java.util.Date;

import org.spongycastle.asn1.x509.X509Name;
import org.spongycastle.jce.X509Principal;
import org.spongycastle.util.io.pem.PemObject;
import org.spongycastle.util.io.pem.PemWriter;
import org.spongycastle.x509.X509V3CertificateGenerator;

import retrofit2.Call;

public final class MobileKeyProvisioner {
    public final ProvisionListener listener;
    public final BraletiaServer server;
    public final UserStore userRepository;
    public final Context context;

    /**
     * The activity serves as the Context for shared preferences. The listener may be null, because
     * the callback checks it before every call.
     */
    public MobileKeyProvisioner(ProvisionListener listener, Activity activity, BraletiaServer server, Realm realm) {
        this.listener = listener;
        this.context = activity;
        this.server = server;
        this.userRepository = new UserStore(realm, 2);
    }

    /**
     * Runs everything synchronously up to the upload, then returns before the server answers. The
     * outcome arrives later through the listener.
     */
    public final void generateAndUpload() {
        String publicKeyPEM = null;
        KeyPairGenerator generator = null;
        try {
            generator = KeyPairGenerator.getInstance("EC");
        } catch (NoSuchAlgorithmException e) {
        }

        // secp256r1 is the NIST P-256 curve, which fits the SHA256withECDSA signature used for the
        // certificate.
        ECGenParameterSpec ecGenSpec = new ECGenParameterSpec("secp256r1");
        try {
            generator.initialize(ecGenSpec);
        } catch (InvalidAlgorithmParameterException e) {
        }
        KeyPair keyPair = generator.generateKeyPair();

        KeyStore ks = null;

        try {
            ks = KeyStore.getInstance("AndroidKeyStore"); // Credential Storage
        } catch (KeyStoreException e) {
        }

        try {
            // An AndroidKeyStore instance must be loaded, with a null parameter, before entries
            // can be written to it.
            ks.load(null); // load the keystore
        } catch (IOException e) {
        } catch (NoSuchAlgorithmException e) {
        } catch (CertificateException e) {
        }

        try {
            // KeyStore.setKeyEntry needs a certificate chain for a private key, so a one-element
            // chain holding the self-signed certificate is built. An existing entry under the same
            // alias is overwritten.
            Certificate[] chain = new Certificate[1];
            chain[0] = createSelfSignedCertificate(keyPair);
            ks.setKeyEntry("valor", keyPair.getPrivate(), null, chain);
        } catch (KeyStoreException e) {
        }


        // The public key is also kept in a static field, so other code can reach it without
        // reading preferences.
        CommonUtils.publicKey = keyPair.getPublic();
        Key publicKey = keyPair.getPublic();
        StringWriter stringWriter = new StringWriter();
        PemWriter pemWriter = new PemWriter(stringWriter);
        try {
            // getEncoded yields the X.509 SubjectPublicKeyInfo bytes, which PEM labels "PUBLIC
            // KEY". If writing fails, publicKeyPEM stays null and null is what gets stored and
            // uploaded.
            pemWriter.writeObject(new PemObject("PUBLIC KEY", publicKey.getEncoded()));
            pemWriter.flush();
            pemWriter.close();
            publicKeyPEM = stringWriter.toString();
        } catch (IOException e) {
        }
        // commit writes synchronously to the same preferences file that MobileUpdateCallback later
        // marks on success.
        SharedPreferences.Editor editor = context.getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE).edit();
        editor.putString("PEM FOR TEST", publicKeyPEM);
        editor.commit();
        Log.d("XXXXXXXXXXXXXXXXX", "generateUserData");
        UserJson userJson = userRepository.loadUser();
        UpdateMobileMKEYJson updateMobileMKEYJson = new UpdateMobileMKEYJson();
        updateMobileMKEYJson.setmKey(publicKeyPEM);
        // The user record supplies both the mobile token and the id, which is sent as a string.
        // The key travels as the mKey field of the payload.
        Call<JsonObject> callUpdateMobileMKEY = server.get30(userJson.getMobileToken(), String.valueOf(userJson.getId()), updateMobileMKEYJson);
        // Retrofit calls exactly one of the callback's methods once the request completes.
        callUpdateMobileMKEY.enqueue(new MobileUpdateCallback(MobileKeyProvisioner.this));
    }

    /**
     * Builds a certificate whose subject and issuer are both CN=localhost with serial 1. It is
     * signed by the pair's own private key and is valid from now until ten years later. Any
     * generation error returns null instead of throwing.
     */
    public static X509Certificate createSelfSignedCertificate(KeyPair KPair) {
        X509V3CertificateGenerator v3CertGen = new X509V3CertificateGenerator();
        BigInteger serialNumber = BigInteger.valueOf(1L);
        // A serial number must be positive. With the constant 1 this branch is not taken.
        if (serialNumber.compareTo(BigInteger.ZERO) <= 0) {
            throw new IllegalArgumentException("serial number must be a positive integer");
        }
        v3CertGen.setSerialNumber(serialNumber);
        X509Name subjectName = new X509Principal("CN=localhost");
        v3CertGen.setSubjectDN(subjectName);
        X509Principal issuerName = new X509Principal("CN=localhost");
        v3CertGen.setIssuerDN(issuerName);
        v3CertGen.setPublicKey(KPair.getPublic());
        v3CertGen.setNotBefore(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 10);
        Date tenYearsFromNow = calendar.getTime();
        v3CertGen.setNotAfter(tenYearsFromNow);
        v3CertGen.setSignatureAlgorithm("SHA256withECDSA");
        KPair.getPrivate();
        X509Certificate CertGen = null;
        try {
            CertGen = v3CertGen.generate(KPair.getPrivate());
        } catch (CertificateEncodingException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (SignatureException e) {
            return null;
        } catch (InvalidKeyException e) {
            return null;
        }
        return CertGen;
    }
}
