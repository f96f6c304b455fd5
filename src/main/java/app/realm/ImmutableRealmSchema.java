/*
 * Read-only schema view: create and remove always throw UnsupportedOperationException, and get
 * resolves a class name to a ReadOnlyRealmEntry built from the realm's table and a column key.
 * Column keys come from a two-level cache, keyed first by class name and then by model class, and
 * filled on demand from the model mapping. getSchemas calls get once per model class.
 */
package app.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import meta.ColumnKey;
import meta.ColumnKeyCache;
import meta.ModelMapping;

public final class ImmutableRealmSchema extends BaseSchema
{
    protected ImmutableRealmSchema()
    {
        super(null, null);
    }

    @Override
    public RealmEntry create(String className)
    {
        throw new UnsupportedOperationException(IMMUTABLE_MSG);
    }

    @Override
    public RealmEntry get(String className)
    {
        // The name is checked before any lookup. A class with no table yields null rather than an
        // exception.
        BaseSchema.checkClassName(className);
        final String tableName = Table.s(className);
        final io.realm.a_2 realm = this.realm;

        if (realm.h.hasTable(tableName))
        {
            final Table table = realm.h.getTable(tableName);

            ColumnKey columnKey = null;
            final ColumnKeyCache columnKeys = columnKeyCache;
            
            // The key cache must exist before lookups; without it this throws
            // IllegalStateException even when the table exists.
            if (columnKeys != null)
            {
                HashMap colKeysMap = columnKeys.byName;
                columnKey = (ColumnKey) colKeysMap.get(className);
                
                // On a name miss, the model classes are scanned for the one mapped to this name.
                // Its per-class key is reused or created, then also stored under the name, so the
                // next call for the same name hits directly.
                if (columnKey == null)
                {
                    ModelMapping modelMapping = columnKeys.modelMapping;
                    
                    for (Object candidate : modelMapping.modelClasses())
                    {
                        Class modelClass = (Class) candidate;
                        if (modelMapping.className(modelClass).equals(className))
                        {
                            ConcurrentHashMap classKeysMap = columnKeys.byClass;
                            columnKey = (ColumnKey) classKeysMap.get(modelClass);
                            
                            if (columnKey == null)
                            {
                                columnKey = modelMapping.createColumnKey(modelClass, columnKeys.schemaInfo);

                                classKeysMap.put(modelClass, columnKey);
                            }
                            colKeysMap.put(className, columnKey);

                            break;
                        }
                    }
                }
            }
            else
            {
                throw new IllegalStateException("Attempt to use column key before set.");
            }

            // A table with no matching model class ends here with a RealmException.
            if (columnKey == null)
            {
                String message = String.format(Locale.US,
                        "'%s' doesn't exist in current schema.", className);

                throw new RealmException(message);
            }

            return new ReadOnlyRealmEntry(realm, table, columnKey);
        }

        return null;
    }

    @Override
    public void remove(String className)
    {
        throw new UnsupportedOperationException(IMMUTABLE_MSG);
    }

    private static final String IMMUTABLE_MSG = "This 'RealmSchema' is immutable. Please use 'DynamicRealm.getSchema() to get a mutable instance.";

    public LinkedHashSet<RealmEntry> getSchemas()
    {
        final ModelMapping modelMapping = realm.d.j;
        final Set modelClasses = modelMapping.modelClasses();

        // Sized to the class count and kept in insertion order. A class whose table is missing
        // adds a null element, at most once.
        final LinkedHashSet<RealmEntry> schemaSet = new LinkedHashSet<RealmEntry>(modelClasses.size());
        
        for (Class clazz : (Set<Class>) modelClasses)
        {
            schemaSet.add((RealmEntry) get(modelMapping.className(clazz)));
        }
        
        return schemaSet;
    }

}
