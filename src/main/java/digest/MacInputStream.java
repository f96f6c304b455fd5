package digest;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

import org.spongycastle.crypto.Mac;
import org.spongycastle.crypto.macs.HMac;

/**
 * Passes reads through unchanged and feeds every byte read into the MAC.
 */
public final class MacInputStream
        extends FilterInputStream {

    public final Mac mac;

    /**
     * Create an InputStream which updates the MAC with the data it reads.
     *
     * @param in the input stream to be filtered.
     * @param mac the mac used to calculate the MAC.
     */
    public MacInputStream(DataInputStream in, HMac mac) {
        super(in);
        this.mac = mac;
    }

    /**
     * Read a byte of data updating the MAC with the byte read.
     *
     * @return the byte read.
     * @throws IOException e
     */
    public final int read()
            throws IOException {
        int b = in.read();

        // -1 marks end of stream and is not added to the MAC.
        if (b >= 0)
            mac.update((byte) b);

        return b;
    }

    /**
     * Read bytes of data updating the MAC with the bytes read.
     *
     * @return the number of bytes actually read.
     * @throws IOException e
     */
    public final int read(byte[] b, int off, int len)
            throws IOException {
        int bytesRead = in.read(b, off, len);

        // A read of 0 bytes updates the MAC with nothing. -1 at end of stream is skipped.
        if (bytesRead >= 0)
            mac.update(b, off, bytesRead);

        return bytesRead;
    }
}
