/*
 * Getter and setter pairs for one stored invite row: guest name, email and photo, the responsible
 * person, place and group ids, a label, a date type, a times string and several delivery and
 * status flags.
 */
package app.realm;

/**
 * Accessors of {@link records.InviteRealm} (table InviteRealm),
 * named after the columns they read and write.
 */
public interface SubjectAccessor {
    boolean isToSendPassword();
    void setPlaceId(long placeId);
    /**
     * The id is a boxed Long and may be null, unlike the primitive place and group ids, which
     * default to zero.
     */
    Long getId();
    void setName(String name);
    void setToSendPassword(boolean toSendPassword);
    String getObservation();
    void setInviteCreatedByUser(boolean inviteCreatedByUser);
    void setCard(boolean card);
    String getResponsibleName();
    void setTimesString(String timesString);
    String getPhotoUrl();
    int getLabelId();
    void setLabelId(int labelId);
    void setResponsibleEmail(String responsibleEmail);
    void setDateType(int dateType);
    String getResponsibleEmail();
    String getTimesString();
    void setPhotoUrl(String photoUrl);
    void setGroupId(long groupId);
    long getPlaceId();
    long getGroupId();
    void setId(Long id);
    void setEmail(String email);
    boolean isPending();
    String getEmail();
    boolean isCard();
    boolean isToSendNotification();
    void setObservation(String observation);
    void setPending(boolean pending);
    void setToSendNotification(boolean toSendNotification);
    boolean isInviteCreatedByUser();
    int getDateType();
    void setResponsibleName(String responsibleName);
    String getName();
}
