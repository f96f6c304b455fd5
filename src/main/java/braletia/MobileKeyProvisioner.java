package braletia;

import asn1.Asn1Name;
import asn1.Asn1Time;
import asn1.TbsCertificateBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.braletiaManagement.entity.UpdateMobileMKEYJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.core.CommonUtils;
import app.persistence.UserStore;

import primitives.Asn1Integer;

import names.DirectoryName;

import io.realm.m_2;

import json.ApiResponse;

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
import java.security.spec.ECGenParameterSpec;
import java.util.Calendar;
import java.util.Date;

import org.spongycastle.jce.X509Principal;
import org.spongycastle.jce.provider.X509CertificateObject;

import pem.PemObject;
import pem.PemWriter;

import retrofit2.Call;

/**
 * Creates an EC key pair, keeps the private key in AndroidKeyStore, and uploads the public key as
 * PEM.
 */
public final class MobileKeyProvisioner {
    public final ProvisionListener listener;
    public final BraletiaServer server;
    public final UserStore userRepository;
    public final Context context;

    public MobileKeyProvisioner(ProvisionListener listener, Activity activity, BraletiaServer server, m_2 realm) {
        this.listener = listener;
        this.context = activity;
        this.server = server;
        this.userRepository = new UserStore(realm, 2);
    }

    public final void generateAndUpload() {
        String publicKeyPEM = null;
        KeyPairGenerator generator = null;
        try {
            generator = KeyPairGenerator.getInstance("EC");
        } catch (NoSuchAlgorithmException e) {
        }

        // secp256r1 is the NIST P-256 curve, which gives 256-bit EC keys.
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
            // A KeyStore must be loaded before use. AndroidKeyStore takes null here, meaning no
            // stream and no password.
            ks.load(null); // load the keystore
        } catch (IOException e) {
        } catch (NoSuchAlgorithmException e) {
        } catch (CertificateException e) {
        }

        try {
            // setKeyEntry needs a certificate chain for a private key. The self-signed certificate
            // fills that single slot.
            Certificate[] chain = new Certificate[1];
            chain[0] = createSelfSignedCertificate(keyPair);
            // Stored under the alias "valor". A second run replaces that entry.
            ks.setKeyEntry("valor", keyPair.getPrivate(), null, chain);
        } catch (KeyStoreException e) {
        }


        // Makes the new public key available to other code through CommonUtils.
        CommonUtils.publicKey = keyPair.getPublic();
        Key publicKey = keyPair.getPublic();
        StringWriter stringWriter = new StringWriter();
        PemWriter pemWriter = new PemWriter(stringWriter);
        try {
            // getEncoded() on the public key gives the X.509 SubjectPublicKeyInfo DER, which is
            // what the "PUBLIC KEY" PEM label holds.
            pemWriter.writeObject(new PemObject("PUBLIC KEY", publicKey.getEncoded()));
            // Flushed and closed before reading, so the StringWriter holds the complete PEM text.
            pemWriter.flush();
            pemWriter.close();
            publicKeyPEM = stringWriter.toString();
        } catch (IOException e) {
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("braletia_shared_pref", 0).edit();
        editor.putString("PEM FOR TEST", publicKeyPEM);
        editor.commit();
        Log.d("XXXXXXXXXXXXXXXXX", "generateUserData");
        UserJson userJson = userRepository.loadUser();
        UpdateMobileMKEYJson updateMobileMKEYJson = new UpdateMobileMKEYJson();
        updateMobileMKEYJson.setmKey(publicKeyPEM);
        // Sends the PEM with the stored user's mobile token and id.
        Call<ApiResponse> callUpdateMobileMKEY = server.get30(userJson.getMobileToken(), String.valueOf(userJson.getId()), updateMobileMKEYJson);
        // Runs asynchronously. The method returns before the upload completes, and the result
        // arrives through MobileUpdateCallback.
        callUpdateMobileMKEY.enqueue(new MobileUpdateCallback(MobileKeyProvisioner.this));
    }

    /**
     * Builds a self-signed certificate for the key pair, with serial 1 and subject and issuer both
     * CN=localhost. Valid from now until ten years on. Returns null if signing fails.
     */
    public static X509CertificateObject createSelfSignedCertificate(KeyPair KPair) {
        org.spongycastle.x509.a_2 v3CertGen = new org.spongycastle.x509.a_2();
        BigInteger serialNumber = BigInteger.valueOf(1L);
        // Never throws with the constant 1. It rejects a serial that is zero or negative.
        if (serialNumber.compareTo(BigInteger.ZERO) <= 0) {
            throw new IllegalArgumentException("serial number must be a positive integer");
        }
        TbsCertificateBuilder tbsGen = v3CertGen.a;
        tbsGen.serialNumber = new Asn1Integer(serialNumber);
        Asn1Name subjectName = new X509Principal("CN=localhost");
        tbsGen.subject = DirectoryName.getInstance(subjectName.toASN1Primitive());
        // Issuer equals subject, as a self-signed certificate requires.
        X509Principal issuerName = new X509Principal("CN=localhost");
        tbsGen.issuer = DirectoryName.getInstance(issuerName);
        v3CertGen.b(KPair.getPublic());
        tbsGen.startDate = new Asn1Time(new Date());
        Calendar calendar = Calendar.getInstance();
        // Adds ten calendar years in the default time zone, keeping the same day and time.
        calendar.add(Calendar.YEAR, 10);
        Date tenYearsFromNow = calendar.getTime();
        tbsGen.endDate = new Asn1Time(tenYearsFromNow);
        v3CertGen.c();
        KPair.getPrivate();
        X509CertificateObject CertGen = null;
        try {
            // Each checked exception below makes the method return null instead of throwing.
            CertGen = v3CertGen.a(KPair.getPrivate());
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
