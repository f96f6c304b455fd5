/*
 * Stand-in for Realm (io.realm), whose native code cannot load on the JVM: an in-memory object
 * store with only the members this app calls. A query is a list of field-equals-value conditions,
 * all of which an object must meet. A field is named by its Java name, by its @RealmField name, or
 * by its snake_case column name when the Java field is the camelCase form.
 */
package io.realm;

import io.realm.annotations.RealmField;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<E> found = new ArrayList<>();
        for (Object object : realm.objects(clazz)) {
            if (accepts(object)) {
                found.add(clazz.cast(object));
            }
        }
        return new RealmResults<>(realm, found);
    }

    /** @return the first stored object that meets the conditions, or null if there is none. */
    public E findFirst() {
        realm.checkIfValid();
        for (Object object : realm.objects(clazz)) {
            if (accepts(object)) {
                return clazz.cast(object);
            }
        }
        return null;
    }

    /**
     * @return the highest value of a numeric field among the objects that meet the conditions, as a
     * Long for whole numbers, or null if there are no such objects.
     */
    public Number max(String fieldName) {
        realm.checkIfValid();
        Field field = field(fieldName);
        Number max = null;
        for (Object object : realm.objects(clazz)) {
            if (accepts(object)) {
                Object value = Realm.read(field, object);
                if (value instanceof Number && (max == null || compare((Number) value, max) > 0)) {
                    max = (Number) value;
                }
            }
        }
        if (max == null) {
            return null;
        }
        return max instanceof Double || max instanceof Float ? (Number) max.doubleValue() : (Number) max.longValue();
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        fields.add(field(fieldName));
        values.add(value);
        return this;
    }

    private boolean accepts(Object object) {
        for (int i = 0; i < fields.size(); i++) {
            if (!matches(Realm.read(fields.get(i), object), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** Equality as a query sees it: whole numbers of any width compare by value. */
    static boolean matches(Object stored, Object value) {
        if (stored == null || value == null) {
            return stored == value;
        }
        if (stored instanceof Number && value instanceof Number) {
            return compare((Number) stored, (Number) value) == 0;
        }
        return stored.equals(value);
    }

    private static int compare(Number a, Number b) {
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }

    private Field field(String fieldName) {
        String camel = toCamelCase(fieldName);
        Field byCamel = null;
        for (Field field : Realm.fields(clazz)) {
            RealmField column = field.getAnnotation(RealmField.class);
            if (field.getName().equals(fieldName)
                    || (column != null && (fieldName.equals(column.value()) || fieldName.equals(column.name())))) {
                return field;
            }
            if (field.getName().equals(camel)) {
                byCamel = field;
            }
        }
        if (byCamel != null) {
            return byCamel;
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    private static String toCamelCase(String name) {
        StringBuilder builder = new StringBuilder();
        boolean upper = false;
        for (char c : name.toCharArray()) {
            if (c == '_') {
                upper = builder.length() > 0;
            } else {
                builder.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return builder.toString();
    }
}
