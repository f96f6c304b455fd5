/*
 * Decodes a base64 string into bytes and drops trailing spaces, tabs and line breaks. The main
 * loop reads groups of four characters through Base64Table.nextI, stopping before the final four
 * characters. Those last four may carry '=' padding, so they are decoded separately. A negative
 * entry in the shared decoding table marks an invalid character. Any error, including index errors
 * on short input, is rethrown as a DecoderException.
 */
package codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.spongycastle.util.encoders.DecoderException;

public final class Base64Decoder {

    public static final Base64Table tables = new Base64Table();

    /**
     * decode the base 64 encoded String data - whitespace will be ignored.
     * 
     * @return a byte array representing the decoded data.
     */
    public static byte[] decode(String data)
    {
        // This is only a capacity hint: four characters yield at most three bytes, so 8 characters
        // reserve 6.
        int           len = data.length() / 4 * 3;
        ByteArrayOutputStream bOut = new ByteArrayOutputStream(len);

        try
        {
            int           end;
            // drop trailing whitespace
            for (end = data.length(); end > 0; end--)
            {
                // Only these four characters count as trailing whitespace.
                char c = data.charAt(end - 1);
                if (c != '\n' && c != '\r' && c != '\t' && c != ' ')
                {
                    break;
                }
            }

            // the last four characters are handled separately as they may hold padding
            int           finish = end - 4;
            byte[]        decodingTable = tables.decodingTable;
            int           i = Base64Table.nextI(0, finish, data);

            while (i < finish)
            {
                byte b1 = decodingTable[data.charAt(i)];
                i = Base64Table.nextI(i + 1, finish, data);
                byte b2 = decodingTable[data.charAt(i)];
                i = Base64Table.nextI(i + 1, finish, data);
                byte b3 = decodingTable[data.charAt(i)];
                i = Base64Table.nextI(i + 1, finish, data);
                byte b4 = decodingTable[data.charAt(i)];

                // An OR of bytes is negative only if at least one of them has its sign bit set, so
                // one check covers all four values.
                if ((b1 | b2 | b3 | b4) < 0)
                {
                    throw new IOException(
                            "invalid characters encountered in base64 data");
                }

                // Each character carries six bits. With sextets 19, 22, 5 and 46, c1 = 76|1 = 77,
                // c2 = 352|1 = 353 and c3 = 320|46 = 366. write keeps only the low 8 bits, giving
                // 77, 97 and 110.
                int c1 = (b1 << 2) | (b2 >> 4);
                bOut.write(c1);

                int c2 = (b2 << 4) | (b3 >> 2);
                bOut.write(c2);

                int c3 = (b3 << 6) | b4;
                bOut.write(c3);

                i = Base64Table.nextI(i + 1, finish, data);
            }

            // With fewer than four meaningful characters, finish is negative, and an index
            // exception arises here at the latest, which the catch wraps.
            char ch1 = data.charAt(finish);
            char ch2 = data.charAt(end - 3);
            char ch3 = data.charAt(end - 2);
            char ch4 = data.charAt(end - 1);

            // A group ending in "==" holds one byte, since its third character is '='.
            if (ch3 == '=')
            {
                byte b1 = decodingTable[ch1];
                byte b2 = decodingTable[ch2];

                if ((b1 | b2) < 0)
                {
                    throw new IOException("invalid characters encountered at end of base64 data");
                }

                int c1 = (b1 << 2) | (b2 >> 4);
                bOut.write(c1);
            }
            else if (ch4 == '=')
            {
                byte b1 = decodingTable[ch1];
                byte b2 = decodingTable[ch2];
                byte b3 = decodingTable[ch3];

                if ((b1 | b2 | b3) < 0)
                {
                    throw new IOException("invalid characters encountered at end of base64 data");
                }

                int c1 = (b1 << 2) | (b2 >> 4);
                bOut.write(c1);

                int c2 = (b2 << 4) | (b3 >> 2);
                bOut.write(c2);
            }
            else
            {
                byte b1 = decodingTable[ch1];
                byte b2 = decodingTable[ch2];
                byte b3 = decodingTable[ch3];
                byte b4 = decodingTable[ch4];

                if ((b1 | b2 | b3 | b4) < 0)
                {
                    throw new IOException("invalid characters encountered at end of base64 data");
                }

                int c1 = (b1 << 2) | (b2 >> 4);
                bOut.write(c1);
                int c2 = (b2 << 4) | (b3 >> 2);
                bOut.write(c2);
                int c3 = (b3 << 6) | b4;
                bOut.write(c3);
            }
        }
        catch (Exception e)
        {
            // Wraps the IOExceptions thrown above as well as any runtime error in one unchecked
            // exception type.
            throw new DecoderException("unable to decode base64 string: " + e.getMessage(), e);
        }

        return bOut.toByteArray();
    }
}
