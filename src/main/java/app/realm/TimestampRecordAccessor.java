/*
 * Getter and setter pairs for one stored door row: its id, place id, name, a device id string, the
 * reader id used for opening, the online state and three permission flags.
 */
package app.realm;

/**
 * Accessors of {@link records.TimestampRecord} (table DoorRealm),
 * named after the columns they read and write.
 */
public interface TimestampRecordAccessor {
    boolean isCanOpenRemote();
    void setPlaceId(long placeId);
    boolean isCanSetupPlace();
    long getReaderIdForOpen();
    String getDId();
    void setDId(String dId);
    void setOnline(boolean online);
    void setReaderIdForOpen(long readerIdForOpen);
    void setName(String name);
    String getName();
    long getId();
    long getPlaceId();
    boolean isCanChooseForOpen();
    void setId(long id);
    void setCanSetupPlace(boolean canSetupPlace);
    boolean isOnline();
    void setCanChooseForOpen(boolean canChooseForOpen);
    void setCanOpenRemote(boolean canOpenRemote);
}
