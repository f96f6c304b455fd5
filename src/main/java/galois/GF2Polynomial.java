/*
 * Represents a polynomial as a base field plus its ExponentArray. Degree is the field degree times
 * the last exponent, which assumes the last exponent is the largest, as createIrreducible
 * enforces. Equality needs both the field and the terms to match.
 */
package galois;

import java.math.BigInteger;

/**
 * Polynomial given by its base field and its exponents
 */
public final class GF2Polynomial implements Polynomial {
    public final ExponentArray terms;
    public final Field field;

    /**
     * Create new GF2 polynomial
     */
    public GF2Polynomial(final PrimeField f, final ExponentArray t) {
        field = f;
        terms = t;
    }

    @Override
    public final ExponentArray getTerms() {
        return terms;
    }

    @Override
    public final int degree() {
        // For binaryField (degree 1) with exponents {0,1,4} the result is 1*4=4. An empty exponent
        // array throws ArrayIndexOutOfBoundsException.
        int d = field.degree();

        // base field degree times the highest exponent
        return d * terms.exponents[terms.exponents.length - 1];
    }

    @Override
    public final BigInteger characteristic() {
        return field.characteristic();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o)
            return true;
        if (!(o instanceof GF2Polynomial))
            return false;
        final GF2Polynomial p = (GF2Polynomial)o;
        return field.equals(p.field) && terms.equals(p.terms);
    }

    @Override
    public final int hashCode() {
        // The terms hash is rotated 16 bits before the XOR, so it lands on different bit positions
        // than the field hash.
        return field.hashCode() ^ Integer.rotateLeft(terms.hashCode(), 16);
    }
}
