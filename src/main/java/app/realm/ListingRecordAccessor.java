/*
 * Declares getters and setters for an area group inside a created invite. Every scalar column is
 * boxed, so each can be null, including deletedAt and the three flags.
 */
package app.realm;

import io.realm.RealmList;
import records.StatusRecord;

/**
 * Accessors of {@link records.ListingRecord} (table CreatedInviteAreaGroupRealm),
 * named after the columns they read and write.
 */
public interface ListingRecordAccessor {
    void setAreaDefault(Boolean areaDefault);
    void setBlockCredentialSharing(Boolean blockCredentialSharing);
    Boolean isAreaDefault();
    /**
     * The group's areas, each a StatusRecord.
     */
    RealmList<StatusRecord> getAreas();
    void setName(String name);
    String getName();
    Integer getId();
    String getAlias();
    void setId(Integer id);
    Boolean isBlockCredentialSharing();
    void setAreas(RealmList<StatusRecord> areas);
    void setAlias(String alias);
    /**
     * A Long that stays null when no value has been set.
     */
    void setDeletedAt(Long deletedAt);
    void setDashboardMonitoring(Boolean dashboardMonitoring);
    Boolean isDashboardMonitoring();
    Long getDeletedAt();
}
