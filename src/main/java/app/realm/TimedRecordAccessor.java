package app.realm;

import io.realm.RealmList;
import records.CounterRecord;

/**
 * Accessors of {@link records.TimedRecord} (table AreaGroupRealm),
 * named after the columns they read and write.
 */
public interface TimedRecordAccessor {
    void setId(long id);
    boolean isActive();
    RealmList<CounterRecord> getItems();
    boolean isReady();
    void setName(String name);
    String getName();
    void setActive(boolean active);
    Long getPlaceId();
    long getId();
    void setItems(RealmList<CounterRecord> items);
    void setPlaceId(Long placeId);
    void setReady(boolean ready);
}
