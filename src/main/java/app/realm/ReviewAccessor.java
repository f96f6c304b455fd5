package app.realm;

/**
 * Accessors of {@link records.SmartlockRealm} (table SmartlockRealm),
 * named after the columns they read and write.
 */
public interface ReviewAccessor {
    boolean isCanOpenRemote();
    void setPlaceId(long placeId);
    boolean isOnline();
    void setAlias(long alias);
    String getName();
    void setName(String name);
    void setCanSetupPlace(boolean canSetupPlace);
    void setDId(String dId);
    String getDId();
    void setBindKey(String bindKey);
    long getPlaceId();
    long getAlias();
    void setGatewayMac(String gatewayMac);
    void setOnline(boolean online);
    String getGatewayMac();
    String getBindKey();
    boolean isCanSetupPlace();
    void setCanOpenRemote(boolean canOpenRemote);
}
