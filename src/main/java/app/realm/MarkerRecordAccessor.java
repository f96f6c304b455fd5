package app.realm;

/**
 * Accessors of {@link records.MarkerRecord} (table InviteEventRealm),
 * named after the columns they read and write.
 */
public interface MarkerRecordAccessor {
    void setResponsibleEmail(String responsibleEmail);
    void setEventId(long eventId);
    String getResponsibleEmail();
    boolean isPending();
    void setName(String name);
    String getName();
    long getId();
    void setPhotoUrl(String photoUrl);
    void setId(long id);
    void setPending(boolean pending);
    String getEmail();
    long getEventId();
    String getPhotoUrl();
    void setEmail(String email);
}
