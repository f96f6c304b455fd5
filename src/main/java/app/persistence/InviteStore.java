package app.persistence;

import br.com.taldator.braletia.accessManagement.entity.AreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.accessManagement.entity.InviteJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndInvitesJson;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import app.realm.b0_2;
import app.realm.n_2;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.internal.OsResults;

import java.util.ArrayList;

import records.Group;
import records.IdTriple;
import records.LinkRecord;
import records.NumberRecord;
import records.Profile2;
import records.RangeBounds;
import records.Subject;
import records.TimedRecord;

import y7.g_2;

/**
 * Access for persistent {@link PlacesAndInvitesJson} records.
 */
public final class InviteStore {
    public final Realm realm;

    public InviteStore(Realm realm) {
        this.realm = realm;
    }

    /** Adds a new record to those in persistent memory, replacing the stored times of the invite. */
    public void saveInvite(InviteJson inviteJson, boolean isCard) {
        realm.b();

        Subject subject = new Subject();

        subject.id = inviteJson.getId();
        subject.name = inviteJson.getName();
        subject.placeId = inviteJson.getPlaceId();
        subject.observation = inviteJson.getObservation();
        subject.timesString = inviteJson.getTimesString();
        // The id of the nested areas group takes priority. The plain areas group id is used only
        // when no nested group was sent.
        if (inviteJson.getAreasGroup() != null) {
            subject.groupId = inviteJson.getAreasGroup().getId();
        } else {
            subject.groupId = inviteJson.getAreasGroupId();
        }
        subject.email = inviteJson.getEmail();
        subject.photoUrl = inviteJson.getPhotoUrl();
        subject.labelId = inviteJson.getLabelId();
        subject.responsibleEmail = inviteJson.getResponsibleEmail();
        subject.card = isCard;
        subject.pending = inviteJson.isPending();
        subject.toSendNotification = inviteJson.isToSendNotification();
        subject.toSendPassword = inviteJson.isToSendPassword();
        subject.responsibleName = inviteJson.getResponsibleName();

        int dateType = inviteJson.getDateType();

        // Stored times of all four kinds are removed for this invite before any are written,
        // whatever the new date type. Switching an invite from weekly to monthly therefore leaves
        // no weekly rows behind. An unrecognised date type ends with no time records at all.
        RealmQuery<IdTriple> query = realm.a0(IdTriple.class);
        query.b("invite_id", inviteJson.getId());
        query.d().e();

        RealmQuery<NumberRecord> query1 = realm.a0(NumberRecord.class);
        query1.b("invite_id", inviteJson.getId());
        query1.d().e();

        RealmQuery<RangeBounds> query2 = realm.a0(RangeBounds.class);
        query2.b("invite_id", inviteJson.getId());
        query2.d().e();

        RealmQuery<LinkRecord> query3 = realm.a0(LinkRecord.class);
        query3.b("invite_id", inviteJson.getId());
        query3.d().e();

        if (dateType == InviteDateType.ONE_DAY.getCode()) {
            // A one-day invite stores only the first parsed entry and drops any further ones. An
            // empty times list makes get(0) throw.
            g_2 j = new g_2();
            ArrayList<OneDayJson> oneDayJson = j.f(
                    j.l(inviteJson.getTimes()), new OneDayListType().b);

            // next key is the current highest key plus one, or 1 when there is none
            int key = 1;
            // Either caught exception leaves key at 1. With a highest stored key of 7, the new
            // record gets 8.
            try {
                key += realm.a0(IdTriple.class).f().intValue();
            } catch (ArrayIndexOutOfBoundsException | NullPointerException ignored) { }
            IdTriple oneDay = realm.U(IdTriple.class, key);
            oneDay.setWholeDay(oneDayJson.get(0).isWholeDay());
            oneDay.setDate(oneDayJson.get(0).getDate());
            oneDay.setEndTime(oneDayJson.get(0).getEndTime());
            oneDay.setStartTime(oneDayJson.get(0).getStartTime());
            oneDay.setInviteId(inviteJson.getId());
        } else if (dateType == InviteDateType.EXTENDED_PERIOD.getCode()) {
            g_2 j = new g_2();
            // As with one day, only the first parsed entry is kept, and an empty list makes get(0)
            // throw.
            ArrayList<ExtendedDateJson> extDateJson = j.f(
                    j.l(inviteJson.getTimes()), new ExtendedDateListType().b);

            int key = 1;
            try {
                key += realm.a0(NumberRecord.class).f().intValue();
            } catch (ArrayIndexOutOfBoundsException | NullPointerException ignored) { }
            NumberRecord extendedDate = realm.U(NumberRecord.class, key);
            extendedDate.setStartDatetime(extDateJson.get(0).getStartDatetime());
            extendedDate.setEndDatetime(extDateJson.get(0).getEndDatetime());
            extendedDate.setWholeDay(extDateJson.get(0).isWholeDay());
            extendedDate.setInviteId(inviteJson.getId());
        } else if (dateType == InviteDateType.MONTHLY.getCode()) {
            g_2 j = new g_2();
            ArrayList<DayOfMonthInfoJson> dayOfMonthInfoJson = j.f(
                    j.l(inviteJson.getTimes()), new DayOfMonthListType().b);

            for (DayOfMonthInfoJson dayOfMonth : dayOfMonthInfoJson) {
                // The key is looked up again on every pass because the record made on the previous
                // pass raises the highest key. With a highest key of 4 and three entries, the
                // records get keys 5, 6 and 7.
                int key = 1;
                try {
                    key += realm.a0(RangeBounds.class).f().intValue();
                } catch (ArrayIndexOutOfBoundsException | NullPointerException ignored) { }
                RangeBounds rangeBounds = realm.U(RangeBounds.class, (long) key);
                rangeBounds.setWholeDay(dayOfMonth.isWholeDay());
                rangeBounds.setInviteId(inviteJson.getId());
                rangeBounds.setDayOfMonth(dayOfMonth.getDayOfMonth());
                rangeBounds.setStartTime(dayOfMonth.getStartTime());
                rangeBounds.setEndTime(dayOfMonth.getEndTime());
                rangeBounds.setWeekday(dayOfMonth.getWeekday());
                rangeBounds.setWhichWeekday(dayOfMonth.getWhichWeekday());
            }
        } else if (dateType == InviteDateType.WEEKLY.getCode()) {
            g_2 j = new g_2();
            ArrayList<WeeDayInfoJson> weeDayInfoJson = j.f(
                    j.l(inviteJson.getTimes()), new WeekDayListType().b);

            for (WeeDayInfoJson weekJson : weeDayInfoJson) {
                // This uses the same per-entry key lookup as the monthly branch, applied to the
                // weekday records.
                int key = 1;
                try {
                    key += realm.a0(LinkRecord.class).f().intValue();
                } catch (ArrayIndexOutOfBoundsException | NullPointerException ignored) { }
                LinkRecord linkRecord = realm.U(LinkRecord.class, key);
                linkRecord.setWholeDay(weekJson.isWholeDay());
                linkRecord.setInviteId(inviteJson.getId());
                linkRecord.setStartTime(weekJson.getStartTime());
                linkRecord.setEndTime(weekJson.getEndTime());
                linkRecord.setWeekday(weekJson.getWeekday());
            }
        }

        subject.dateType = dateType;

        realm.T(subject);
        realm.v();
    }

    /** @return the list of {@link PlacesAndInvitesJson}, one for each place that has stored
     * invites, with those invites; empty if there are none. */
    public ArrayList<PlacesAndInvitesJson> loadPlacesWithInvites() {
        ArrayList<PlacesAndInvitesJson> list = new ArrayList<>();

        realm.b();

        // Places without any matching invite are left out, so a place never appears with an empty
        // invite list.
        b0_2<Profile2> place = realm.a0(Profile2.class).d();
        OsResults.a_2<Profile2> itP = place.new c_2();
        while (itP.hasNext()) {
            Profile2 placeRec = itP.next();

            RealmQuery<Subject> subjectQuery = realm.a0(Subject.class);
            subjectQuery.a(Boolean.FALSE);
            subjectQuery.b("place_id", placeRec.getPlaceId());
            n_2<Subject> subject = subjectQuery.d();

            if (subject.size() > 0) {
                PlacesAndInvitesJson pai = new PlacesAndInvitesJson();
                pai.setId(placeRec.getPlaceId());
                pai.setName(placeRec.getName());

                ArrayList<InviteJson> invites = new ArrayList<>();

                OsResults.a_2<Subject> it = subject.new c_2();
                while (it.hasNext()) {
                    Subject subjectRec = it.next();

                    InviteJson i = new InviteJson();

                    i.setId(subjectRec.getId());

                    AreaGroupJson ag = new AreaGroupJson();
                    ag.setId(subjectRec.getGroupId());
                    // An invite whose group record is missing still gets an area group that
                    // carries the id but no name.
                    RealmQuery<TimedRecord> query = realm.a0(TimedRecord.class);
                    query.b("remoteId", subjectRec.getGroupId());
                    TimedRecord groupR = query.e();
                    if (groupR != null){
                        ag.setName(groupR.getName());
                    }
                    i.setAreasGroup(ag);

                    i.setResponsibleEmail(subjectRec.getResponsibleEmail());
                    i.setObservation(subjectRec.getObservation());
                    // The card flag is passed on as the string "t" or "f", not as a boolean.
                    i.setCard(subjectRec.isCard() ? "t" : "f");
                    i.setDateType(subjectRec.getDateType());
                    i.setEmail(subjectRec.getEmail());
                    i.setPlaceId(placeRec.getPlaceId());
                    i.setName(subjectRec.getName());
                    i.setLabelId(subjectRec.getLabelId());
                    i.setPending(subjectRec.isPending());
                    i.setToSendNotification(subjectRec.isToSendNotification());
                    i.setResponsibleName(subjectRec.getResponsibleName());
                    i.setToSendPassword(subjectRec.isToSendPassword());
                    i.setTimesString(subjectRec.getTimesString());

                    int dateType = subjectRec.getDateType();

                    // One-day and extended invites take only the first matching time record, and
                    // leave the field unset when none exists. Monthly and weekly invites always
                    // get a list, which is empty when no rows match.
                    if (dateType == InviteDateType.ONE_DAY.getCode()) {
                        RealmQuery<IdTriple> query2 = realm.a0(IdTriple.class);
                        query2.b("invite_id", subjectRec.getId());
                        IdTriple oneDayR = query2.e();
                        if (oneDayR != null) {
                            OneDayJson oneDayJ = new OneDayJson();
                            oneDayJ.setEndTime(oneDayR.getEndTime());
                            oneDayJ.setStartTime(oneDayR.getStartTime());
                            oneDayJ.setDate(oneDayR.getDate());
                            oneDayJ.setWholeDay(oneDayR.isWholeDay());

                            i.setOneDayJson(oneDayJ);
                        }
                    } else if (dateType == InviteDateType.EXTENDED_PERIOD.getCode()) {
                        RealmQuery<NumberRecord> query3 = realm.a0(NumberRecord.class);
                        query3.b("invite_id", subjectRec.getId());
                        NumberRecord expDateR = query3.e();
                        if (expDateR != null) {
                            ExtendedDateJson expDateJ = new ExtendedDateJson();
                            expDateJ.setEndDatetime(expDateR.getEndDatetime());
                            expDateJ.setStartDatetime(expDateR.getStartDatetime());
                            expDateJ.setWholeDay(expDateR.isWholeDay());

                            i.setExtendedDateJson(expDateJ);
                        }
                    } else if (dateType == InviteDateType.MONTHLY.getCode()) {
                        RealmQuery<RangeBounds> query4 = realm.a0(RangeBounds.class);
                        query4.b("invite_id", subjectRec.getId());
                        b0_2<RangeBounds> day = query4.d();

                        ArrayList<DayOfMonthInfoJson> dayJson = new ArrayList<>();
                        OsResults.a_2<RangeBounds> it1 = day.new c_2();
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
                        RealmQuery<LinkRecord> query5 = realm.a0(LinkRecord.class);
                        query5.b("invite_id", subjectRec.getId());
                        b0_2<LinkRecord> week = query5.d();

                        ArrayList<WeeDayInfoJson> weekDayInfoJson = new ArrayList<>();

                        OsResults.a_2<LinkRecord> it2 = week.new c_2();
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

        realm.v();

        return list;
    }

    /**
     * @return the list of stored {@link Group} records, empty if there are none.
     */
    public ArrayList<Group> loadPlaces() {

        realm.b();

        b0_2<Group> result = realm.a0(Group.class).d();

        realm.v();

        // The result is wrapped in a new ArrayList, so callers may add to or remove from the
        // returned list.
        return new ArrayList<>(realm.Q(result));
    }

}
