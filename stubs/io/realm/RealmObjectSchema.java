/*
 * Stand-in for Realm (io.realm), whose native code cannot load on the JVM: one class of a
 * DynamicRealm's schema, its fields by name and its primary key. The dynamic realm holds no
 * objects, so transform has nothing to visit.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    /** Applied by transform to each object of the class. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final String className;
    /** Field name to its type: a Java class, or the RealmObjectSchema a list field links to. */
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private final Map<String, Boolean> required = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public Set<String> getFieldNames() {
        return fields.keySet();
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    public String getPrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        return primaryKey;
    }

    public boolean isRequired(String fieldName) {
        checkFieldExists(fieldName);
        return required.get(fieldName);
    }

    /**
     * Here any Class is accepted as a field type, and a name is only checked for being null or
     * empty. Realm also rejects unsupported field types and names that contain a dot or are too
     * long.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNewField(fieldName);
        boolean isRequired = fieldType.isPrimitive();
        boolean isPrimaryKey = false;
        for (FieldAttribute attribute : attributes) {
            isRequired |= attribute == FieldAttribute.REQUIRED;
            isPrimaryKey |= attribute == FieldAttribute.PRIMARY_KEY;
        }
        if (isPrimaryKey && primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key.");
        }
        fields.put(fieldName, fieldType);
        required.put(fieldName, isRequired);
        if (isPrimaryKey) {
            primaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkNewField(fieldName);
        if (objectSchema == null) {
            throw new IllegalArgumentException("A non-null RealmObjectSchema must be provided");
        }
        fields.put(fieldName, objectSchema);
        required.put(fieldName, false);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkFieldExists(fieldName);
        fields.remove(fieldName);
        required.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean isRequired) {
        checkFieldExists(fieldName);
        required.put(fieldName, isRequired);
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        return setRequired(fieldName, !nullable);
    }

    /**
     * Here the field's type is not checked. Realm refuses a field whose type cannot be a primary
     * key, and it indexes the field it accepts.
     */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkFieldExists(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key.");
        }
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        primaryKey = null;
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        return this;
    }

    private void checkNewField(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }

    private void checkFieldExists(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }
}
