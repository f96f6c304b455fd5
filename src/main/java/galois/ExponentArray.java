/*
 * Holds a polynomial's exponents with value equality. The constructor copies the array, so later
 * changes to the caller's array do not leak in. equals compares contents via ArrayUtils, and
 * hashCode folds every element.
 */
package galois;

import util.ArrayUtils;

/**
 * Storage for the exponents of a Polynomial
 */
public final class ExponentArray {

    public final int[] exponents;

    /**
     * Create new ExponentArray from a copy of the given exponents
     */
    public ExponentArray(final int[] pexps) {
        exponents = new int[pexps.length];
        System.arraycopy(pexps, 0, exponents, 0, pexps.length);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ExponentArray))
            return false;
        final ExponentArray e = (ExponentArray)other;
        return ArrayUtils.areEqual(exponents, e.exponents);
    }

    @Override
    public final int hashCode() {
        // Seeds with length+1, then folds from the last element. For {0,3}: hc=3, then
        // 3*257^3=768, then 768*257^0=197376.
        int hc = exponents == null ? 0 : exponents.length + 1;

        if (exponents != null)
            for (int i = exponents.length; --i >= 0;)
                hc = (hc * 257) ^ exponents[i];

        return hc;
    }
}
