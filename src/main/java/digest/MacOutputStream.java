package digest;

import java.io.IOException;
import java.io.OutputStream;

import org.spongycastle.crypto.Mac;
import org.spongycastle.crypto.macs.HMac;

/**
 * Write-only sink: bytes go to the MAC and are not kept anywhere else.
 */
public final class MacOutputStream
        extends OutputStream {

    public final Mac mac;

    /**
     * Initialise a MAC stream for writing.
     *
     * @param mac the Mac to use for MAC generation.
     */
    public MacOutputStream(HMac mac) {
        this.mac = mac;
    }

    /**
     * add the passed in byte to the MAC.
     *
     * @param b data to be MACed.
     * @throws IOException e
     */
    public final void write(int b)
            throws IOException {
        // Only the low 8 bits of b reach the MAC.
        mac.update((byte) b);
    }

    /**
     * add the contents of the passed in byte array to the MAC.
     *
     * @param buf data to be MACed.
     * @param off offset into buf to start MACing from.
     * @param len number of bytes of buf to MAC.
     * @throws IOException e
     */
    public final void write(byte[] buf, int off, int len)
            throws IOException {
        mac.update(buf, off, len);
    }
}
