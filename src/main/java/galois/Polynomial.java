package galois;

/**
 * Field described by the exponents of a polynomial
 */
public interface Polynomial extends Field {
    ExponentArray getTerms();
}
