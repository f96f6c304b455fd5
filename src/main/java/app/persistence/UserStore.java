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

import app.realm.a0_2;
import app.realm.b0_2;
import app.realm.n_2;
import app.realm.t_2;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.internal.OsResults;

import java.util.ArrayList;

import records.FlagRecord;
import records.Invoice;
import records.LargeRecord;
import records.Metrics;
import records.Profile2;
import records.Sequence;
import records.TimedRecord;

/**
 * Access for the persistent user, device and permission records.
 */
public final class UserStore {
    public final Realm realm;
    /**
     * The mode selects which device records this store works on. A value of 1 means Metrics, and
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
        realm.b();

        // Existing user and e-mail records are cleared first, so the given user replaces the
        // stored one. loadUser reads only a single user record.
        realm.a0(LargeRecord.class)
                .d()
                .e();

        realm.a0(FlagRecord.class)
                .d()
                .e();


        LargeRecord user = realm.U(LargeRecord.class, userJson.getId());
        user.setFirstName(userJson.getFirstName());
        user.setSurname(userJson.getSurname());
        user.setRg(userJson.getRg());
        user.setEmail(userJson.getEmail());
        user.setEmailPending(userJson.getEmailPending());
        if (userJson.getFacebookId() != null && !userJson.getFacebookId().isEmpty()) {
            user.setFacebookName(userJson.getFirstName());
        }
        user.setForeigner(userJson.isForeigner());
        // Only one identity document is copied: the passport for a foreigner, or the cpf and rg
        // otherwise.
        if (userJson.isForeigner()) {
            user.setPassport(userJson.getPassport());
        } else {
            user.setCpf(userJson.getCpf());
            user.setRg(userJson.getRg());
        }
        user.setPhoto(userJson.getPhoto());
        user.setPhotoUrl(userJson.getPhotoUrl());
        user.setMobileToken(userJson.getMobileToken());

        // With a null or empty e-mail list, no e-mail list is set on the record. Blank addresses
        // are skipped, so a list made only of blank ones yields an empty list.
        if (userJson.getUserEmails() != null && userJson.getUserEmails().size() > 0) {
            t_2<FlagRecord> flagRealms = new t_2<>();

            for (UserEmailJson item : userJson.getUserEmails()) {

                if (!CommonUtils.isBlank(item.getEmail())) {
                    FlagRecord flagRec = realm.U(FlagRecord.class, item.getId());
                    flagRec.setEmail(item.getEmail());
                    flagRec.setMainEmail(item.isMainEmail());
                    flagRec.setConfirmed(item.isConfirmed());
                    flagRealms.add(flagRec);
                }
            }

            user.setUserEmails(flagRealms);
        }

        realm.v();
    }

    /** Removes all device records of the kind selected by the mode. */
    public void clearDevices() {
        realm.b();

        switch (mode) {
            case 1:
                realm.a0(Metrics.class)
                        .d()
                        .e();
                break;
            default:
                realm.a0(SmartlockCredential.class)
                        .d()
                        .e();
                break;
        }

        realm.v();
    }

    /** Remove all the locally saved data. */
    public void removeAllSessions() {
        realm.b();

        realm.k();

        // This goes through every class name known to realm.x rather than a fixed list, so a
        // record class added later is covered without any change here.
        for (a0_2 entries : realm.x.k()) {
            String className = entries.g();
            realm.x.i(className).e();
        }

        realm.v();
    }

    /**
     * @return the list of {@link PlacesAndPermissionsJson} containing the info of the places and
     * the permissions the user has access to, empty if none is found.
     */
    public ArrayList<PlacesAndPermissionsJson> loadPlacesAndPermissions() {
        ArrayList<PlacesAndPermissionsJson> list = new ArrayList<>();

        realm.b();

        b0_2<Profile2> place = realm.a0(Profile2.class).d();
        b0_2<TimedRecord> group = realm.a0(TimedRecord.class).d();

        OsResults.a_2<Profile2> itP = place.new c_2();
        while (itP.hasNext()) {
            Profile2 placeRec = itP.next();

            RealmQuery<Invoice> query = realm.a0(Invoice.class);
            query.b("placeId", placeRec.getPlaceId());
            n_2<Invoice> permission = query.d();

            // Places without permissions are left out of the result.
            if (permission.size() > 0) {
                PlacesAndPermissionsJson pap = new PlacesAndPermissionsJson();
                pap.setId(placeRec.getPlaceId());
                pap.setName(placeRec.getName());

                ArrayList<PermissionJson> permissions = new ArrayList<>();

                OsResults.a_2<Invoice> it = permission.new c_2();
                while (it.hasNext()) {
                    Invoice permissionRec = it.next();

                    PermissionJson p = new PermissionJson();

                    p.setId(permissionRec.getId());

                    AccessGroupJson ag = new AccessGroupJson();
                    ag.setName(permissionRec.getAccessGroupName());
                    p.setAccessGroup(ag);

                    p.setName(permissionRec.getName());

                    p.setObservations(permissionRec.getObservations());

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
                    // Areas whose group record is not found are dropped from the permission,
                    // rather than added without a name.
                    for (Sequence permRec : permissionRec.getAreas()) {

                        RealmQuery<TimedRecord> query2 = realm.a0(TimedRecord.class);
                        query2.b("remoteId", permRec.getRemoteId());
                        TimedRecord groupRec = query2.e();
                        if (groupRec != null) {
                            AreaGroupJson age = new AreaGroupJson();
                            age.setName(groupRec.getName());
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
        realm.v();

        return list;
    }

    /**
     * @return a list of the device records of the kind selected by the mode, found in persistent
     * memory whose mac value matches the one used as argument.
     */
    public ArrayList<?> findDevicesByMac(String mac) {

        realm.b();

        // Both cases return from inside the switch, so each one calls realm.v() before returning.
        // The element type of the returned list depends on mode.
        switch (mode) {
            case 1:
                RealmQuery<Metrics> query1 = realm.a0(Metrics.class);
                query1.c("mac", mac);
                b0_2<Metrics> res = query1.d();

                realm.v();

                return new ArrayList<>(realm.Q(res));
            default:
                RealmQuery<SmartlockCredential> query = realm.a0(SmartlockCredential.class);
                query.c("mac", mac);
                b0_2<SmartlockCredential> result = query.d();

                realm.v();

                return new ArrayList<>(realm.Q(result));
        }
    }

    /**
     * @return the UserJson found in persistent memory, or null if none is found.
     */
    public UserJson loadUser() {
        UserJson userRet = null;

        realm.b();

        // Only the first user record is read; saveUser clears the others before writing its own.
        LargeRecord userRec = realm.a0(LargeRecord.class).e();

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

            // With no stored e-mails, the list on the returned user is left unset rather than set
            // to empty.
            if (userRec.getUserEmails() != null && userRec.getUserEmails().size() > 0) {

                ArrayList<UserEmailJson> emails = new ArrayList<>();

                for (FlagRecord item : userRec.getUserEmails()) {
                    UserEmailJson userEmailJson = new UserEmailJson();
                    userEmailJson.setEmail(item.getEmail());
                    userEmailJson.setId(item.getId().longValue());
                    userEmailJson.setMainEmail(item.isMainEmail());
                    userEmailJson.setConfirmed(item.isConfirmed());
                    emails.add(userEmailJson);
                }

                userRet.setUserEmails(emails);
            }

        }
        realm.v();

        return userRet;
    }
}
