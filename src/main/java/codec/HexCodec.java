package codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.spongycastle.util.encoders.DecoderException;
import org.spongycastle.util.encoders.EncoderException;

/**
 * Hex encoding and decoding through HexTable. Failures surface as DecoderException or
 * EncoderException.
 */
public final class HexCodec {

    public static final HexTable hexTables = new HexTable();

    /**
     * decode Hex string to Byte Array data - whitespace will be ignored.
     * 
     * @return a byte array representing the decoded data.
     */
    public static byte[] decode(String data)
    {

        // Empty or all-ignorable input skips the loop and yields an empty array.
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try
        {
            int end;
            // drop trailing ignorable characters
            for (end = data.length(); end > 0; end--)
            {
                if (!HexTable.isIgnored(data.charAt(end - 1)))
                {
                    break;
                }
            }

            byte[] decodingTable = hexTables.decodingTable;
            int i = 0;

            while (i < end)
            {
                while (i < end && HexTable.isIgnored(data.charAt(i)))
                {
                    i++;
                }
                byte b1 = decodingTable[data.charAt(i++)];

                while (i < end && HexTable.isIgnored(data.charAt(i)))
                {
                    i++;
                }
                byte b2 = decodingTable[data.charAt(i++)];

                // A negative table entry in either character rejects the pair.
                if ((b1 | b2) < 0)
                {
                    throw new IOException("invalid characters encountered in Hex string");
                }

                // The first character gives the high nibble. For example, b1=0xA and b2=0x3 give
                // 0xA3.
                int c1 = (b1 << 4) | (b2);
                bOut.write(c1);
            }

            return bOut.toByteArray();
        }
        catch (Exception e)
        {
            throw new DecoderException("exception decoding Hex string: " + e.getMessage(), e);
        }
    }

    /**
     * encode the input data producing a Hex encoded byte array.
     *
     * @return a byte array containing the Hex encoded data.
     */
    public static byte[] encodeRange(int off, byte[] data, int len)
    {

        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try
        {
            // Encodes data[off, off+len). Output is two table characters per byte, so 2*len bytes.
            for (int i = off; i < (off + len); i++)
            {

                // Masking stops sign extension: byte -1 becomes 255, so v>>>4 and v&0xf are both
                // within 0..15. For example, 0x3C gives entries 3 and 12.
                int v = data[i] & 0xff;
                byte[] encodingTable = hexTables.encodingTable;
                bOut.write(encodingTable[v >>> 4]);
                bOut.write(encodingTable[v & 0xf]);
            }
            return bOut.toByteArray();
        }
        catch (Exception e)
        {
            throw new EncoderException("exception encoding Hex string: " + e.getMessage(), e);
        }
    }

    /**
     * encode the input data producing a Hex encoded byte array.
     *
     * @return a byte array containing the Hex encoded data.
     */
    public static byte[] encode(byte[] data)
    {
        // Encodes the whole array.
        return encodeRange(0, data, data.length);
    }
}
