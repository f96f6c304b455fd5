/*
 * Keeps the signed-in user's profile and e-mails, device credentials and place permissions in
 * Realm, and rebuilds plain JSON objects from them. saveUser replaces any earlier profile, so
 * loadUser, which takes the first stored profile, reads back the last one saved. The mode chosen
 * at construction decides which of two credential tables clearDevices and findDevicesByMac use,
 * and removeAllSessions empties every table. Each method wraps its work in its own begin and
 * commit pair on the shared realm.
 */
package app.persistence;

import br.com.taldator.braletia.accessManagement.entity.AccessGroupJson;
import br.com.taldator.braletia.accessManagement.entity.AreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.PermissionJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndPermissionsJson;
import br.com.taldator.braletia.accessManagement.entity.TimezoneJson;
import br.com.taldator.braletia.userManagement.entity.UserEmailJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.core.CommonUtils;
import app.db.SmartlockCredential;

import io.realm.RealmResults;
import io.realm.RealmList;

import io.realm.Realm;
import io.realm.RealmQuery;
import java.util.Iterator;

import java.util.ArrayList;

import records.FlagRecord;
import records.PermissionRealm;
import records.LargeRecord;
import records.SmartlockCredentialRealm;
import records.PlaceRealm;
import records.RealmAreaGroupId;
import records.TimedRecord;

/**
 * Access for the persistent user, device and permission records.
 */
public final class UserStore {
    /**
     * Supplied by the caller and never closed here; because each method begins its own
     * transaction, no call may be made while the realm is already inside a transaction.
     */
    public final Realm realm;
    /**
     * The mode selects which device records this store works on. A value of 1 means SmartlockCredentialRealm, and
     * any other value means SmartlockCredential, in both clearDevices and findDevicesByMac.
     */
    public final int mode;

    public UserStore(Realm realm, int mode) {
        this.mode = mode;
        this.realm = realm;
    }

    /**
     * Replaces the stored user and its e-mails with the given one.
     *
     * @param userJson the user to be saved in persistent memory.
     */
    public void saveUser(UserJson userJson) {
        // Both the profile table and the e-mail table are emptied first, so after the commit
        // exactly one profile is stored, keyed by the user's id, with only the e-mails written in
        // this call.
        realm.beginTransaction();

        realm.where(LargeRecord.class)
                .findAll()
                .deleteAllFromRealm();

        realm.where(FlagRecord.class)
                .findAll()
                .deleteAllFromRealm();


        // createObject makes a managed profile with the user id as its primary key; the table was
        // emptied above, so this key cannot clash with an older profile.
        LargeRecord user = realm.createObject(LargeRecord.class, userJson.getId());
        user.setFirstName(userJson.getFirstName());
        user.setSurname(userJson.getSurname());
        user.setRg(userJson.getRg());
        user.setEmail(userJson.getEmail());
        user.setEmailPending(userJson.getEmailPending());
        // A null or empty Facebook id is not written, and the field keeps the value a new record
        // starts with.
        if (userJson.getFacebookId() != null && !userJson.getFacebookId().isEmpty()) {
            user.setFacebookId(userJson.getFacebookId());
        }
        user.setForeigner(userJson.isForeigner());
        // Foreigners get the passport stored and everyone else the CPF, so the document field that
        // does not apply keeps its default value.
        if (userJson.isForeigner()) {
            user.setPassport(userJson.getPassport());
        } else {
            user.setCpf(userJson.getCpf());
            user.setRg(userJson.getRg());
        }
        user.setPhoto(userJson.getPhoto());
        user.setPhotoUrl(userJson.getPhotoUrl());
        user.setMobileToken(userJson.getMobileToken());

        // With a null or empty e-mail list, the profile's e-mail list is never set.
        if (userJson.getUserEmails() != null && userJson.getUserEmails().size() > 0) {
            RealmList<FlagRecord> flagRealms = new RealmList<>();

            for (UserEmailJson item : userJson.getUserEmails()) {

                // Entries that CommonUtils.isBlank reports as blank are skipped, so three entries
                // with one blank store two FlagRecord rows. Each kept entry is created with its
                // input id as the primary key, so two entries sharing an id make createObject
                // throw.
                if (!CommonUtils.isBlank(item.getEmail())) {
                    FlagRecord flagRec = realm.createObject(FlagRecord.class, item.getId());
                    flagRec.setEmail(item.getEmail());
                    flagRec.setMainEmail(item.isMainEmail());
                    flagRec.setConfirmed(item.isConfirmed());
                    flagRealms.add(flagRec);
                }
            }

            user.setUserEmails(flagRealms);
        }

        realm.commitTransaction();
    }

    /** Removes all device records of the kind selected by the mode. */
    public void clearDevices() {
        realm.beginTransaction();

        // Only the table chosen by the mode is emptied and the other is left as it is; mode 1, for
        // example, keeps every SmartlockCredential row.
        switch (mode) {
            case 1:
                realm.where(SmartlockCredentialRealm.class)
                        .findAll()
                        .deleteAllFromRealm();
                break;
            default:
                realm.where(SmartlockCredential.class)
                        .findAll()
                        .deleteAllFromRealm();
                break;
        }

        realm.commitTransaction();
    }

    /** Remove all the locally saved data. */
    public void removeAllSessions() {
        realm.beginTransaction();

        // This goes through every class known to the realm rather than a fixed list, so a
        // record class added later is covered without any change here.
        realm.deleteAll();

        realm.commitTransaction();
    }

    /**
     * @return the list of {@link PlacesAndPermissionsJson} containing the info of the places and
     * the permissions the user has access to, empty if none is found.
     */
    public ArrayList<PlacesAndPermissionsJson> loadPlacesAndPermissions() {
        ArrayList<PlacesAndPermissionsJson> list = new ArrayList<>();

        realm.beginTransaction();

        // Every place is visited, and a place enters the result only when at least one permission
        // has its placeId.
        RealmResults<PlaceRealm> place = realm.where(PlaceRealm.class).findAll();
        RealmResults<TimedRecord> group = realm.where(TimedRecord.class).findAll();

        Iterator<PlaceRealm> itP = place.iterator();
        while (itP.hasNext()) {
            PlaceRealm placeRec = itP.next();

            RealmQuery<PermissionRealm> query = realm.where(PermissionRealm.class);
            query.equalTo("placeId", placeRec.getPlaceId());
            RealmResults<PermissionRealm> permission = query.findAll();

            if (permission.size() > 0) {
                PlacesAndPermissionsJson pap = new PlacesAndPermissionsJson();
                pap.setId(placeRec.getPlaceId());
                pap.setName(placeRec.getName());

                ArrayList<PermissionJson> permissions = new ArrayList<>();

                Iterator<PermissionRealm> it = permission.iterator();
                while (it.hasNext()) {
                    PermissionRealm permissionRec = it.next();

                    PermissionJson p = new PermissionJson();

                    p.setId(permissionRec.getId());

                    // The access group carries only its name; no id is copied from the permission
                    // row.
                    AccessGroupJson ag = new AccessGroupJson();
                    ag.setName(permissionRec.getAccessGroupName());
                    p.setAccessGroup(ag);

                    p.setName(permissionRec.getName());

                    p.setObservations(permissionRec.getObservations());

                    // The timezone is rebuilt from flat columns on the permission row itself, not
                    // from a separate table.
                    TimezoneJson tz = new TimezoneJson();
                    tz.setId(permissionRec.getTimezoneId());
                    tz.setName(permissionRec.getTimezoneName());
                    tz.setStart_time(permissionRec.getStartTime());
                    tz.setEnd_time(permissionRec.getEndTime());
                    tz.setWhole_day(permissionRec.isWholeDay());
                    tz.setWeekdays(permissionRec.getWeekdays());
                    p.setTimezone(tz);

                    p.setPlaceId(permissionRec.getPlaceId());

                    ArrayList<AreaGroupJson> arrAg = new ArrayList<>();
                    // Each area id is resolved to the TimedRecord whose remoteId equals it. Ids
                    // with no such record are dropped, so the list can be shorter than the stored
                    // area ids, or empty.
                    for (RealmAreaGroupId permRec : permissionRec.getAreas()) {

                        RealmQuery<TimedRecord> query2 = realm.where(TimedRecord.class);
                        query2.equalTo("remoteId", permRec.getAreaGroupId());
                        TimedRecord groupRec = query2.findFirst();
                        if (groupRec != null) {
                            AreaGroupJson age = new AreaGroupJson();
                            age.setName(groupRec.getName());
                            // The returned id is the group record's own id, not the remoteId used
                            // for the lookup.
                            age.setId(groupRec.getId());
                            age.setPlaceId(groupRec.getPlaceId());

                            arrAg.add(age);
                        }
                    }
                    p.setAreasGroups(arrAg);

                    permissions.add(p);
                }
                pap.setPermissions(permissions);

                list.add(pap);
            }
        }
        // Committed only after every permission has been copied into plain objects, so the
        // returned list does not depend on the realm.
        realm.commitTransaction();

        return list;
    }

    /**
     * @return a list of the device records of the kind selected by the mode, found in persistent
     * memory whose mac value matches the one used as argument.
     */
    public ArrayList<?> findDevicesByMac(String mac) {

        realm.beginTransaction();

        // Both cases return from inside the switch, so each one calls realm.commitTransaction() before returning.
        // The element type of the returned list depends on mode.
        switch (mode) {
            case 1:
                RealmQuery<SmartlockCredentialRealm> query1 = realm.where(SmartlockCredentialRealm.class);
                query1.equalTo("mac", mac);
                RealmResults<SmartlockCredentialRealm> res = query1.findAll();

                realm.commitTransaction();

                // copyFromRealm returns detached SmartlockCredentialRealm copies that stay usable
                // after the realm closes; no match gives an empty list.
                return new ArrayList<>(realm.copyFromRealm(res));
            default:
                RealmQuery<SmartlockCredential> query = realm.where(SmartlockCredential.class);
                query.equalTo("mac", mac);
                RealmResults<SmartlockCredential> result = query.findAll();

                realm.commitTransaction();

                // Same detached copy for every mode other than 1; here the list holds
                // SmartlockCredential objects.
                return new ArrayList<>(realm.copyFromRealm(result));
        }
    }

    /**
     * @return the UserJson found in persistent memory, or null if none is found.
     */
    public UserJson loadUser() {
        UserJson userRet = null;

        realm.beginTransaction();

        // findFirst takes a single profile row; saveUser leaves exactly one after each call, so
        // this is the last profile saved, if any.
        LargeRecord userRec = realm.where(LargeRecord.class).findFirst();

        if (userRec != null) {
            userRet = new UserJson();
            userRet.setFirstName(userRec.getFirstName());
            userRet.setSurname(userRec.getSurname());
            userRet.setCpf(userRec.getCpf());
            userRet.setForeigner(userRec.isForeigner());
            userRet.setEmail(userRec.getEmail());
            userRet.setFacebookId(userRec.getFacebookId());
            userRet.setId(userRec.getId());
            userRet.setPassport(userRec.getPassport());
            userRet.setRg(userRec.getRg());
            userRet.setPhoto(userRec.getPhoto());
            userRet.setPhotoUrl(userRec.getPhotoUrl());
            userRet.setForeigner(userRec.isForeigner());
            userRet.setMobileToken(userRec.getMobileToken());
            userRet.setEmailPending(userRec.getEmailPending());

            // The e-mail list is set only when the profile has at least one e-mail; otherwise the
            // returned user's list stays unset.
            if (userRec.getUserEmails() != null && userRec.getUserEmails().size() > 0) {

                ArrayList<UserEmailJson> emails = new ArrayList<>();

                for (FlagRecord item : userRec.getUserEmails()) {
                    UserEmailJson userEmailJson = new UserEmailJson();
                    userEmailJson.setEmail(item.getEmail());
                    // The stored id is converted with longValue to the long that the JSON field
                    // takes.
                    userEmailJson.setId(item.getId().longValue());
                    userEmailJson.setMainEmail(item.isMainEmail());
                    userEmailJson.setConfirmed(item.isConfirmed());
                    emails.add(userEmailJson);
                }

                userRet.setUserEmails(emails);
            }

        }
        // The transaction is committed whether or not a profile was found.
        realm.commitTransaction();

        return userRet;
    }
}
