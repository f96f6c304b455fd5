package digest;

import java.io.IOException;
import java.io.OutputStream;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.digests.SHA1Digest;

/**
 * Write-only sink: bytes go to the digest and are not kept anywhere else.
 */
public final class DigestOutputStream
        extends OutputStream {

    public final Digest digest;

    /**
     * Initialise a digest stream for writing.
     *
     * @param digest the digest updated with all bytes written.
     */
    public DigestOutputStream(SHA1Digest digest) {
        this.digest = digest;
    }

    /**
     * add the contents of the passed in byte array to the digest.
     *
     * @param buf data to be digested.
     * @param off offset into buf to start digesting from.
     * @param len number of bytes of buf to digest.
     * @throws IOException e
     */
    public final void write(byte[] buf, int off, int len)
            throws IOException {
        digest.update(buf, off, len);
    }

    /**
     * add the passed in byte to the digest.
     *
     * @param b data to be digested.
     * @throws IOException e
     */
    public final void write(int b)
            throws IOException {
        // Only the low 8 bits are digested, as OutputStream.write(int) defines. For example, 0x1FF
        // digests 0xFF.
        digest.update((byte) b);
    }
}
