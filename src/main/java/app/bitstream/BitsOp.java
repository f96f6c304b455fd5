/*
 * Writes a fixed bit field: the low width bits of value go to the writer, and toString shows them
 * as a width-digit binary string.
 */
package app.bitstream;

import bits.BitWriter;

public final class BitsOp extends EncodeOp {
    public final short value;
    public final short width;

    public BitsOp(EncodeOp parent, int value, int width) {
        super(parent);
        this.value = (short) value;
        this.width = (short) width;
    }

    @Override
    public final void write(BitWriter writer, byte[] data) {
        writer.writeBits(value, width);
    }

    @Override
    public String toString() {
        // Setting bit width and then dropping the first character keeps leading zeros, e.g. value
        // 5 width 4 gives 10101, shown as <0101>; width 0 gives <>.
        return "<" + Integer.toBinaryString(1 << width | (value & ((1 << width) -1)) | (1 << width)).substring(1) + ">";
    }
}
