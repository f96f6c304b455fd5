package compat;

/**
 * Utility class that probes for {@link Throwable#getSuppressed()}.
 */
public final class SuppressedSupport {

    public static final int SUPPRESSED_FLAG;

    static {
        int flag = 0;
        // Any Throwable from the lookup is swallowed, so the class still loads when the method is
        // absent.
        try {
            // We need to reflect as on older versions of Java the method is not in Throwable so referencing it would
            // result in a NoSuchMethodError.
            Throwable.class.getMethod("getSuppressed");
            flag = 1;
        } catch (Throwable ignore) { }
        SUPPRESSED_FLAG = flag;
    }
}
