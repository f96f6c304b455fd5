/*
 * Getter and setter pairs for one stored place row: its id, position, name, subtitle, note, token,
 * a user id, several boolean flags and a linked list of group rows.
 */
package app.realm;

import io.realm.RealmList;
import records.TimedRecord;

/**
 * Accessors of {@link records.PlaceRealm} (table PlaceRealm),
 * named after the columns they read and write.
 */
public interface Profile2Accessor {
    void setPlaceId(long placeId);
    int getPosition();
    void setPosition(int position);
    void setVisible(boolean visible);
    /**
     * ReservationListPresenter asks only places whose token is non-null, and sends this token in
     * each reservation request.
     */
    String getToken();
    void setItems(RealmList<TimedRecord> items);
    String getSubtitle();
    boolean isVisible();
    void setSubtitle(String subtitle);
    boolean isEnabled();
    void setName(String name);
    boolean isSelected();
    String getName();
    void setReady(boolean ready);
    void setDeleted(boolean deleted);
    RealmList<TimedRecord> getItems();
    boolean isDeleted();
    void setToken(String token);
    void setTtlockUserId(String ttlockUserId);
    long getPlaceId();
    void setFlagged(boolean flagged);
    String getTtlockUserId();
    void setNote(String note);
    String getNote();
    boolean isFlagged();
    boolean isReady();
    void setSelected(boolean selected);
    void setEnabled(boolean enabled);
}
