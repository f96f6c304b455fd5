/*
 * Refreshes one place's devices from the server. On success it replaces the cached doors,
 * smartlocks, ExtendedRecord and ProfileRecord rows for that place, then passes the parsed place
 * to the door list. Each outcome first stops the pull-to-refresh spinner while the fragment is
 * attached. On failure or a 408 reply, the place given at construction is shown again, so the list
 * keeps what it had. Deletes use short-lived default Realm instances, while saves go through the
 * stores in AccessDataPresenter; the deletes must finish first or they would remove the new rows.
 */
package app.invite;

import android.util.Log;

import br.com.taldator.braletia.accessManagement.entity.DoorJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceAndDevicesJson;
import br.com.taldator.braletia.accessManagement.entity.SmartlockJson;
import br.com.taldator.braletia.accessManagement.entity.TtlockGatewayJson;
import br.com.taldator.braletia.accessManagement.entity.TtlockSmartlockJson;

import io.realm.Realm;
import io.realm.RealmQuery;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import app.listeners.BaseView;
import app.listeners.DoorListFragment;
import app.braletia.open.MainFragment;
import records.TimestampRecord;
import records.SmartlockRealm;
import records.ProfileRecord;
import records.ExtendedRecord;
import network.RetrofitFactory;
import app.persistence.InviteEventStore;
import app.persistence.ResendCommandStore;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlaceDevicesCallback implements Callback<JsonObject> {
    public final AccessDataPresenter presenter;
    /**
     * Id used to select cached rows for deletion; the new rows take their placeId from the parsed
     * reply, so the two must match for the replacement to be complete.
     */
    public final long placeId;
    /**
     * Place as it was before the request, shown again when the request fails.
     */
    public final PlaceAndDevicesJson place;
    /**
     * The constructor sets this to false, so the silent checks below always pass.
     */
    public final boolean silent;

    public PlaceDevicesCallback(AccessDataPresenter accessDataPresenter, long j, PlaceAndDevicesJson placeAndDevicesJson) {
        this.presenter = accessDataPresenter;
        this.placeId = j;
        this.silent = false;
        this.place = placeAndDevicesJson;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        AccessDataPresenter accessDataPresenter = this.presenter;
        BaseView baseView = accessDataPresenter.view;
        // The spinner is stopped only while the fragment is attached to its activity.
        if (baseView != null && ((DoorListFragment) baseView).isAdded()) {
            ((DoorListFragment) accessDataPresenter.view).swipeRefresh.setRefreshing(false);
        }
        PlaceAndDevicesJson placeAndDevicesJson = this.place;
        // A timeout or connection failure also calls showLoading on the view as a MainFragment;
        // other failures only restore the old place.
        if ((th != null && th.getMessage() != null && RetrofitFactory.messageContains(th, "timeout")) || UrlUtils.messageContains(th, "unable") || UrlUtils.messageContains(th, "failed to connect")) {
            BaseView baseView2 = accessDataPresenter.view;
            if (baseView2 != null && !this.silent) {
                ((DoorListFragment) baseView2).updatePlaceAndDevices(placeAndDevicesJson);
                ((MainFragment) accessDataPresenter.view).showLoading();
            }
            return;
        }
        BaseView baseView3 = accessDataPresenter.view;
        if (baseView3 != null) {
            ((DoorListFragment) baseView3).updatePlaceAndDevices(placeAndDevicesJson);
        }
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Log.e(">>>>>> ", "get_block_unities_from_places response.message() " + response.message());
        Log.e(">>>>>> ", "get_block_unities_from_places response.raw() " + response.raw());
        String str = ">>>>>> ";
        StringBuilder sb = new StringBuilder();
        sb.append("get_block_unities_from_places response.body() ");
        // The body carries lock credentials, so only its presence is logged.
        sb.append(response.body() != null ? "<hidden>" : "NULL");
        Log.e(str, sb.toString());
        AccessDataPresenter accessDataPresenter = this.presenter;
        BaseView baseView = accessDataPresenter.view;
        if (baseView != null) {
            DoorListFragment doorListFragment = (DoorListFragment) baseView;
            if (doorListFragment.isAdded()) {
                doorListFragment.swipeRefresh.setRefreshing(false);
            }
        }
        // A failed reply or an empty body: 203 and 401 hide the loader, 408 restores the old place
        // and shows loading, and other codes change nothing more.
        if (!response.isSuccessful() || response.body() == null) {
            if (response.code() != 203 && response.code() != 401) {
                if (response.code() == 408 && !this.silent && accessDataPresenter.view != null) {
                    PlaceAndDevicesJson placeAndDevicesJson = this.place;
                    ((DoorListFragment) accessDataPresenter.view).updatePlaceAndDevices(placeAndDevicesJson);
                    ((MainFragment) accessDataPresenter.view).showLoading();
                }
            } else {
                BaseView baseView2 = accessDataPresenter.view;
                if (baseView2 != null) {
                    ((MainFragment) baseView2).hideLoading();
                }
            }
        } else if (response.body().has("password")) {
            BaseView baseView3 = accessDataPresenter.view;
            if (baseView3 != null) {
                ((MainFragment) baseView3).hideLoading();
            }
        } else {
            // The whole body is parsed as the place, which is marked expanded before it reaches
            // the list.
            PlaceAndDevicesJson placeAndDevicesJson2 = new Gson().fromJson(response.body(), PlaceAndDevicesJson.class);
            placeAndDevicesJson2.setIsExpanded(true);
            // Drop the devices cached for this place before storing the ones from the response.
            Realm doorRealm = Realm.getDefaultInstance();
            doorRealm.beginTransaction();
            // Each of the four record types is cleared in its own transaction on its own default
            // instance, closed right after. A failure between them leaves some types cleared and
            // others not.
            RealmQuery doorQuery = doorRealm.where(TimestampRecord.class);
            doorQuery.equalTo("placeId", this.placeId);
            // Example: with placeId 7, every TimestampRecord whose placeId is 7 is deleted, and
            // rows of other places stay.
            doorQuery.findAll().deleteAllFromRealm();
            doorRealm.commitTransaction();
            doorRealm.close();
            // Same delete for the SmartlockRealm rows of this place.
            Realm smartlockRealm = Realm.getDefaultInstance();
            smartlockRealm.beginTransaction();
            RealmQuery smartlockQuery = smartlockRealm.where(SmartlockRealm.class);
            smartlockQuery.equalTo("placeId", this.placeId);
            smartlockQuery.findAll().deleteAllFromRealm();
            smartlockRealm.commitTransaction();
            smartlockRealm.close();
            // Same delete for the ExtendedRecord rows of this place.
            Realm ttlockSmartlockRealm = Realm.getDefaultInstance();
            ttlockSmartlockRealm.beginTransaction();
            RealmQuery ttlockSmartlockQuery = ttlockSmartlockRealm.where(ExtendedRecord.class);
            ttlockSmartlockQuery.equalTo("placeId", this.placeId);
            ttlockSmartlockQuery.findAll().deleteAllFromRealm();
            ttlockSmartlockRealm.commitTransaction();
            ttlockSmartlockRealm.close();
            // Same delete for the ProfileRecord rows of this place.
            Realm ttlockGatewayRealm = Realm.getDefaultInstance();
            ttlockGatewayRealm.beginTransaction();
            RealmQuery ttlockGatewayQuery = ttlockGatewayRealm.where(ProfileRecord.class);
            ttlockGatewayQuery.equalTo("placeId", this.placeId);
            ttlockGatewayQuery.findAll().deleteAllFromRealm();
            ttlockGatewayRealm.commitTransaction();
            ttlockGatewayRealm.close();
            // Doors are saved in one transaction each through placePresenter's Realm.
            // copyToRealmOrUpdate replaces a row with the same primary key, so a door repeated in
            // the reply keeps only its last values.
            for (DoorJson doorJson : placeAndDevicesJson2.getBlockUnities()) {
                // Each device is stamped with the reply's place id before conversion, so stored
                // rows follow the server's id rather than the placeId field.
                doorJson.setPlaceId(placeAndDevicesJson2.getId());
                Realm realm = accessDataPresenter.placePresenter.realm;
                realm.beginTransaction();
                TimestampRecord door = new TimestampRecord();
                door.setId(doorJson.getId());
                door.setName(doorJson.getName());
                door.setPlaceId(doorJson.getPlaceId());
                door.setOnline(doorJson.isOnline());
                door.setDId(doorJson.getDId());
                door.setCanOpenRemote(doorJson.isCanOpenRemote());
                door.setCanSetupPlace(doorJson.isCanSetupPlace());
                door.setCanChooseForOpen(doorJson.isCanChooseForOpen());
                door.setReaderIdForOpen(doorJson.getReaderIdForOpen());
                realm.copyToRealmOrUpdate(door);
                realm.commitTransaction();
            }
            // Smartlocks go through doorPresenter's Realm. Unlike doors, no id is set on the
            // record; alias, name, keys, gateway MAC and the permission flags are copied.
            for (SmartlockJson smartlockJson : placeAndDevicesJson2.getSmartlocks()) {
                smartlockJson.setPlaceId(placeAndDevicesJson2.getId());
                Realm realm = accessDataPresenter.doorPresenter.realm;
                realm.beginTransaction();
                SmartlockRealm smartlock = new SmartlockRealm();
                smartlock.setAlias(smartlockJson.getAlias());
                smartlock.setName(smartlockJson.getName());
                smartlock.setPlaceId(smartlockJson.getPlaceId());
                smartlock.setOnline(smartlockJson.isOnline());
                smartlock.setDId(smartlockJson.getDId());
                smartlock.setBindKey(smartlockJson.getBindKey());
                smartlock.setGatewayMac(smartlockJson.getGatewayMac());
                smartlock.setCanOpenRemote(smartlockJson.isCanOpenRemote());
                smartlock.setCanSetupPlace(smartlockJson.isCanSetupPlace());
                realm.copyToRealmOrUpdate(smartlock);
                realm.commitTransaction();
            }
            // Entries go through ttlockSmartlockStore's Realm, with lock data and MAC address
            // kept. The name is written to the field directly rather than through a setter.
            for (TtlockSmartlockJson ttlockSmartlockJson : placeAndDevicesJson2.getTtlockSmartlocks()) {
                ttlockSmartlockJson.setPlaceId(placeAndDevicesJson2.getId());
                ResendCommandStore ttlockSmartlockStore = accessDataPresenter.ttlockSmartlockStore;
                Log.e("=================", "TtlockSmartlockJson -> " + ttlockSmartlockJson.getAlias());
                Log.e("=================", "TtlockSmartlockJson -> " + ttlockSmartlockJson.getName());
                Log.e("=================", "TtlockSmartlockJson -> " + ttlockSmartlockJson.getAdvertiseName());
                Log.e("=================", "TtlockSmartlockJson -> " + ttlockSmartlockJson.getPlaceId());
                Log.e("=================", "TtlockSmartlockJson -> " + ttlockSmartlockJson.getIsOnline());
                Realm realm = ttlockSmartlockStore.realm;
                realm.beginTransaction();
                ExtendedRecord ttlockSmartlock = new ExtendedRecord();
                ttlockSmartlock.setId(ttlockSmartlockJson.getId());
                ttlockSmartlock.setAlias(ttlockSmartlockJson.getAlias());
                ttlockSmartlock.name = ttlockSmartlockJson.getName();
                ttlockSmartlock.setAdvertiseName(ttlockSmartlockJson.getAdvertiseName());
                ttlockSmartlock.setPlaceId(ttlockSmartlockJson.getPlaceId());
                ttlockSmartlock.setMacAddress(ttlockSmartlockJson.getMacAddress());
                ttlockSmartlock.setOnline(ttlockSmartlockJson.getIsOnline());
                ttlockSmartlock.setLockData(ttlockSmartlockJson.getLockData());
                ttlockSmartlock.setCanOpenRemote(ttlockSmartlockJson.getCanOpenRemote());
                ttlockSmartlock.setCanSetupPlace(ttlockSmartlockJson.getCanSetupPlace());
                realm.copyToRealmOrUpdate(ttlockSmartlock);
                realm.commitTransaction();
            }
            // Gateway rows go through ttlockGatewayStore's Realm and keep id, names, MAC address,
            // place id and online state.
            for (TtlockGatewayJson ttlockGatewayJson : placeAndDevicesJson2.getTtlockGateways()) {
                ttlockGatewayJson.setPlaceId(placeAndDevicesJson2.getId());
                InviteEventStore ttlockGatewayStore = accessDataPresenter.ttlockGatewayStore;
                Log.e("=================", "TtlockGatewayJson -> " + ttlockGatewayJson.getName());
                Log.e("=================", "TtlockGatewayJson -> " + ttlockGatewayJson.getAdvertiseName());
                Log.e("=================", "TtlockGatewayJson -> " + ttlockGatewayJson.getPlaceId());
                Log.e("=================", "TtlockGatewayJson -> " + ttlockGatewayJson.getIsOnline());
                Realm realm = ttlockGatewayStore.realm;
                realm.beginTransaction();
                ProfileRecord ttlockGateway = new ProfileRecord();
                ttlockGateway.setId(ttlockGatewayJson.getId());
                ttlockGateway.setName(ttlockGatewayJson.getName());
                ttlockGateway.setAdvertiseName(ttlockGatewayJson.getAdvertiseName());
                ttlockGateway.setPlaceId(ttlockGatewayJson.getPlaceId());
                ttlockGateway.setMacAddress(ttlockGatewayJson.getMacAddress());
                ttlockGateway.setOnline(ttlockGatewayJson.getIsOnline());
                realm.copyToRealmOrUpdate(ttlockGateway);
                realm.commitTransaction();
            }
            // The door list receives the freshly parsed place, not the one held in place, so it
            // shows what was just saved.
            BaseView baseView4 = accessDataPresenter.view;
            if (baseView4 != null) {
                ((DoorListFragment) baseView4).updatePlaceAndDevices(placeAndDevicesJson2);
            }
        }
    }
}
