/*
 * Converts between key specs, encoded key info and DSTU 4145 key objects for a JCA key factory.
 * The generate methods accept either the provider's own EC spec types or the JDK ones, and leave
 * any other spec to BaseKeyFactorySpi. engineGetKeySpec goes the other way: it fills the requested
 * spec type from an EC key, using the provider-wide implicitly-CA parameters when the key carries
 * none. The two key-info methods accept only keys whose algorithm identifier equals e_2.b or
 * e_2.c.
 */
package keyfactory.dstu4145;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import lb.q_2;

import ob.e_2;

import org.spongycastle.jcajce.provider.asymmetric.dstu.BCDSTU4145PrivateKey;
import org.spongycastle.jcajce.provider.asymmetric.dstu.BCDSTU4145PublicKey;
import org.spongycastle.jcajce.provider.asymmetric.util.BaseKeyFactorySpi;
import org.spongycastle.jcajce.provider.asymmetric.util.EC5Util;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECParameterSpec;
import org.spongycastle.jce.spec.ECPrivateKeySpec;
import org.spongycastle.jce.spec.ECPublicKeySpec;

import rb.h0_2;

public class DSTU4145KeyFactory
    extends BaseKeyFactorySpi
{
    /**
     * Method engineGeneratePrivate.
     *
     * @param keySpec The KeySpec to generate the key from.
     *
     * @return The newly generated PrivateKey.
     *
     * @throws InvalidKeySpecException If the key spec is not appropriate.
     */
    @Override
    public PrivateKey engineGeneratePrivate(
        KeySpec keySpec)
        throws InvalidKeySpecException
    {
        // The provider's spec type is tested before the JDK one, and both become a
        // BCDSTU4145PrivateKey directly. Any other spec goes to the base class.
        if (keySpec instanceof ECPrivateKeySpec)
        {
            return new BCDSTU4145PrivateKey((ECPrivateKeySpec) keySpec);
        }
        else if (keySpec instanceof java.security.spec.ECPrivateKeySpec)
        {
            return new BCDSTU4145PrivateKey((java.security.spec.ECPrivateKeySpec) keySpec);
        }

        return super.engineGeneratePrivate(keySpec);
    }

    /**
     * Method engineGeneratePublic.
     *
     * @param keySpec The KeySpec to generate the key from.
     *
     * @return The newly generated PublicKey.
     *
     * @throws InvalidKeySpecException If the key spec is not appropriate.
     */
    @Override
    public PublicKey engineGeneratePublic(
        KeySpec keySpec)
        throws InvalidKeySpecException
    {
        if (keySpec instanceof ECPublicKeySpec)
        {
            return new BCDSTU4145PublicKey((ECPublicKeySpec) keySpec);
        }
        else if (keySpec instanceof java.security.spec.ECPublicKeySpec)
        {
            return new BCDSTU4145PublicKey((java.security.spec.ECPublicKeySpec) keySpec);
        }

        return super.engineGeneratePublic(keySpec);
    }

    @Override
    public KeySpec engineGetKeySpec(Key key, Class keySpec)
        throws InvalidKeySpecException
    {
        // Branches are tried in order, and each needs both a requested class that the named spec
        // can be assigned to and a matching key interface. Because isAssignableFrom also holds for
        // KeySpec.class, a request for KeySpec with a public EC key is answered here by the first
        // branch with a JDK spec.
        if (keySpec.isAssignableFrom(java.security.spec.ECPublicKeySpec.class) && key instanceof ECPublicKey)
        {
            ECPublicKey k = (ECPublicKey)key;

            if (k.getParams() != null)
            {
                return new java.security.spec.ECPublicKeySpec(
                        k.getW(), k.getParams());
            }
            else
            {
                // With no parameters on the key, the configured implicitly-CA spec is converted to
                // JDK form through its curve and seed. This branch therefore depends on that
                // configuration having been set.
                ECParameterSpec implicitSpec = BouncyCastleProvider.CONFIGURATION.getEcImplicitlyCa();

                return new java.security.spec.ECPublicKeySpec(k.getW(),
                        EC5Util.convertSpec(EC5Util.convertCurve(implicitSpec.getCurve(), implicitSpec.getSeed()), implicitSpec));
            }
        }
        else if (keySpec.isAssignableFrom(java.security.spec.ECPrivateKeySpec.class) && key instanceof ECPrivateKey)
        {
            ECPrivateKey k = (ECPrivateKey)key;

            if (k.getParams() != null)
            {
                return new java.security.spec.ECPrivateKeySpec(
                        k.getS(), k.getParams());
            }
            else
            {
                ECParameterSpec implicitSpec = BouncyCastleProvider.CONFIGURATION.getEcImplicitlyCa();

                return new java.security.spec.ECPrivateKeySpec(k.getS(),
                        EC5Util.convertSpec(EC5Util.convertCurve(implicitSpec.getCurve(), implicitSpec.getSeed()), implicitSpec));
            }
        }
        else if (keySpec.isAssignableFrom(ECPublicKeySpec.class) && key instanceof ECPublicKey)
        {
            ECPublicKey k = (ECPublicKey)key;

            if (k.getParams() != null)
            {
                // The JDK point W is converted with the same key parameters that are converted for
                // the spec, so the point and the parameters come from one source.
                return new ECPublicKeySpec(
                        EC5Util.convertPoint(k.getParams(), k.getW(), false), EC5Util.convertSpec(k.getParams(), false));
            }
            else
            {
                ECParameterSpec implicitSpec = BouncyCastleProvider.CONFIGURATION.getEcImplicitlyCa();

                // Without key parameters, the implicit spec is turned into JDK form only to
                // convert the point. The returned spec keeps implicitSpec itself.
                return new ECPublicKeySpec(
                        EC5Util.convertPoint(EC5Util.convertSpec(EC5Util.convertCurve(implicitSpec.getCurve(), implicitSpec.getSeed()), implicitSpec), k.getW(), false),
                        implicitSpec);
            }
        }
        else if (keySpec.isAssignableFrom(ECPrivateKeySpec.class) && key instanceof ECPrivateKey)
        {
            ECPrivateKey k = (ECPrivateKey)key;

            if (k.getParams() != null)
            {
                return new ECPrivateKeySpec(
                        k.getS(), EC5Util.convertSpec(k.getParams(), false));
            }
            else
            {
                ECParameterSpec implicitSpec = BouncyCastleProvider.CONFIGURATION.getEcImplicitlyCa();

                // The private scalar S needs no conversion, so the two branches differ only in
                // where the parameters come from.
                return new ECPrivateKeySpec(
                        k.getS(), implicitSpec);
            }
        }

        // Any other pairing is left to the base class, including a private key requested as a
        // public spec.
        return super.engineGetKeySpec(key, keySpec);
    }

    @Override
    public Key engineTranslateKey(Key key)
        throws InvalidKeyException
    {
        // Every key is rejected whatever its type, so this factory does not translate keys from
        // other sources.
        throw new InvalidKeyException("key type unknown");
    }

    @Override
    public PrivateKey generatePrivate(
        q_2 keyInfo)
        throws IOException
    {
        // Only the algorithm identifier decides acceptance, and the whole keyInfo is then passed
        // to the key constructor.
        wa.q_2 algOid = keyInfo.d.c;

        if (algOid.equals(e_2.b)
            || algOid.equals(e_2.c))
        {
            return new BCDSTU4145PrivateKey(keyInfo);
        }
        else
        {
            // An unknown identifier raises IOException rather than InvalidKeySpecException, and
            // the message includes the identifier's string form.
            throw new IOException("algorithm identifier " + algOid + " in key not recognised");
        }
    }

    @Override
    public PublicKey generatePublic(
        h0_2 keyInfo)
        throws IOException
    {
        // This is the same check as in generatePrivate, but the identifier is reached through
        // field c of h0_2 instead of field d.
        wa.q_2 algOid = keyInfo.c.c;

        if (algOid.equals(e_2.b)
            || algOid.equals(e_2.c))
        {
            return new BCDSTU4145PublicKey(keyInfo);
        }
        else
        {
            throw new IOException("algorithm identifier " + algOid + " in key not recognised");
        }
    }
}
