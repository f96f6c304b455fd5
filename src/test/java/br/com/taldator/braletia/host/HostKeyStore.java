package br.com.taldator.braletia.host;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * The host's part of Android's key store, which the JVM under Robolectric lacks: an in-memory "AndroidKeyStore"
 * KeyStore, its RSA KeyPairGenerator that takes a KeyPairGeneratorSpec and stores the pair under the spec's alias
 * with a self-signed certificate, its AES KeyGenerator that takes a KeyGenParameterSpec and stores the secret key
 * under the spec's alias, and the platform's Bouncy Castle provider (Android ships one; the app asks it for "ECDSA").
 */
public final class HostKeyStore extends Provider {

    private static final KeyStore STORE;

    static {
        try {
            STORE = KeyStore.getInstance("PKCS12");
            STORE.load(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private HostKeyStore() {
        super("AndroidKeyStore", "1.0", "Host stand-in for Android's key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Installs the providers once per JVM. */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new HostKeyStore());
        }
        if (Security.getProvider("SC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    public static final class Store extends KeyStoreSpi {
        private static final char[] NO_PASSWORD = new char[0];

        @Override
        public Key engineGetKey(String alias, char[] password) {
            try {
                return STORE.getKey(alias, NO_PASSWORD);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return call(() -> STORE.getCertificateChain(alias));
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return call(() -> STORE.getCertificate(alias));
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return call(() -> STORE.getCreationDate(alias));
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            call(() -> {
                STORE.setKeyEntry(alias, key, NO_PASSWORD, chain);
                return null;
            });
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            call(() -> {
                STORE.setCertificateEntry(alias, cert);
                return null;
            });
        }

        @Override
        public void engineDeleteEntry(String alias) {
            call(() -> {
                STORE.deleteEntry(alias);
                return null;
            });
        }

        @Override
        public Enumeration<String> engineAliases() {
            return call(STORE::aliases);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return call(() -> STORE.containsAlias(alias));
        }

        @Override
        public int engineSize() {
            return call(STORE::size);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return call(() -> STORE.isKeyEntry(alias));
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return call(() -> STORE.isCertificateEntry(alias));
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return call(() -> STORE.getCertificateAlias(cert));
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        private interface Op<T> {
            T run() throws Exception;
        }

        private static <T> T call(Op<T> op) {
            synchronized (STORE) {
                try {
                    return op.run();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Generates an RSA pair and keeps it under the spec's alias with a self-signed certificate, as the device does. */
    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        /**
         * A KeyPairGeneratorSpec, read through reflection: the provider is installed once per JVM, and a test class
         * with its own configuration runs in another Robolectric sandbox, whose KeyPairGeneratorSpec class differs.
         */
        private AlgorithmParameterSpec spec;

        @Override
        public void initialize(int keysize, SecureRandom random) {
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            spec = params;
        }

        private Object spec(String getter) throws ReflectiveOperationException {
            return spec.getClass().getMethod(getter).invoke(spec);
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                X500Name subject = new X500Name(((javax.security.auth.x500.X500Principal) spec("getSubjectDN")).getName());
                BigInteger serial = (BigInteger) spec("getSerialNumber");
                Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                        new JcaX509v3CertificateBuilder(subject, serial, (Date) spec("getStartDate"), (Date) spec("getEndDate"),
                                subject, pair.getPublic())
                                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
                synchronized (STORE) {
                    STORE.setKeyEntry((String) spec("getKeystoreAlias"), pair.getPrivate(), new char[0],
                            new Certificate[] {certificate});
                }
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Generates an AES key of the spec's size and keeps it under the spec's alias, as the device does. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        /** A KeyGenParameterSpec, read through reflection for the reason RsaGenerator gives. */
        private AlgorithmParameterSpec spec;

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            spec = params;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
        }

        private Object spec(String getter) throws ReflectiveOperationException {
            return spec.getClass().getMethod(getter).invoke(spec);
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                int size = (Integer) spec("getKeySize");
                byte[] bytes = new byte[(size == -1 ? 128 : size) / 8];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                synchronized (STORE) {
                    STORE.setKeyEntry((String) spec("getKeystoreAlias"), key, new char[0], null);
                }
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
