package app.realm;

/**
 * Accessors of {@link records.CountRecord} (table IntegrationAreaRealm),
 * named after the columns they read and write.
 */
public interface CountRecordAccessor {
    void setIntegrationType(int integrationType);
    void setAreaName(String areaName);
    String getAreaName();
    long getId();
    void setId(long id);
    int getIntegrationType();
}
