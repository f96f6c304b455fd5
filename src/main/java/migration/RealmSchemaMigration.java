/*
 * Upgrades a stored Realm database, one numbered step at a time, from whatever schema version it
 * was saved with up to version 58. Realm calls migrate with a DynamicRealm, and every change goes
 * through the single RealmSchema taken from it. migrate is a chain of plain if blocks, not
 * else-if. Each block runs when oldVersion equals its step number, then increments oldVersion, so
 * one call runs every step from the stored version to the last. Steps 7 and 8 pass the two nested
 * transform classes to RealmObjectSchema.transform, which fill InviteLabelRealm's internalCode
 * field on every stored object.
 */
package migration;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;

import java.util.Locale;

/**
 * Realm invokes migrate when it opens a file saved with an older schema version. All the work is
 * in migrate's step chain; the class holds no instance state.
 */
public final class RealmSchemaMigration
        implements RealmMigration {

    /**
     * Matches the number of the last step in migrate, the block for 58. That block does not
     * increment oldVersion, so the chain ends there.
     */
    public static final Integer schemaVersion = 58;

    @Override
    public void migrate(DynamicRealm realm,
                        long oldVersion, long newVersion) {
        // Every step reads and changes this one schema object. Classes created in earlier steps
        // are fetched from it by name in later steps, for example as targets of list fields.
        RealmSchema schema = realm.getSchema();
        // Both versions are logged at error level under the same tag. Apart from this log,
        // newVersion is never read: the chain always runs from oldVersion through the last step.
        Log.e(">>>>>>>>>>>> ", "oldVersion " + oldVersion);
        Log.e(">>>>>>>>>>>> ", "newVersion " + newVersion);
        // Version 0 is handled exactly like version 1, so a database at 0 also runs step 1 and
        // everything after it.
        if (oldVersion == 0) oldVersion++;

        if (oldVersion == 1) {
            // UserRealm is created only when the schema lacks it, so a database that already has
            // the class keeps its rows. The required String fields cannot be null on new objects.
            if (!schema.contains("UserRealm")) {
                schema.create("UserRealm")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("firstName", String.class, FieldAttribute.REQUIRED)
                        .addField("surname", String.class, FieldAttribute.REQUIRED)
                        .addField("remoteId", Long.class)
                        .addField("cpf", String.class)
                        .addField("passport", String.class)
                        .addField("rg", String.class)
                        .addField("facebookId", String.class)
                        .addField("email", String.class, FieldAttribute.REQUIRED)
                        .addField("photo", String.class, FieldAttribute.REQUIRED)
                        .addField("isForeigner", String.class)
                        .addField("mobileToken", String.class);
            }
            // Incrementing at the end of the block is what lets the next if match. For example, a
            // database at version 3 skips steps 1 and 2, runs step 3, moves to 4, and keeps going
            // until step 58.
            oldVersion++;
        }

        // AreaGroupRealm must exist before PlaceRealm is created, because PlaceRealm's areaGroups
        // list field takes schema.get("AreaGroupRealm") as its element class. Neither class is
        // checked with contains here.
        if (oldVersion == 2) {
            schema.create("AreaGroupRealm")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class, FieldAttribute.REQUIRED)
                    .addField("defaultField", String.class, FieldAttribute.REQUIRED);
            schema.create("PlaceRealm")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class, FieldAttribute.REQUIRED)
                    .addField("typeId", String.class, FieldAttribute.REQUIRED)
                    .addRealmListField("areaGroups", schema.get("AreaGroupRealm"));
            oldVersion++;
        }

        // The required remoteId field created here is removed again in step 6, where internalCode
        // takes its place.
        if (oldVersion == 3) {
            schema.create("InviteLabelRealm")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("label", String.class, FieldAttribute.REQUIRED)
                    .addField("remoteId", Long.class, FieldAttribute.REQUIRED);
            oldVersion++;
        }

        if (oldVersion == 4) {
            // PlaceRealm's primary key moves from id to remoteId, and the old id values are
            // dropped. Stored places get distinct negative placeholders so that remoteId can
            // become the key; the next places sync replaces them.
            schema.get("PlaceRealm")
                    .removeField("id")
                    .addField("remoteId", Long.class)
                    .transform(new RealmObjectSchema.Function() {
                        // Starts at 0 and is decremented before each write, so the first place
                        // visited gets -1, the second -2, the third -3. No value repeats and none
                        // collides with 0, so addPrimaryKey on remoteId succeeds.
                        long next = 0;

                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set("remoteId", --next);
                        }
                    })
                    .addPrimaryKey("remoteId");
            // remoteId is added to AreaGroupRealm as a required Long but is not made its key. The
            // id key is still in place until step 5.
            schema.get("AreaGroupRealm")
                    .addField("remoteId", Long.class, FieldAttribute.REQUIRED);
            oldVersion++;
        }

        // AreaGroupRealm also loses its key here, as well as the two classes named in the comment
        // below. Its remoteId from step 4 stays a plain required field.
        if (oldVersion == 5) {
            // With id removed, UserRealm and InviteLabelRealm no longer have a primary key.
            // InviteLabelRealm gets internalCode in the next step, which becomes its key in step 8.
            schema.get("AreaGroupRealm")
                    .removeField("id");
            schema.get("UserRealm")
                    .removeField("id");
            schema.get("InviteLabelRealm")
                    .removeField("id");
            oldVersion++;
        }

        if (oldVersion == 6) {
            // internalCode is a nullable Integer, so existing labels hold null in it until steps 7
            // and 8 write values. Removing remoteId drops its stored values.
            schema.get("InviteLabelRealm")
                    .removeField("remoteId")
                    .addField("internalCode", Integer.class);
            oldVersion++;
        }

        if (oldVersion == 7) {
            // The converter fills internalCode from remoteId only on objects that still have a
            // remoteId field. For the field check and the write, see the converter's apply method.
            schema.get("InviteLabelRealm")
                    .transform(new RemoteIdConverter());
            oldVersion++;
        }

        if (oldVersion == 8) {
            // A fresh SequentialIdFiller is built here, so numbering starts at 0 for this
            // migration. Objects are numbered in the order the transform visits them.
            // A key field cannot be written, so a key already on internalCode is dropped first.
            if (schema.get("InviteLabelRealm").hasPrimaryKey()) {
                schema.get("InviteLabelRealm").removePrimaryKey();
            }
            // transform runs before addPrimaryKey so that every label already holds a distinct
            // number when the key is added. Duplicate values in internalCode would make
            // addPrimaryKey fail.
            schema.get("InviteLabelRealm")
                    .transform(new SequentialIdFiller())
                    .addPrimaryKey("internalCode");
            oldVersion++;
        }

        if (oldVersion == 9) {
            // These five classes are created with no contains check. Every one of them declares
            // its primary key through FieldAttribute.PRIMARY_KEY, and each links to an invite only
            // through a numeric invite_id field, not through a Realm link.
            schema.create("InviteRealm")
                    .addField("remoteId", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("photo_url", String.class)
                    .addField("place_id", Long.class, FieldAttribute.REQUIRED)
                    .addField("email", String.class, FieldAttribute.REQUIRED)
                    .addField("label_id", Long.class, FieldAttribute.REQUIRED)
                    .addField("areas_group_id", Long.class, FieldAttribute.REQUIRED)
                    .addField("card", Boolean.class, FieldAttribute.REQUIRED)
                    .addField("observations", String.class)
                    .addField("date_type", Long.class, FieldAttribute.REQUIRED)
                    .addField("responsibleEmail", String.class, FieldAttribute.REQUIRED)
                    .addField("isInviteCreatedByUser", Boolean.class, FieldAttribute.REQUIRED);

            schema.create("ExtendedPeriodRealm")
                    .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("invite_id", Long.class, FieldAttribute.REQUIRED)
                    .addField("start_datetime", Long.class, FieldAttribute.REQUIRED)
                    .addField("end_datetime", Long.class, FieldAttribute.REQUIRED);

            schema.create("MonthlyTimeRealm")
                    .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("invite_id", Long.class, FieldAttribute.REQUIRED)
                    .addField("day_of_month", Integer.class, FieldAttribute.REQUIRED)
                    .addField("weekday", Integer.class, FieldAttribute.REQUIRED)
                    .addField("which_weekday", Integer.class, FieldAttribute.REQUIRED)
                    .addField("start_time", Integer.class, FieldAttribute.REQUIRED)
                    .addField("end_time", Integer.class, FieldAttribute.REQUIRED);

            schema.create("WeeklyTimeRealm")
                    .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("invite_id", Long.class, FieldAttribute.REQUIRED)
                    .addField("weekday", Integer.class, FieldAttribute.REQUIRED)
                    .addField("start_time", Long.class, FieldAttribute.REQUIRED)
                    .addField("end_time", Long.class, FieldAttribute.REQUIRED);

            schema.create("OneDayRealm")
                    .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("invite_id", Long.class, FieldAttribute.REQUIRED)
                    .addField("date", Long.class, FieldAttribute.REQUIRED)
                    .addField("start_time", Long.class, FieldAttribute.REQUIRED)
                    .addField("end_time", Long.class, FieldAttribute.REQUIRED);

            oldVersion++;
        }

        if (oldVersion == 10) {
            // Both classes are created only when absent, with the same field layout step 9 uses. A
            // database that already has them passes through this step with no change.
            if (!schema.contains("WeeklyTimeRealm")) {
                schema.create("WeeklyTimeRealm")
                        .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                        .addField("invite_id", Long.class, FieldAttribute.REQUIRED)
                        .addField("weekday", Integer.class, FieldAttribute.REQUIRED)
                        .addField("start_time", Long.class, FieldAttribute.REQUIRED)
                        .addField("end_time", Long.class, FieldAttribute.REQUIRED);
            }

            if (!schema.contains("OneDayRealm")) {
                schema.create("OneDayRealm")
                        .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                        .addField("invite_id", Long.class, FieldAttribute.REQUIRED)
                        .addField("date", Long.class, FieldAttribute.REQUIRED)
                        .addField("start_time", Long.class, FieldAttribute.REQUIRED)
                        .addField("end_time", Long.class, FieldAttribute.REQUIRED);
            }

            oldVersion++;
        }

        if (oldVersion == 11) {
            // setRequired(false) makes the three fields optional. Existing rows keep their
            // values, and new rows may leave them null.
            schema.get("MonthlyTimeRealm")
                    .setRequired("day_of_month", false)
                    .setRequired("weekday", false)
                    .setRequired("which_weekday", false);
            oldVersion++;
        }

        if (oldVersion == 12) {
            // Each time class gets a required whole_day Boolean, and its start_time and end_time
            // become optional. ExtendedPeriodRealm gets only the new flag and keeps required start
            // and end times.
            schema.get("MonthlyTimeRealm")
                    .addField("whole_day", Boolean.class, FieldAttribute.REQUIRED)
                    .setRequired("end_time", false)
                    .setRequired("start_time", false);
            schema.get("OneDayRealm")
                    .addField("whole_day", Boolean.class, FieldAttribute.REQUIRED)
                    .setRequired("end_time", false)
                    .setRequired("start_time", false);
            schema.get("WeeklyTimeRealm")
                    .addField("whole_day", Boolean.class, FieldAttribute.REQUIRED)
                    .setRequired("end_time", false)
                    .setRequired("start_time", false);
            schema.get("ExtendedPeriodRealm")
                    .addField("whole_day", Boolean.class, FieldAttribute.REQUIRED);
            oldVersion++;
        }

        if (oldVersion == 13) {
            // A primitive boolean field cannot hold null. Invites already stored read false for
            // it.
            schema.get("InviteRealm")
                    .addField("isPending", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 14) {
            // The areaGroupRealms list links to AreaGroupRealm objects. Step 31 later replaces it
            // with a list of RealmAreaGroupId objects.
            schema.create("PermissionRealm")
                    .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class, FieldAttribute.REQUIRED)
                    .addField("accessGroupName", String.class, FieldAttribute.REQUIRED)
                    .addField("timezoneName", String.class, FieldAttribute.REQUIRED)
                    .addRealmListField("areaGroupRealms", schema.get("AreaGroupRealm"))
                    .addField("canCreateEvent", Boolean.class, FieldAttribute.REQUIRED)
                    .addField("canInvite", Boolean.class, FieldAttribute.REQUIRED)
                    .addField("obs", String.class, FieldAttribute.REQUIRED)
                    .addField("timezoneId", Long.class, FieldAttribute.REQUIRED);
            oldVersion++;
        }

        if (oldVersion == 15) {
            schema.get("AreaGroupRealm")
                    .addField("placeId", Long.class);
            // placeId is a nullable Long in both classes, so existing rows hold null.
            schema.get("PermissionRealm")
                    .addField("placeId", Long.class);
            oldVersion++;
        }

        if (oldVersion == 16) {
            // Removing and re-adding the field drops any placeId values stored since step 15, so
            // every PermissionRealm row reads null again. Step 17 does the same for
            // AreaGroupRealm.
            schema.get("PermissionRealm")
                    .removeField("placeId");
            schema.get("PermissionRealm")
                    .addField("placeId", Long.class);
            oldVersion++;
        }

        if (oldVersion == 17) {
            schema.get("AreaGroupRealm")
                    .removeField("placeId");
            schema.get("AreaGroupRealm")
                    .addField("placeId", Long.class);
            oldVersion++;
        }

        if (oldVersion == 18) {
            // The hasPrimaryKey check keeps addPrimaryKey from running on a class that already has
            // a key. PermissionRealm is declared with id as its key in step 14.
            if (!schema.get("PermissionRealm").hasPrimaryKey()) {
                schema.get("PermissionRealm")
                        .addPrimaryKey("id");
            }
            oldVersion++;
        }

        if (oldVersion == 19) {
            // The id and placeId fields use the primitive long type, so they can never be null.
            schema.create("DoorRealm")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class, FieldAttribute.REQUIRED)
                    .addField("isOnline", boolean.class)
                    .addField("placeId", long.class, FieldAttribute.REQUIRED);
            oldVersion++;
        }


        if (oldVersion == 20) {
            // dId is a nullable String, so existing doors read null for it.
            schema.get("DoorRealm")
                    .addField("dId", String.class);
            oldVersion++;
        }

        if (oldVersion == 21) {
            // Removing and re-adding isOnline resets it to false on every stored door.
            schema.get("DoorRealm")
                    .removeField("isOnline");
            schema.get("DoorRealm")
                    .addField("isOnline", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 22) {
            // EventRealm's list fields point to AreaGroupRealm and to the time classes created in
            // steps 9 and 10, so those classes must exist when this step runs.
            schema.create("EventRealm")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("placeId", long.class, FieldAttribute.REQUIRED)
                    .addField("name", String.class, FieldAttribute.REQUIRED)
                    .addField("description", String.class)
                    .addRealmListField("areaGroups", schema.get("AreaGroupRealm"))
                    .addField("dateType", int.class, FieldAttribute.REQUIRED)
                    .addRealmListField("multipleDaysRealms", schema.get("ExtendedPeriodRealm"))
                    .addRealmListField("weeklyTimeRealms", schema.get("WeeklyTimeRealm"))
                    .addRealmListField("monthlyTimeRealms", schema.get("MonthlyTimeRealm"))
                    .addField("responsibleEmail", String.class)
                    .addField("canEdit", boolean.class);

            // In all four time classes, invite_id goes from required to nullable by removal, so
            // stored invite ids are lost and read null. The new event_id also starts as null. A
            // row can then belong to an invite or to an event.
            schema.get("OneDayRealm")
                    .removeField("invite_id")
                    .addField("invite_id", Long.class)
                    .addField("event_id", Long.class);

            schema.get("WeeklyTimeRealm")
                    .removeField("invite_id")
                    .addField("invite_id", Long.class)
                    .addField("event_id", Long.class);

            schema.get("MonthlyTimeRealm")
                    .removeField("invite_id")
                    .addField("invite_id", Long.class)
                    .addField("event_id", Long.class);

            schema.get("ExtendedPeriodRealm")
                    .removeField("invite_id")
                    .addField("invite_id", Long.class)
                    .addField("event_id", Long.class);


            oldVersion++;
        }

        if (oldVersion == 23) {
            // A separate class is kept for invites of events. Its eventId is a primitive long and
            // cannot be null.
            schema.create("InviteEventRealm")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("eventId", long.class, FieldAttribute.REQUIRED)
                    .addField("name", String.class)
                    .addField("photoUrl", String.class)
                    .addField("email", String.class, FieldAttribute.REQUIRED)
                    .addField("responsibleEmail", String.class)
                    .addField("isPending", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 24) {
            schema.get("UserRealm")
                    .addField("emailPending", String.class);
            oldVersion++;
        }

        if (oldVersion == 25) {
            schema.get("DoorRealm")
                    .addField("canOpenRemote", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 26) {
            // Dropping these fields discards their stored values. Step 27 then puts a canInvite
            // flag on AreaGroupRealm instead.
            schema.get("PermissionRealm")
                    .removeField("canInvite")
                    .removeField("canCreateEvent");
            oldVersion++;
        }

        if (oldVersion == 27) {
            schema.get("PlaceRealm")
                    .addField("canSeeBlockUnities", boolean.class);
            schema.get("AreaGroupRealm")
                    .addField("canInvite", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 28) {
            // Adds canInvite only when step 27 did not leave it in place, so a second add does not
            // fail on an existing field.
            if (!schema.get("AreaGroupRealm").hasField("canInvite")) {
                schema.get("AreaGroupRealm")
                        .addField("canInvite", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 29) {
            schema.get("AreaGroupRealm")
                    .addField("freeAccess", boolean.class);

            oldVersion++;
        }

        // Removing and re-adding canInvite resets the flag to false on every AreaGroupRealm row.
        if (oldVersion == 30) {
            schema.get("AreaGroupRealm")
                    .removeField("canInvite")
                    .addField("canInvite", boolean.class);

            oldVersion++;
        }

        if (oldVersion == 31) {
            // RealmAreaGroupId has no primary key and holds one long. It is created first because
            // both list fields below take it as their element class.
            schema.create("RealmAreaGroupId")
                    .addField("areaGroupId", long.class);

            // Swapping the list type discards the existing links to AreaGroupRealm. Every
            // PermissionRealm and EventRealm row starts with an empty areaGroupIds list.
            schema.get("PermissionRealm")
                    .removeField("areaGroupRealms")
                    .addRealmListField("areaGroupIds", schema.get("RealmAreaGroupId"));

            schema.get("EventRealm")
                    .removeField("areaGroups")
                    .addRealmListField("areaGroupIds", schema.get("RealmAreaGroupId"));

            oldVersion++;
        }

        if (oldVersion == 32) {
            // AreaRealm must exist before AreaGroupRealm can get its areas list. freeAccess moves
            // from the group to each area, but the old group values are dropped, not copied.
            schema.create("AreaRealm")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("freeAccess", boolean.class);

            schema.get("AreaGroupRealm")
                    .removeField("freeAccess")
                    .addRealmListField("areas", schema.get("AreaRealm"));

            oldVersion++;
        }

        if (oldVersion == 33) {
            // From this step on, most field additions first call hasField. This lets a step run
            // over a schema that already contains the field without failing.
            if (!schema.get("InviteRealm").hasField("sendNotification")) {
                schema.get("InviteRealm")
                        .addField("sendNotification", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 34) {
            if (!schema.get("EventRealm").hasField("canSeeInvites")) {
                schema.get("EventRealm")
                        .addField("canSeeInvites", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 35) {
            if (!schema.get("PlaceRealm").hasField("haveInvitesControl")) {
                schema.get("PlaceRealm")
                        .addField("haveInvitesControl", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 36) {
            schema.create("IntegrationAreaRealm")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("intg_type", long.class);
            // IntegrationAreaRealm is created with no contains check. The integrations list on
            // EventRealm is added only if missing.
            if (!schema.get("EventRealm").hasField("integrations")) {
                schema.get("EventRealm")
                        .addRealmListField("integrations", schema.get("IntegrationAreaRealm"));
            }
            oldVersion++;
        }

        if (oldVersion == 37) {
            if (!schema.get("InviteRealm").hasField("responsibleName")) {
                schema.get("InviteRealm")
                        .addField("responsibleName", String.class);
            }
            oldVersion++;
        }

        if (oldVersion == 38) {
            // Each of the four timezone fields is checked and added on its own, so a schema that
            // has only some of them gets just the missing ones.
            if (!schema.get("PermissionRealm").hasField("timezoneStartTime")) {
                schema.get("PermissionRealm")
                        .addField("timezoneStartTime", long.class);
            }
            if (!schema.get("PermissionRealm").hasField("timezoneEndTime")) {
                schema.get("PermissionRealm")
                        .addField("timezoneEndTime", long.class);
            }
            if (!schema.get("PermissionRealm").hasField("timezoneWholeDay")) {
                schema.get("PermissionRealm")
                        .addField("timezoneWholeDay", boolean.class);
            }
            if (!schema.get("PermissionRealm").hasField("timezoneWeekdays")) {
                schema.get("PermissionRealm")
                        .addField("timezoneWeekdays", String.class);
            }
            oldVersion++;
        }

        if (oldVersion == 39) {
            // UserEmailRealm is created only if absent. The userEmailRealms list below is added
            // with no hasField check, and it starts empty on every existing user.
            if (!schema.contains("UserEmailRealm")) {
                schema.create("UserEmailRealm")
                        .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                        .addField("email", String.class, FieldAttribute.REQUIRED)
                        .addField("isMainEmail", boolean.class)
                        .addField("isPending", boolean.class);
            }
            schema.get("UserRealm")
                    .addRealmListField("userEmailRealms", schema.get("UserEmailRealm"));
            oldVersion++;
        }

        if (oldVersion == 40) {
            // When UserEmailRealm has an isPending field, its primary key on id is removed. Step
            // 46 adds that key back.
            if (schema.get("UserEmailRealm").hasField("isPending")) {
                schema.get("UserEmailRealm")
                        .removePrimaryKey();
            }
            oldVersion++;
        }

        if (oldVersion == 41) {
            if (!schema.get("PlaceRealm").hasField("canInviteAnyDate")) {
                schema.get("PlaceRealm")
                        .addField("canInviteAnyDate", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 42) {
            if (!schema.get("DoorRealm").hasField("canSetupPlace")) {
                schema.get("DoorRealm")
                        .addField("canSetupPlace", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 43) {
            if (!schema.get("EventRealm").hasField("extendedPeriodRealms")) {
                schema.get("EventRealm")
                        .addRealmListField("extendedPeriodRealms", schema.get("ExtendedPeriodRealm"));
            }
            oldVersion++;
        }

        if (oldVersion == 44) {
            if (!schema.get("InviteRealm").hasField("sendPassword")) {
                schema.get("InviteRealm")
                        .addField("sendPassword", boolean.class);
            }
            oldVersion++;
        }

        if (oldVersion == 45) {
            if (!schema.get("DoorRealm").hasField("canChooseForOpen")) {
                schema.get("DoorRealm")
                        .addField("canChooseForOpen", boolean.class);
            }
            if (!schema.get("DoorRealm").hasField("readerIdForOpen")) {
                schema.get("DoorRealm")
                        .addField("readerIdForOpen", long.class);
            }

            oldVersion++;
        }

        if (oldVersion == 46) {


            try {
                // If the first addPrimaryKey throws, the second call is not attempted. Any
                // exception from either call is discarded, and oldVersion still advances to 47.
                schema.get("UserEmailRealm").addPrimaryKey("id");
                schema.get("IntegrationAreaRealm").addPrimaryKey("id");
            } catch (Exception e) {

            }
            oldVersion++;
        }

        if (oldVersion == 47) {
            if (!schema.get("UserRealm").hasField("photoUrl")) {
                schema.get("UserRealm")
                        .addField("photoUrl", String.class);
            }
            oldVersion++;
        }

        if (oldVersion == 48) {
            // SmartlockBindKeyRealm is first created with no primary key. Step 50 rebuilds it
            // keyed on mac.
            if (!schema.contains("SmartlockBindKeyRealm")) {
                schema.create("SmartlockBindKeyRealm")
                        .addField("mac", String.class)
                        .addField("bindKey", String.class);
            }
            oldVersion++;
        }

        if (oldVersion == 49) {
            // PlaceRealm's presence is checked before each field check here, so a schema lacking
            // the class skips the four additions instead of calling hasField on it.
            if (schema.contains("PlaceRealm")) {
                if (!schema.get("PlaceRealm").hasField("canAdminReservations")) {
                    schema.get("PlaceRealm")
                            .addField("canAdminReservations", boolean.class);
                }

                if (!schema.get("PlaceRealm").hasField("canConfigReservationUnit")) {
                    schema.get("PlaceRealm")
                            .addField("canConfigReservationUnit", boolean.class);
                }


                if (!schema.get("PlaceRealm").hasField("canCreateReservations")) {
                    schema.get("PlaceRealm")
                            .addField("canCreateReservations", boolean.class);
                }

                if (!schema.get("PlaceRealm").hasField("token")) {
                    schema.get("PlaceRealm")
                            .addField("token", String.class);
                }
            }

            if (!schema.contains("ReservationRealm")) {
                // Reservations are keyed by reservationAlias. The place is kept as one String in
                // placeJson, not as a link.
                schema.create("ReservationRealm")
                        .addField("reservationAlias", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("responsibleId", Integer.class)
                        .addField("checkinQrcode", Integer.class)
                        .addField("checkinTimeout", Integer.class)
                        .addField("reservableUnitName", String.class)
                        .addField("reservableUnitFloorDescription", String.class)
                        .addField("reservableUnitAlias", String.class)
                        .addField("startTimestamp", Long.class)
                        .addField("endTimestamp", Long.class)
                        .addField("checkinAt", Integer.class)
                        .addField("placeJson", String.class);
            }


            oldVersion++;
        }

        if (oldVersion == 50) {

            if (schema.contains("SmartlockBindKeyRealm")) {
                // schema.remove deletes the class together with every stored bind key. The class
                // is then recreated with mac as its primary key, so the rebuilt class starts
                // empty.
                schema.remove("SmartlockBindKeyRealm");
                schema.create("SmartlockBindKeyRealm")
                        .addField("mac", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("bindKey", String.class);
            }
            oldVersion++;
        }

        if (oldVersion == 51) {
            if(schema.contains("SmartlockRealm")){
                schema.remove("SmartlockRealm");
            }
                // Any existing SmartlockRealm is removed first, because create would fail on a
                // class that already exists. This means every stored smartlock row is discarded.
                // The class is then always created fresh, keyed on the primitive long alias.
                schema.create("SmartlockRealm")
                        .addField("alias", long.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                        .addField("placeId", long.class)
                        .addField("isOnline", boolean.class)
                        .addField("dId", String.class)
                        .addField("bindKey", String.class)
                        .addField("gatewayMac", String.class)
                        .addField("canOpenRemote", boolean.class)
                        .addField("canSetupPlace", boolean.class);

            oldVersion++;
        }

        if (oldVersion == 52) {


            // AvailableTimeRealm and AreaGroupInviteRealm are created first, because
            // InviteTypeRealm's two list fields take them as element classes. AvailableTimeRealm
            // has no primary key.
            if(!schema.contains("AvailableTimeRealm")){
                schema.create("AvailableTimeRealm")
                        .addField("startTime", Long.class)
                        .addField("endTime", Long.class)
                        .addField("wholeDay", boolean.class)
                        .addField("weekdays", String.class);
            }

            if(!schema.contains("AreaGroupInviteRealm")){
                schema.create("AreaGroupInviteRealm")
                        .addField("alias", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class);
            }

            if(!schema.contains("InviteTypeRealm")){
                // Must come after the classes above and before PlacesConfigRealm, whose
                // invitesRealmList takes InviteTypeRealm as its element class.
                schema.create("InviteTypeRealm")
                        .addField("pk", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("id", Integer.class)
                        .addField("label", String.class)
                        .addField("checkinJson", String.class)
                        .addRealmListField("areasGroupRealmList", schema.get("AreaGroupInviteRealm"))
                        .addRealmListField("availableTimeRealmList", schema.get("AvailableTimeRealm"));
            }

            if(!schema.contains("PlacesConfigRealm")){
                schema.create("PlacesConfigRealm")
                        .addField("alias", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                        .addRealmListField("invitesRealmList", schema.get("InviteTypeRealm"));
            }

            if(!schema.contains("CreatedInviteAreaRealm")){
                // CreatedInviteAreaRealm and InviteDataRealm have no primary key.
                // CreatedInviteAreaRealm must exist before the group class that lists it.
                schema.create("CreatedInviteAreaRealm")
                        .addField("id", Integer.class)
                        .addField("name", String.class)
                        .addField("freeAccess", Boolean.class)
                        .addField("restricted", Boolean.class);
            }

            if(!schema.contains("CreatedInviteAreaGroupRealm")){
                schema.create("CreatedInviteAreaGroupRealm")
                        .addField("id", Integer.class)
                        .addField("name", String.class)
                        .addField("areaDefault", Boolean.class)
                        .addField("deletedAt", Long.class)
                        .addField("blockCredentialSharing", Boolean.class)
                        .addField("alias", String.class)
                        .addField("dashboardMonitoring", Boolean.class)
                        .addRealmListField("areas", schema.get("CreatedInviteAreaRealm"));
            }

            if(!schema.contains("InviteDataRealm")) {
                schema.create("InviteDataRealm")
                        .addField("alias", String.class)
                        .addField("guestData", String.class);
            }

            if(!schema.contains("CreatedInviteRealm")){
                // CreatedInviteRealm is created last because its two lists point to
                // CreatedInviteAreaGroupRealm and InviteDataRealm. It has no primary key.
                schema.create("CreatedInviteRealm")
                        .addField("eventAlias", String.class)
                        .addField("placeAlias", String.class)
                        .addField("name", String.class)
                        .addField("description", String.class)
                        .addField("dateType", String.class)
                        .addField("inviteTypeId", Integer.class)
                        .addField("placeName", String.class)
                        .addField("inviteTypeLabel", String.class)
                        .addField("guestShortInfo", String.class)
                        .addField("timeString", String.class)
                        .addField("guestType", String.class)
                        .addField("areasGroupName", String.class)
                        .addRealmListField("areasGroups", schema.get("CreatedInviteAreaGroupRealm"))
                        .addRealmListField("inviteEventDataList", schema.get("InviteDataRealm"));
            }
            oldVersion++;
        }

        if (oldVersion == 53) {

            // The contains check comes before hasField, so a schema lacking InviteRealm passes
            // this step without a change.
            if(schema.contains("InviteRealm")){
                if(!schema.get("InviteRealm").hasField("timesString")) {
                    schema.get("InviteRealm")
                            .addField("timesString", String.class);
                }
            }

            oldVersion++;
        }

        if (oldVersion == 54) {

            // The two ttlock fields are checked one at a time, each under its own contains check
            // on PlaceRealm. Both are nullable Strings, so existing places read null.
            if(schema.contains("PlaceRealm")){
                if(!schema.get("PlaceRealm").hasField("ttlockUserId")) {
                    schema.get("PlaceRealm").addField("ttlockUserId", String.class);
                }
            }

            if(schema.contains("PlaceRealm")){
                if (!schema.get("PlaceRealm").hasField("ttlockMd5Password")) {
                    schema.get("PlaceRealm").addField("ttlockMd5Password", String.class);
                }
            }

            oldVersion++;
        }

        if (oldVersion == 55) {

            if(schema.contains("PlaceRealm")){
                if(!schema.get("PlaceRealm").hasField("userRole")) {
                    schema.get("PlaceRealm").addField("userRole", String.class);
                }
            }

            oldVersion++;
        }

        if (oldVersion == 56) {

            if(!schema.contains("SmartlockCredentialRealm")) {
                // SmartlockCredentialRealm is keyed on token. mac is a plain String field here,
                // not a link to a lock class.
                schema.create("SmartlockCredentialRealm")
                        .addField("mac", String.class)
                        .addField("token", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("dateType", Integer.class)
                        .addField("weekdays", Integer.class)
                        .addField("startHour", Integer.class)
                        .addField("endHour", Integer.class)
                        .addField("startMinutes", Integer.class)
                        .addField("endMinutes", Integer.class)
                        .addField("startUnixTimestamp", Integer.class)
                        .addField("endUnixTimestamp", Integer.class);
            }

            oldVersion++;
        }

        if (oldVersion == 57) {
            if (!schema.contains("TtlockSmartlockRealm")) {
                // TtlockSmartlockRealm is keyed on a nullable Integer id. placeId is a plain Long
                // field, not a link to PlaceRealm.
                schema.create("TtlockSmartlockRealm")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addField("alias", Integer.class)
                        .addField("name", String.class)
                        .addField("advertiseName", String.class)
                        .addField("placeId", Long.class)
                        .addField("macAddress", String.class)
                        .addField("isOnline", Boolean.class)
                        .addField("lockData", String.class)
                        .addField("canOpenRemote", Boolean.class)
                        .addField("canSetupPlace", Boolean.class);
            }
            oldVersion++;
        }

        // As the final step, this block does not increment oldVersion. Any block added after it
        // would only be reached if this step advanced the counter, and schemaVersion would also
        // need to match the new last step.
        if (oldVersion == 58) {
            if (!schema.contains("TtlockGatewayRealm")) {
                schema.create("TtlockGatewayRealm")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                        .addField("advertiseName", String.class)
                        .addField("placeId", Long.class)
                        .addField("macAddress", String.class)
                        .addField("isOnline", Boolean.class);
            }
        }
    }

    /**
     * Transformer applied to every InviteLabelRealm object. It reads the object's "remoteId" value
     * as a string and stores it in "internalCode".
     */
    public static final class RemoteIdConverter
            implements RealmObjectSchema.Function {
        @Override
        public void apply(DynamicRealmObject obj) {
            String remoteId;
            // An object without a remoteId field returns here with nothing written, so its
            // internalCode keeps its previous value.
            if (!obj.hasField("remoteId")) {
                return;
            }
            // getString throws IllegalArgumentException when the field does not hold strings.
            remoteId = obj.getString("remoteId");
            obj.set("internalCode", remoteId);
        }
    }
    /**
     * Writes consecutive integers into internalCode, in the order transform visits the objects.
     * For three labels, the first gets 0, the second 1 and the third 2, leaving counter at 3.
     */
    public static final class SequentialIdFiller
            implements RealmObjectSchema.Function {

        /**
         * Held per instance and never reset, so reusing one instance would continue from where the
         * last transform stopped instead of starting at 0.
         */
        public int counter = 0;

        @Override
        public void apply(DynamicRealmObject obj) {
            // The post-increment stores the current value before advancing it. That is why the
            // first object receives 0, not 1.
            obj.set("internalCode", counter++);
        }
    }
}
