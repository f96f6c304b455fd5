/*
 * Stores one dated entry as a Realm object: a primary key, the invite and event it belongs to, a
 * date, start and end times, and a whole-day flag. Every accessor is a plain field read or write
 * with no checks, so start, end and date are never compared or validated here.
 */
package records;

import app.realm.IdTripleAccessor;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * Holds six boxed ids and a flag. Accessor -> field: id -> alphaId, inviteId -> betaId, date -> gammaId,
 * startTime -> deltaId, endTime -> epsilonId, eventId -> zetaId, wholeDay -> flag.
 */
public class OneDayRealm extends RealmObject
        implements IdTripleAccessor {
    /**
     * Boxed primary key that stays null on a new object until setId runs.
     */
    @PrimaryKey
    @RealmField("id")
    public Long alphaId;
    @RealmField("invite_id")
    public Long betaId;
    @RealmField("date")
    public Long gammaId;
    @RealmField("start_time")
    public Long deltaId;
    @RealmField("end_time")
    public Long epsilonId;
    @RealmField("event_id")
    public Long zetaId;
    /**
     * Primitive, so a new object reads false here rather than null like the six Long fields.
     */
    @RealmField("whole_day")
    public boolean flag;

    @Override
    public void setEndTime(Long epsilonId) {
        this.epsilonId = epsilonId;
    }

    @Override
    public Long getEndTime() {
        return epsilonId;
    }

    @Override
    public Long getStartTime() {
        return deltaId;
    }

    public OneDayRealm() {
        // Managed proxies need their Realm object context injected.
    }

    @Override
    public Long getId() {
        return alphaId;
    }

    @Override
    public void setId(Long alphaId) {
        this.alphaId = alphaId;
    }

    @Override
    public Long getInviteId() {
        return betaId;
    }

    @Override
    public boolean isWholeDay() {
        return flag;
    }

    @Override
    public void setDate(Long gammaId) {
        this.gammaId = gammaId;
    }

    @Override
    public Long getDate() {
        return gammaId;
    }

    @Override
    public void setWholeDay(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void setEventId(Long zetaId) {
        this.zetaId = zetaId;
    }

    @Override
    public void setInviteId(Long betaId) {
        this.betaId = betaId;
    }

    @Override
    public Long getEventId() {
        return zetaId;
    }

    @Override
    public void setStartTime(Long deltaId) {
        this.deltaId = deltaId;
    }
}
