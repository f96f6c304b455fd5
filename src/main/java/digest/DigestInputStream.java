package digest;

import java.io.FilterInputStream;
import java.io.IOException;

import javax.crypto.CipherInputStream;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.digests.SHA1Digest;

/**
 * Passes reads through unchanged and feeds every byte read into the digest, so the digest covers
 * exactly the bytes consumed.
 */
public final class DigestInputStream
        extends FilterInputStream {

    public final Digest digest;

    /**
     * Create an InputStream which updates the digest with the data it reads.
     *
     * @param in the input stream to be filtered.
     * @param digest the digest updated with the data read.
     */
    public DigestInputStream(CipherInputStream  in, SHA1Digest digest) {
        super(in);
        this.digest = digest;
    }

    /**
     * Read a byte of data updating the digest with the byte read.
     *
     * @return the byte read.
     * @throws IOException e
     */
    public final int read()
            throws IOException {
        int b = in.read();

        // -1 marks end of stream and is not digested.
        if (b >= 0)
            digest.update((byte) b);

        return b;
    }

    /**
     * Read bytes of data updating the digest with the bytes read.
     *
     * @return the number of bytes actually read.
     * @throws IOException e
     */
    public final int read(byte[] b, int off, int len)
            throws IOException {
        int bytesRead = in.read(b, off, len);

        // Only the bytesRead bytes actually filled are digested. A result of -1 or 0 leaves the
        // digest unchanged.
        if (bytesRead > 0)
            digest.update(b, off, bytesRead);


        return bytesRead;
    }
}
