package galois;

import java.math.BigInteger;

/**
 * Constants and a factory method for polynomials over GF(2)
 */
public abstract class GF2Polynomials {
    public static final PrimeField binaryField = new PrimeField(BigInteger.valueOf(2));
    public static final PrimeField ternaryField = new PrimeField(BigInteger.valueOf(3));

    /**
     * Create a GF2 Polynomial from the given exponents. Assumes the Polynomial defined is irreducible.
     */
    public static GF2Polynomial createIrreducible(final int[] pexps) {
        // Exponents must start with the constant term and be strictly increasing
        if (pexps[0] != 0)
            throw new IllegalArgumentException(
                    "Irreducible polynomials in GF(2) must have constant term");
        for (int i = 1; i < pexps.length; ++i)
            if (pexps[i] <= pexps[i - 1])
                throw new IllegalArgumentException(
                        "Polynomial exponents must be montonically increasing");
        final ExponentArray exps = new ExponentArray(pexps);
        return new GF2Polynomial(binaryField, exps);
    }
}
