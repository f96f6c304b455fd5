/*
 * Declares a Realm module that names the record classes making up the app's Realm schema, so a
 * Realm configuration built on this module covers just the fifteen classes listed in the
 * annotation.
 */
package br.com.taldator.braletia.dbManagement.module;

import io.realm.annotations.RealmModule;

import records.ProfileRecord;
import records.ExtendedRecord;
import records.TimedRecord;
import records.LargeRecord;
import records.LinkRecord;
import records.NumberRecord;
import records.IndexRecord;
import records.InviteRealm;
import records.RangeBounds;
import records.OneDayRealm;
import records.PermissionRealm;
import records.PlaceRealm;
import records.TransferRecord;
import records.SmartlockBindKeyRealm;
import records.SmartlockCredentialRealm;

/**
 * A record class persisted through a configuration built on this module has to appear in this
 * array; the order of entries does not matter.
 */
@RealmModule(classes = {LargeRecord.class, PlaceRealm.class, TimedRecord.class, IndexRecord.class, InviteRealm.class,
        LinkRecord.class, RangeBounds.class, NumberRecord.class, OneDayRealm.class, PermissionRealm.class, TransferRecord.class,
        SmartlockBindKeyRealm.class, SmartlockCredentialRealm.class, ExtendedRecord.class, ProfileRecord.class})
public class BraletiaDBModule {
}
