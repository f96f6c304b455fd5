package br.com.taldator.braletia_android_sdk.database;

import io.realm.annotations.RealmModule;

import app.db.EkeyBlackListItem;
import app.db.SmartlockCredential;

/**
 * The Class to list all the Realm module to save into the database
 */
@RealmModule(classes = {
        SmartlockCredential.class,
        ResendCommandRealm.class,
        EkeyBlackListItem.class
}, library = true)
public class RealmModules {
}
