package app.realm;

/**
 * Accessors of {@link records.SmartlockBindKeyRealm} (table SmartlockBindKeyRealm),
 * named after the columns they read and write.
 */
public interface NamePairAccessor {
    String getMac();
    void setMac(String mac);
    void setBindKey(String bindKey);
    String getBindKey();
}
