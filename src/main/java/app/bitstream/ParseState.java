/*
 * Immutable search state for choosing a cheap bit encoding: it holds the current mode, a count of
 * pending literal bytes, the running bit cost and the newest op of a parent-linked chain.
 * withLiteral, withShift and withMatch each return a new state with ops and cost added; pending
 * literals become one ByteRangeOp only through closeBytes. Costs come from ModeTables, whose shift
 * entries pack the bit count high and the code low.
 */
package app.bitstream;

public final class ParseState {
    public static final ParseState INITIAL = new ParseState(EncodeOp.EMPTY, 0, 0, 0);

    public final EncodeOp op;
    public final int bitCost;
    public final int mode;
    public final int bytes;

    public ParseState(EncodeOp op, int mode, int bytes, int bitCost) {
        this.op = op;
        this.mode = mode;
        this.bytes = bytes;
        this.bitCost = bitCost;
    }

    /**
     * pos is the index of the byte being added; from mode 4 or 2 the state first shifts to mode 0
     * using that table's packed entry.
     */
    public final ParseState withLiteral(int pos) {
        EncodeOp nestOp = op;
        int nestMode = mode;
        int addCost = bitCost;
        if (nestMode == 4 || nestMode == 2) {
            int shiftType = 0;
            // table entries pack the bit count in the high 16 bits and the code in the low 16 bits
            int shiftAmount = ModeTables.shiftCosts[nestMode][shiftType];
            int shiftCost = shiftAmount >> Short.SIZE;
            nestOp = new BitsOp(nestOp, shiftAmount & 0xffff, shiftCost);
            addCost += shiftCost;
            nestMode = shiftType;
        }
        int byteCost = 8;
        int byteCount = bytes;
        // A byte costs 8 bits plus 10 for a length header at pending counts 0 and 31, and 1 at 62,
        // following ByteRangeOp's switch to a 16-bit length; e.g. the 32nd byte costs 18.
        if (byteCount == 0 || byteCount == 31) {
            byteCost += 10;
        } else if (byteCount == 62) {
            byteCost += 1;
        }
        ParseState next = new ParseState(nestOp, nestMode, byteCount + 1, addCost + byteCost);
        // At 2078 pending bytes the run is closed; pos + 1 gives offset pos - 2077, the first
        // pending byte.
        if (next.bytes == 2078) {
            return next.closeBytes(pos + 1);
        }
        return next;
    }

    public final ParseState closeBytes(int pos) {
        // With nothing pending there is no op to add, so the same state is returned.
        if (bytes == 0) {
            return this;
        }

        return new ParseState(new ByteRangeOp(op, pos - bytes, bytes), mode, 0, bitCost);
    }

    public final boolean canTransitionTo(ParseState next) {
        // True when this state, plus the shift into next's mode, costs no more than next; unless
        // next has no pending bytes or this has some but no more than next, 10 header bits are
        // added to this side.
        int finalCost = bitCost + (ModeTables.shiftCosts[mode][next.mode] >> Short.SIZE);
        if (next.bytes <= 0 || (bytes != 0 && bytes <= next.bytes)) {
            return finalCost <= next.bitCost;
        }

        return finalCost + 10 <= next.bitCost;
    }

    public final ParseState withShift(int shiftMode, int value) {
        EncodeOp nextOp = op;
        int addCost = bitCost;
        if (shiftMode != mode) {
            int shiftAmount = ModeTables.shiftCosts[mode][shiftMode];
            int shiftCost = shiftAmount >> Short.SIZE;
            nextOp = new BitsOp(nextOp, shiftAmount & 0xffff, shiftCost);
            addCost += shiftCost;
        }
        // Mode 2 values take 4 bits and others 5; pending bytes reset to 0, so closeBytes must
        // come first to keep them in the chain.
        int shiftBits = shiftMode == 2? 4: 5;
        nextOp = new BitsOp(nextOp, value, shiftBits);
        return new ParseState(nextOp, shiftMode, 0, addCost + shiftBits);
    }

    /**
     * Adds the table code for the match in 4 or 5 bits and the length in 5, keeping the mode; e.g.
     * mode 0 adds 10 bits.
     */
    public final ParseState withMatch(int code, int matchLength) {
        int shiftBits = mode == 2? 4: 5;
        int codeBits = ModeTables.codeCosts[mode][code];
        EncodeOp nextOp = new BitsOp(op, codeBits, shiftBits);
        nextOp = new BitsOp(nextOp, matchLength, 5);
        return new ParseState(nextOp, mode, 0, bitCost + shiftBits + 5);
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.modeNames[mode], bitCost, bytes);
    }
}
