package app.db;

import android.util.Log;

import app.realm.a0_2;
import app.realm.f_2;
import app.realm.k_2;
import app.realm.v_2;

import io.realm.FieldAttribute;

/**
 * Steps the schema up one version per block; each block moves oldVersion to the next version, so a
 * version-0 database runs every later block in one call.
 */
public final class DatabaseMigration implements v_2 {
  /**
   * The version reached after the last block (4 to 5).
   */
  public static final Integer schemaVersion = 5;

  /**
   * Upgrades the schema one version at a time, starting from the old version.
   */
  @Override
  public final void a(f_2 realm, long oldVersion, long newVersion) {
    Log.e("++++++++++++++","MIGRATE DB OLD VERSION : "+oldVersion);
    Log.e("++++++++++++++","MIGRATE DB NEW VERSION : "+newVersion);
    Log.e("++++++++++++++","MIGRATE DB VERSION : "+schemaVersion);
    k_2 schema = realm.x;
    // The existence check leaves an already-present table untouched, so a rerun does not fail on a
    // duplicate table.
    if (oldVersion == 0L) {
      if (!schema.b("SmartlockCredentialRealm")) {
        a0_2 object = schema.c("SmartlockCredentialRealm");
        object.a("mac", String.class);
        // token is the primary key, so two credentials with the same token cannot both be stored.
        object.a("token", String.class, FieldAttribute.PRIMARY_KEY);
        object.a("dateType", Integer.class);
        object.a("weekdays", Integer.class);
        object.a("startHour", Integer.class);
        object.a("endHour", Integer.class);
        object.a("startMinutes", Integer.class);
        object.a("endMinutes", Integer.class);
        object.a("startUnixTimestamp", Integer.class);
        object.a("endUnixTimestamp", Integer.class);
      }
      ++oldVersion;
    }

    // Must run after the version-0 block: isOneTime is added to the table that block creates.
    if (oldVersion == 1L) {
      if (schema.b("SmartlockCredentialRealm")) {
        a0_2 object = schema.d("SmartlockCredentialRealm");
        object.a("isOneTime", Boolean.class);
      }
      ++oldVersion;
    }

    if (oldVersion == 2L) {
      if (!schema.b("ResendCommandRealm")) {
        a0_2 object = schema.c("ResendCommandRealm");
        // timestamp, a String, is the primary key; two resend commands with the same timestamp
        // string collide.
        object.a("timestamp", String.class, FieldAttribute.PRIMARY_KEY);
        object.a("attempts", String.class);
        object.a("type", Integer.class);
        object.a("macAddress", String.class);
        object.a("field1", String.class);
        object.a("field2", String.class);
        object.a("field3", String.class);
        object.a("field4", String.class);
        object.a("field5", String.class);
        object.a("field6", String.class);
        object.a("field7", String.class);
        object.a("field8", String.class);
        object.a("field9", String.class);
        object.a("field10", String.class);
        object.a("field11", String.class);
        object.a("field12", String.class);
        object.a("field13", String.class);
        object.a("field14", String.class);
        object.a("field15", String.class);
        object.a("field16", String.class);
      }
      ++oldVersion;
    }

    // field17 and field18 extend the table created at version 2, so this block depends on that one
    // running first.
    if (oldVersion == 3L) {
      if (schema.b("ResendCommandRealm")) {
        a0_2 object = schema.d("ResendCommandRealm");
        object.a("field17", String.class);
        object.a("field18", String.class);
      }
      ++oldVersion;
    }

    if(oldVersion == 4L){
      if (!schema.b("EkeyBlackListReal")) {
        a0_2 object = schema.c("EkeyBlackListReal");
        object.a("token", String.class, FieldAttribute.PRIMARY_KEY);
      }
    }
  }

  /**
   * Every instance compares equal and hashes to the same constant, so two configurations built
   * with separate instances of this migration match.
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
