/*
 * Lock scan result whose equals compares serial alone; address, model, name and type play no part.
 */
package app.scan;

public final class LockRecord {

    public String address;
    public String model;
    public String name;
    public String serial;
    public String type;

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LockRecord) && ((LockRecord) obj).serial.equals(serial);
    }
}
