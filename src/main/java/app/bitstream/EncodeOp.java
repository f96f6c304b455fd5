/*
 * Base of a chain of encoding steps, each linked to the step before it through parent.
 */
package app.bitstream;

import bits.BitWriter;

public abstract class EncodeOp {
    public final EncodeOp parent;

    public EncodeOp(EncodeOp parent) {
        this.parent = parent;
    }

    public abstract void write(BitWriter writer, byte[] data);

    public static final BitsOp EMPTY = new BitsOp(null, 0, 0);
}
