/*
 * Identifies a prime field solely by its characteristic. The degree is always 1, and equality and
 * hashing use the BigInteger value, so separate instances with the same characteristic are equal.
 */
package galois;

import java.math.BigInteger;

/**
 * Representation of a Prime Finite Field
 */
public final class PrimeField implements Field {
    public final BigInteger characteristic;

    /**
     * Create new Prime Field with the given characteristic
     */
    public PrimeField(final BigInteger pc) {
        // The value is neither checked for primality nor for null; a null characteristic makes
        // equals and hashCode throw.
        characteristic = pc;
    }

    @Override
    public final int degree() {
        return 1;
    }

    @Override
    public final BigInteger characteristic() {
        return characteristic;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PrimeField))
            return false;
        final PrimeField p = (PrimeField)o;
        return characteristic.equals(p.characteristic);
    }

    @Override
    public final int hashCode() {
        return characteristic.hashCode();
    }
}
