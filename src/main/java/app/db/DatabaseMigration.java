/*
 * Steps a stored Realm database forward, one schema version per block, until it reaches version 5.
 * Each block changes the dynamic schema and then increments oldVersion, so the next block runs in
 * the same call; a database at 0 passes through all five blocks in order. Blocks that create a
 * class first check that it is absent, and blocks that add fields skip a class that is missing, so
 * a schema already holding a class is left as it is.
 */
package app.db;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class DatabaseMigration implements RealmMigration {
  /**
   * Matches the last block, which takes version 4 to 5, so adding a step means raising this value
   * and adding a block after it.
   */
  public static final Integer schemaVersion = 5;

  /**
   * Upgrades the schema one version at a time, starting from the old version.
   */
  @Override
  public final void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    Log.e("++++++++++++++","MIGRATE DB OLD VERSION : "+oldVersion);
    Log.e("++++++++++++++","MIGRATE DB NEW VERSION : "+newVersion);
    Log.e("++++++++++++++","MIGRATE DB VERSION : "+schemaVersion);
    RealmSchema schema = realm.getSchema();
    // 0 → 1: creates the credential class with token as its primary key, so tokens must be unique.
    if (oldVersion == 0L) {
      if (!schema.contains("SmartlockCredentialRealm")) {
        RealmObjectSchema object = schema.create("SmartlockCredentialRealm");
        object.addField("mac", String.class);
        object.addField("token", String.class, FieldAttribute.PRIMARY_KEY);
        object.addField("dateType", Integer.class);
        object.addField("weekdays", Integer.class);
        object.addField("startHour", Integer.class);
        object.addField("endHour", Integer.class);
        object.addField("startMinutes", Integer.class);
        object.addField("endMinutes", Integer.class);
        object.addField("startUnixTimestamp", Integer.class);
        object.addField("endUnixTimestamp", Integer.class);
      }
      // The increment stands in for a return, so that, for example, a database at 1 runs the
      // blocks for 1, 2, 3 and 4 in one call.
      ++oldVersion;
    }

    // 1 → 2: isOneTime is a boxed Boolean field, so rows that already exist hold null for it.
    if (oldVersion == 1L) {
      if (schema.contains("SmartlockCredentialRealm")) {
        RealmObjectSchema object = schema.get("SmartlockCredentialRealm");
        object.addField("isOneTime", Boolean.class);
      }
      ++oldVersion;
    }

    // 2 → 3: the resend class is keyed by a timestamp string, so two commands stored with the same
    // timestamp string cannot coexist.
    if (oldVersion == 2L) {
      if (!schema.contains("ResendCommandRealm")) {
        RealmObjectSchema object = schema.create("ResendCommandRealm");
        object.addField("timestamp", String.class, FieldAttribute.PRIMARY_KEY);
        object.addField("attempts", String.class);
        object.addField("type", Integer.class);
        object.addField("macAddress", String.class);
        object.addField("field1", String.class);
        object.addField("field2", String.class);
        object.addField("field3", String.class);
        object.addField("field4", String.class);
        object.addField("field5", String.class);
        object.addField("field6", String.class);
        object.addField("field7", String.class);
        object.addField("field8", String.class);
        object.addField("field9", String.class);
        object.addField("field10", String.class);
        object.addField("field11", String.class);
        object.addField("field12", String.class);
        object.addField("field13", String.class);
        object.addField("field14", String.class);
        object.addField("field15", String.class);
        object.addField("field16", String.class);
      }
      ++oldVersion;
    }

    // 3 → 4: adds two more string payload columns to the resend class.
    if (oldVersion == 3L) {
      if (schema.contains("ResendCommandRealm")) {
        RealmObjectSchema object = schema.get("ResendCommandRealm");
        object.addField("field17", String.class);
        object.addField("field18", String.class);
      }
      ++oldVersion;
    }

    // 4 → 5: the last step has no increment, so a later step from 5 must add one here before its
    // own block.
    if(oldVersion == 4L){
      if (!schema.contains("EkeyBlackListRealm")) {
        RealmObjectSchema object = schema.create("EkeyBlackListRealm");
        object.addField("token", String.class, FieldAttribute.PRIMARY_KEY);
      }
    }
  }

  /**
   * The class holds no state, so every instance compares equal, and the fixed hash keeps hashCode
   * consistent with that.
   */
  @Override
  public final boolean equals(Object obj) {
    return obj instanceof DatabaseMigration;
  }

  @Override
  public final int hashCode() {
    return 37;
  }
}
