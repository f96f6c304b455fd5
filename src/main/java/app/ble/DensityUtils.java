package app.ble;

import android.content.res.Resources;

import bluetooth.BleManager;

/**
 * Shared helpers: dp to pixel conversion for the screens, and the command frames written to the
 * MGK01 smartlock (service ffe0, characteristic ffe1). ApplicationApp hands it the BleManager at
 * start.
 */
public final class DensityUtils {

    public static DensityUtils instance;
    public static BleManager bleManager;
    public static boolean enabled = false;

    /** First byte of every smartlock frame. */
    public static final byte FRAME_START = (byte) 0xAA;

    public static synchronized DensityUtils prepare() {
        if (instance == null) {
            instance = new DensityUtils();
        }
        return instance;
    }

    /** Converts dp to whole pixels with the display density. */
    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Builds a smartlock frame: start byte, command, payload length, the payload, then a checksum
     * byte (the low 8 bits of the sum of all bytes before it).
     */
    public static byte[] encode(byte[] payload, byte command) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = FRAME_START;
        frame[1] = command;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i] & 0xff;
        }
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }
}
