/*
 * Declares accessor pairs for primitive size, ready and loaded values, a nullable Long stamp, a
 * name and a ModelList of CounterRecord items.
 */
package app.realm;

import records.CounterRecord;

public interface ListBackedAccessor
{
    void setSize(long size);
    boolean isReady();
    ModelList<CounterRecord> getItems();
    boolean isLoaded();
    void setName(String name);
    String getName();
    void setLoaded(boolean loaded);
    Long getStamp();
    long getSize();
    void setItems(ModelList<CounterRecord> items);
    void setStamp(Long value);
    void setReady(boolean ready);
}
