/*
 * Emits a run of input bytes taken from data at offset, with length headers placed among the raw
 * 8-bit bytes.
 */
package app.bitstream;

import bits.BitWriter;

public final class ByteRangeOp extends EncodeOp {
    public final short offset;
    public final short length;

    public ByteRangeOp(EncodeOp parent, int offset, int length) {
        super(parent);
        this.offset = (short) offset;
        this.length = (short) length;
    }

    @Override
    public final void write(BitWriter writer, byte[] data) {
        for (int i = 0; i < length; i++) {
            // a length header precedes the first byte and, for runs up to 62 bytes, the 32nd byte
            if (i == 0 || (i == 31 && length <= 62)) {
                writer.writeBits(31, 5);
                // Runs over 62 bytes get only one header, 31 and then length - 31 in 16 bits, e.g.
                // 100 bytes writes 31 then 69.
                if (length > 62) {
                    writer.writeBits(length - 31, 16);
                } else if (i == 0) {
                    writer.writeBits(Math.min(length, 31), 5);
                } else {
                    // For 40 bytes the first header is 31,31 and the second, before byte index 31,
                    // is 31,9, so each header costs 10 bits.
                    writer.writeBits(length - 31, 5);
                }
            }
            writer.writeBits(data[offset + i], 8);
        }
    }

    @Override
    public String toString() {
        return "<" + offset + "::" + (offset + length - 1) + ">";
    }
}
