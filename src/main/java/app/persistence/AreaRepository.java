package app.persistence;

import br.com.taldator.braletia.accessManagement.entity.AreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.AreaJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import records.CounterRecord;
import records.PlaceRealm;
import records.TimedRecord;

/**
 * Access for the persistent place records, each with its area groups and their areas.
 */
public final class AreaRepository {
    public final Realm realm;

    public AreaRepository(Realm realm) {
        this.realm = realm;
    }

    /**
     * Adds the place to those in persistent memory, or replaces the stored place with the same
     * id, with its area groups and their areas.
     */
    public void savePlace(PlaceJson placeJson) {
        realm.beginTransaction();

        PlaceRealm place = new PlaceRealm();
        place.setPlaceId(placeJson.getId());
        place.setName(placeJson.getName());
        place.setSubtitle(placeJson.getUserRole());
        place.setTtlockUserId(placeJson.getTtlockUserId());
        place.setNote(placeJson.getTtlockMd5Password());
        place.setFlagged(placeJson.isCanInviteAnyDate());
        place.setDeleted(placeJson.isHaveInvitesControl());
        // The reservation token the ru/ calls send, and whether step 1 offers the place (isEnabled).
        if (placeJson.getReservation() != null) {
            place.setToken(placeJson.getReservation().getToken());
            place.setEnabled(placeJson.getReservation().isCanCreateReservations());
        }

        RealmList<TimedRecord> groups = new RealmList<>();
        if (placeJson.getAreasGroups() != null) {
            for (AreaGroupJson groupJson : placeJson.getAreasGroups()) {
                TimedRecord group = new TimedRecord();
                group.setId(groupJson.getId());
                group.setName(groupJson.getName());
                group.setPlaceId(groupJson.getPlaceId());
                group.setActive(groupJson.isCanInvite());

                RealmList<CounterRecord> areas = new RealmList<>();
                if (groupJson.getAreaJsons() != null) {
                    for (AreaJson areaJson : groupJson.getAreaJsons()) {
                        CounterRecord area = new CounterRecord();
                        area.setId(areaJson.getId());
                        area.setName(areaJson.getName());
                        area.setDone(areaJson.isFreeAccess());
                        areas.add(area);
                    }
                }
                group.setItems(areas);
                groups.add(group);
            }
        }
        place.setItems(groups);

        realm.copyToRealmOrUpdate(place);
        realm.commitTransaction();
    }

    /** Removes all the stored places. Their area groups and areas stay. */
    public void clear() {
        realm.beginTransaction();
        realm.where(PlaceRealm.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * @return detached copies of all the stored places, empty if there are none. The list is an
     * ArrayList, which callers cast to.
     */
    public ArrayList<PlaceRealm> getAll() {
        realm.beginTransaction();
        ArrayList<PlaceRealm> places = new ArrayList<>(realm.copyFromRealm(realm.where(PlaceRealm.class).findAll()));
        realm.commitTransaction();
        return places;
    }
}
