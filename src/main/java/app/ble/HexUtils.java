/*
 * Converts between byte arrays and upper-case hex text, two characters per byte with the high
 * nibble first.
 */
package app.ble;

public final class HexUtils {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // b >> 4 sign-extends negative bytes, so the & 0xf keeps only the high nibble.
            // Example: (byte) 0xA3 gives 'A' then '3'.
            builder.append(HEX_DIGITS[b >> 4 & 0xf]);
            builder.append(HEX_DIGITS[b & 0xf]);
        }
        return builder.toString();
    }

    public static byte[] hexToBytes(String hex) {
        // Upper-casing first lets lower-case input such as "a3" decode like "A3".
        hex = hex.toUpperCase();
        if (hex == null || "".equals(hex)) {
            return null;
        }
        char[] charArray = hex.toCharArray();
        // Odd-length input loses its last character. Example: "ABC" yields the single byte 0xAB.
        byte[] bytes = new byte[(hex.length() / 2)];
        for (int i = 0; i < bytes.length; i++) {
            int i2 = i * 2;
            int high = (byte) "0123456789ABCDEF".indexOf(charArray[i2]) << 4;
            bytes[i] = (byte) ((byte) "0123456789ABCDEF".indexOf(charArray[i2 + 1]) | high);
        }
        return bytes;
    }

    // Returns the last position of the digit in HEX_DIGITS
    public static int indexOfHexDigit(char c, String input) {
        int index = -1;
        for (int i = 0; i < HEX_DIGITS.length; i++) {
            if (HEX_DIGITS[i] == c) {
                index = i;
            }
        }
        // Only upper-case digits are matched; any other character throws, with the whole input in
        // the message.
        if (index < 0) {
            throw new IllegalArgumentException("err input:".concat(input));
        }
        return index;
    }

    public static byte hexStringToByte(String s) {
        // The whole upper-cased string is searched for in the digit table, so "a" gives 10 and a
        // string not found there gives -1.
        return (byte) "0123456789ABCDEF".indexOf(s.toUpperCase());
    }
}
