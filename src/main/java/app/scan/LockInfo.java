/*
 * Scan result with address, name and serial; equals compares serial alone and ignores address and
 * name.
 */
package app.scan;

public final class LockInfo {

    public String address;
    public String name;
    public String serial;

    {
        address = null;
        name = null;
        serial = null;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LockInfo) && ((LockInfo) obj).serial.equals(serial);
    }
}
