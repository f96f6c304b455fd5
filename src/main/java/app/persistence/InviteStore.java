/*
 * Persists invites with their schedules in Realm, reads them back grouped by place, and returns
 * detached copies of place configuration records. Writing an invite stores one InviteRealm row
 * plus schedule rows, linked by invite_id, in whichever of four tables the invite's date type code
 * selects: OneDayRealm, NumberRecord, RangeBounds or LinkRecord. Reading walks every PlaceRealm,
 * collects its invites and rebuilds each schedule from the table chosen by the stored date type,
 * so the code saved on the row decides where both writes and reads look. Each method wraps its
 * work in its own begin and commit pair on the shared realm.
 */
package app.persistence;

import br.com.taldator.braletia.accessManagement.entity.AreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.accessManagement.entity.InviteJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndInvitesJson;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import io.realm.RealmResults;

import io.realm.Realm;
import io.realm.RealmQuery;
import java.util.Iterator;

import java.util.ArrayList;

import records.PlacesConfigRealm;
import records.OneDayRealm;
import records.LinkRecord;
import records.NumberRecord;
import records.PlaceRealm;
import records.RangeBounds;
import records.InviteRealm;
import records.TimedRecord;

import com.google.gson.Gson;

/**
 * Access for persistent {@link PlacesAndInvitesJson} records.
 */
public final class InviteStore {
    /**
     * Supplied by the caller and never closed here; because every method begins its own
     * transaction, no call may be made while the realm is already in one.
     */
    public final Realm realm;

    public InviteStore(Realm realm) {
        this.realm = realm;
    }

    /** Adds a new record to those in persistent memory, replacing the stored times of the invite. */
    public void saveInvite(InviteJson inviteJson, boolean isCard) {
        realm.beginTransaction();
        try {

        InviteRealm subject = new InviteRealm();

        subject.setId(inviteJson.getId());
        subject.setName(inviteJson.getName());
        subject.setPlaceId(inviteJson.getPlaceId());
        subject.setObservation(inviteJson.getObservation());
        subject.setTimesString(inviteJson.getTimesString());
        // A nested area group object takes precedence and its id is used; the flat group id is
        // only the fallback when that object is null.
        if (inviteJson.getAreasGroup() != null) {
            subject.setGroupId(inviteJson.getAreasGroup().getId());
        } else {
            subject.setGroupId(inviteJson.getAreasGroupId());
        }
        subject.setEmail(inviteJson.getEmail());
        subject.setPhotoUrl(inviteJson.getPhotoUrl());
        subject.setLabelId(inviteJson.getLabelId());
        subject.setResponsibleEmail(inviteJson.getResponsibleEmail());
        subject.setCard(isCard);
        subject.setPending(inviteJson.isPending());
        subject.setToSendNotification(inviteJson.isToSendNotification());
        subject.setToSendPassword(inviteJson.isToSendPassword());
        subject.setResponsibleName(inviteJson.getResponsibleName());

        // This code picks the schedule table written below and is also stored on the invite, where
        // loadPlacesWithInvites reads it to pick the same table again.
        int dateType = inviteJson.getDateType();

        // Rows are cleared from all four schedule tables, not only the one for the new date type,
        // so switching an invite from weekly to one-day, for example, leaves no stale weekly rows
        // behind.
        RealmQuery<OneDayRealm> query = realm.where(OneDayRealm.class);
        query.equalTo("invite_id", inviteJson.getId());
        query.findAll().deleteAllFromRealm();

        RealmQuery<NumberRecord> query1 = realm.where(NumberRecord.class);
        query1.equalTo("invite_id", inviteJson.getId());
        query1.findAll().deleteAllFromRealm();

        RealmQuery<RangeBounds> query2 = realm.where(RangeBounds.class);
        query2.equalTo("invite_id", inviteJson.getId());
        query2.findAll().deleteAllFromRealm();

        RealmQuery<LinkRecord> query3 = realm.where(LinkRecord.class);
        query3.equalTo("invite_id", inviteJson.getId());
        query3.findAll().deleteAllFromRealm();

        // Each branch turns getTimes() into a typed list by serializing it with Gson and parsing
        // the text back with the matching list type token. A null times value parses to null, so
        // the get(0) or loop that follows throws, and the catch cancels the transaction. A code
        // matching none of the four branches writes no schedule rows.
        if (dateType == InviteDateType.ONE_DAY.getCode()) {
            Gson j = new Gson();
            ArrayList<OneDayJson> oneDayJson = j.fromJson(
                    j.toJson(inviteJson.getTimes()), new OneDayListType().getType());

            // next key is the current highest key plus one, or 1 when there is none
            int key = 1;
            try {
                // On an empty table max returns null, so intValue throws the caught
                // NullPointerException and key stays 1; with a highest stored id of 7 the new key
                // is 8.
                key += realm.where(OneDayRealm.class).max("id").intValue();
            } catch (ArrayIndexOutOfBoundsException | NullPointerException ignored) { }
            OneDayRealm oneDay = realm.createObject(OneDayRealm.class, key);
            // Only the first parsed entry is stored. An empty list makes get(0) throw, and the
            // outer catch then cancels the transaction and rethrows.
            oneDay.setWholeDay(oneDayJson.get(0).isWholeDay());
            oneDay.setDate(oneDayJson.get(0).getDate());
            oneDay.setEndTime(oneDayJson.get(0).getEndTime());
            oneDay.setStartTime(oneDayJson.get(0).getStartTime());
            oneDay.setInviteId(inviteJson.getId());
        } else if (dateType == InviteDateType.EXTENDED_PERIOD.getCode()) {
            Gson j = new Gson();
            ArrayList<ExtendedDateJson> extDateJson = j.fromJson(
                    j.toJson(inviteJson.getTimes()), new ExtendedDateListType().getType());

            // Same key scheme as the one-day branch, applied to NumberRecord ids.
            int key = 1;
            try {
                key += realm.where(NumberRecord.class).max("id").intValue();
            } catch (ArrayIndexOutOfBoundsException | NullPointerException ignored) { }
            NumberRecord extendedDate = realm.createObject(NumberRecord.class, key);
            // Only the first extended period entry is kept.
            extendedDate.setStartDatetime(extDateJson.get(0).getStartDatetime());
            extendedDate.setEndDatetime(extDateJson.get(0).getEndDatetime());
            extendedDate.setWholeDay(extDateJson.get(0).isWholeDay());
            extendedDate.setInviteId(inviteJson.getId());
        } else if (dateType == InviteDateType.MONTHLY.getCode()) {
            Gson j = new Gson();
            ArrayList<DayOfMonthInfoJson> dayOfMonthInfoJson = j.fromJson(
                    j.toJson(inviteJson.getTimes()), new DayOfMonthListType().getType());

            // One RangeBounds row per entry; an empty list writes none.
            for (DayOfMonthInfoJson dayOfMonth : dayOfMonthInfoJson) {
                // The key is recomputed on every pass. The maximum read inside this transaction
                // includes the row created on the previous pass, so entries get consecutive ids:
                // with a highest stored id of 4, three entries get 5, 6 and 7.
                int key = 1;
                try {
                    key += realm.where(RangeBounds.class).max("id").intValue();
                } catch (ArrayIndexOutOfBoundsException | NullPointerException ignored) { }
                RangeBounds rangeBounds = realm.createObject(RangeBounds.class, (long) key);
                rangeBounds.setWholeDay(dayOfMonth.isWholeDay());
                rangeBounds.setInviteId(inviteJson.getId());
                rangeBounds.setDayOfMonth(dayOfMonth.getDayOfMonth());
                rangeBounds.setStartTime(dayOfMonth.getStartTime());
                rangeBounds.setEndTime(dayOfMonth.getEndTime());
                rangeBounds.setWeekday(dayOfMonth.getWeekday());
                rangeBounds.setWhichWeekday(dayOfMonth.getWhichWeekday());
            }
        } else if (dateType == InviteDateType.WEEKLY.getCode()) {
            Gson j = new Gson();
            ArrayList<WeeDayInfoJson> weeDayInfoJson = j.fromJson(
                    j.toJson(inviteJson.getTimes()), new WeekDayListType().getType());

            // One LinkRecord row per weekday entry, keyed the same way as the monthly rows, so ids
            // rise by one per entry within this call.
            for (WeeDayInfoJson weekJson : weeDayInfoJson) {
                int key = 1;
                try {
                    key += realm.where(LinkRecord.class).max("id").intValue();
                } catch (ArrayIndexOutOfBoundsException | NullPointerException ignored) { }
                LinkRecord linkRecord = realm.createObject(LinkRecord.class, key);
                linkRecord.setWholeDay(weekJson.isWholeDay());
                linkRecord.setInviteId(inviteJson.getId());
                linkRecord.setStartTime(weekJson.getStartTime());
                linkRecord.setEndTime(weekJson.getEndTime());
                linkRecord.setWeekday(weekJson.getWeekday());
            }
        }

        // The stored row carries the same code that chose the branch above, which lets later reads
        // find these schedule rows.
        subject.setDateType(dateType);

        // Every field of the stored row is overwritten with this object's values, including any
        // field not set above; such a field keeps the value a new InviteRealm starts with.
        realm.copyToRealmOrUpdate(subject);
        realm.commitTransaction();
        } catch (RuntimeException e) {
            // Realm's cancelTransaction throws when no transaction is open, so the check keeps
            // that second exception from replacing the original one, which is rethrown.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw e;
        }
    }

    /** @return the list of {@link PlacesAndInvitesJson}, one for each place that has stored
     * invites, with those invites; empty if there are none. */
    public ArrayList<PlacesAndInvitesJson> loadPlacesWithInvites() {
        // Reads every place and, for each one, the invites whose place_id matches and whose
        // isInviteCreatedByUser flag is false. Places with no such invite are left out, and each
        // invite is copied into a new InviteJson, so nothing returned stays tied to the realm.
        ArrayList<PlacesAndInvitesJson> list = new ArrayList<>();

        // This transaction only wraps the reads and writes nothing; it is committed once, after
        // all places have been processed.
        realm.beginTransaction();

        RealmResults<PlaceRealm> place = realm.where(PlaceRealm.class).findAll();
        Iterator<PlaceRealm> itP = place.iterator();
        while (itP.hasNext()) {
            PlaceRealm placeRec = itP.next();

            RealmQuery<InviteRealm> subjectQuery = realm.where(InviteRealm.class);
            subjectQuery.equalTo("isInviteCreatedByUser", Boolean.FALSE);
            subjectQuery.equalTo("place_id", placeRec.getPlaceId());
            RealmResults<InviteRealm> subject = subjectQuery.findAll();

            if (subject.size() > 0) {
                PlacesAndInvitesJson pai = new PlacesAndInvitesJson();
                pai.setId(placeRec.getPlaceId());
                pai.setName(placeRec.getName());

                ArrayList<InviteJson> invites = new ArrayList<>();

                Iterator<InviteRealm> it = subject.iterator();
                while (it.hasNext()) {
                    InviteRealm subjectRec = it.next();

                    InviteJson i = new InviteJson();

                    i.setId(subjectRec.getId());

                    // The area group always carries the stored group id. Its name comes from the
                    // TimedRecord whose remoteId equals that id and stays unset when no such
                    // record exists.
                    AreaGroupJson ag = new AreaGroupJson();
                    ag.setId(subjectRec.getGroupId());
                    RealmQuery<TimedRecord> query = realm.where(TimedRecord.class);
                    query.equalTo("remoteId", subjectRec.getGroupId());
                    TimedRecord groupR = query.findFirst();
                    if (groupR != null){
                        ag.setName(groupR.getName());
                    }
                    i.setAreasGroup(ag);

                    i.setResponsibleEmail(subjectRec.getResponsibleEmail());
                    i.setObservation(subjectRec.getObservation());
                    i.setCard(subjectRec.isCard() ? "t" : "f");
                    i.setDateType(subjectRec.getDateType());
                    i.setEmail(subjectRec.getEmail());
                    // Taken from the place being iterated, which equals the invite's place_id
                    // because of the query filter.
                    i.setPlaceId(placeRec.getPlaceId());
                    i.setName(subjectRec.getName());
                    i.setLabelId(subjectRec.getLabelId());
                    i.setPending(subjectRec.isPending());
                    i.setToSendNotification(subjectRec.isToSendNotification());
                    i.setResponsibleName(subjectRec.getResponsibleName());
                    i.setToSendPassword(subjectRec.isToSendPassword());
                    i.setTimesString(subjectRec.getTimesString());

                    // The stored code picks the single schedule table to read, mirroring the
                    // branch saveInvite used to write; an invite with any other code gets only its
                    // times string.
                    int dateType = subjectRec.getDateType();

                    if (dateType == InviteDateType.ONE_DAY.getCode()) {
                        RealmQuery<OneDayRealm> query2 = realm.where(OneDayRealm.class);
                        query2.equalTo("invite_id", subjectRec.getId());
                        // One-day and extended invites read just the first matching row, since
                        // saveInvite stores a single row for each; when the row is missing, that
                        // schedule field of the JSON stays unset.
                        OneDayRealm oneDayR = query2.findFirst();
                        if (oneDayR != null) {
                            OneDayJson oneDayJ = new OneDayJson();
                            oneDayJ.setEndTime(oneDayR.getEndTime());
                            oneDayJ.setStartTime(oneDayR.getStartTime());
                            oneDayJ.setDate(oneDayR.getDate());
                            oneDayJ.setWholeDay(oneDayR.isWholeDay());

                            i.setOneDayJson(oneDayJ);
                        }
                    } else if (dateType == InviteDateType.EXTENDED_PERIOD.getCode()) {
                        RealmQuery<NumberRecord> query3 = realm.where(NumberRecord.class);
                        query3.equalTo("invite_id", subjectRec.getId());
                        NumberRecord expDateR = query3.findFirst();
                        if (expDateR != null) {
                            ExtendedDateJson expDateJ = new ExtendedDateJson();
                            expDateJ.setEndDatetime(expDateR.getEndDatetime());
                            expDateJ.setStartDatetime(expDateR.getStartDatetime());
                            expDateJ.setWholeDay(expDateR.isWholeDay());

                            i.setExtendedDateJson(expDateJ);
                        }
                    } else if (dateType == InviteDateType.MONTHLY.getCode()) {
                        RealmQuery<RangeBounds> query4 = realm.where(RangeBounds.class);
                        query4.equalTo("invite_id", subjectRec.getId());
                        // Monthly and weekly invites collect every matching row into a list, and
                        // the list is set on the invite even when it is empty.
                        RealmResults<RangeBounds> day = query4.findAll();

                        ArrayList<DayOfMonthInfoJson> dayJson = new ArrayList<>();
                        Iterator<RangeBounds> it1 = day.iterator();
                        while (it1.hasNext()) {
                            RangeBounds dayR = it1.next();

                            DayOfMonthInfoJson monthJ = new DayOfMonthInfoJson();
                            monthJ.setDayOfMonth(dayR.getDayOfMonth());
                            monthJ.setEndTime(dayR.getEndTime());
                            monthJ.setWhichWeekday(dayR.getWhichWeekday());
                            monthJ.setStartTime(dayR.getStartTime());
                            monthJ.setWeekday(dayR.getWeekday());
                            monthJ.setWholeDay(dayR.isWholeDay());

                            dayJson.add(monthJ);
                        }
                        i.setMonthlyJson(dayJson);
                    } else if (dateType == InviteDateType.WEEKLY.getCode()) {
                        RealmQuery<LinkRecord> query5 = realm.where(LinkRecord.class);
                        query5.equalTo("invite_id", subjectRec.getId());
                        RealmResults<LinkRecord> week = query5.findAll();

                        ArrayList<WeeDayInfoJson> weekDayInfoJson = new ArrayList<>();

                        Iterator<LinkRecord> it2 = week.iterator();
                        while (it2.hasNext()) {
                            LinkRecord rec = it2.next();

                            WeeDayInfoJson weekJson = new WeeDayInfoJson();
                            weekJson.setEndTime(rec.getEndTime());
                            weekJson.setStartTime(rec.getStartTime());
                            weekJson.setWeekday(rec.getWeekday());
                            weekJson.setWholeDay(rec.isWholeDay());

                            weekDayInfoJson.add(weekJson);
                        }
                        i.setWeeklyJson(weekDayInfoJson);
                    }

                    invites.add(i);
                }
                pai.setInvites(invites);

                list.add(pai);
            }
        }

        realm.commitTransaction();

        return list;
    }

    /**
     * @return the list of stored {@link PlacesConfigRealm} records, empty if there are none.
     */
    public ArrayList<PlacesConfigRealm> loadPlaces() {

        realm.beginTransaction();

        RealmResults<PlacesConfigRealm> result = realm.where(PlacesConfigRealm.class).findAll();

        realm.commitTransaction();

        // copyFromRealm makes detached copies after the commit, so changing them does not touch
        // stored data and they stay usable after the realm closes; an empty table gives an empty
        // list.
        return new ArrayList<>(realm.copyFromRealm(result));
    }

    /**
     * @return detached copies of the stored places where the user may invite (place_config), empty if there are none.
     */
    public ArrayList<PlacesConfigRealm> findAll() {

        realm.beginTransaction();

        RealmResults<PlacesConfigRealm> result = realm.where(PlacesConfigRealm.class).findAll();

        realm.commitTransaction();

        // Same query and detached copy as loadPlaces; every stored PlacesConfigRealm is returned.
        return new ArrayList<>(realm.copyFromRealm(result));
    }
}
