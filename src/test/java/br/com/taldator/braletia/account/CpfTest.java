/*
 * Checks CommonUtils.isValidCpf against valid numbers and against a wrong check digit, a wrong
 * length, a wrong separator, empty text and null.
 */
package br.com.taldator.braletia.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.CommonUtils;

import org.junit.Test;

/** CommonUtils.isValidCpf: the standard CPF check digits, plain or formatted. */
public class CpfTest {

    @Test
    public void aCpfWithBothCheckDigitsRightIsValidPlainOrFormatted() {
        // First check digit: 5,2,9,9,8,2,2,4,7 weighted 10 down to 2 sum to 295, 295 mod 11 = 9,
        // and 11 - 9 = 2.
        assertTrue(CommonUtils.isValidCpf("52998224725"));
        assertTrue(CommonUtils.isValidCpf("390.533.447-05"));
        assertTrue(CommonUtils.isValidCpf("111.444.777-35"));
        // a first digit of 11 - (sum mod 11) above 9 becomes 0
        assertTrue(CommonUtils.isValidCpf("12345678909"));
    }

    @Test
    public void aWrongCheckDigitOrShapeIsRejected() {
        // Only the first check digit differs (1 instead of 2); the next line changes only the
        // second (4 instead of 5).
        assertFalse(CommonUtils.isValidCpf("52998224715"));
        assertFalse(CommonUtils.isValidCpf("52998224724"));
        assertFalse(CommonUtils.isValidCpf("5299822472"));
        assertFalse(CommonUtils.isValidCpf("529.982.247/25"));
        assertFalse(CommonUtils.isValidCpf(""));
        assertFalse(CommonUtils.isValidCpf(null));
    }
}
