/*
 * Stand-in for Realm (io.realm), whose native code cannot load on the JVM: an object of a
 * DynamicRealm, read and written by field name.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {
    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject() {
    }

    public boolean hasField(String fieldName) {
        return values.containsKey(fieldName);
    }

    public String getString(String fieldName) {
        Object value = values.get(fieldName);
        if (value != null && !(value instanceof String)) {
            throw new IllegalArgumentException("'" + fieldName + "' is not a 'STRING'.");
        }
        return (String) value;
    }

    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }
}
