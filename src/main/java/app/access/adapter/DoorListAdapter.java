/*
 * Shows a mixed RecyclerView list of place headers and four kinds of device rows (doors,
 * smartlocks, TTLock smartlocks and gateways), choosing each row's view type from the class of its
 * item. Binding fills a row and sets tap handlers that always treat the listener as a
 * DoorListFragment. Those handlers open action dialogs, open a TTLock detail screen, or expand and
 * collapse a place. Expanding rebuilds that place's devices from the local Realm database and then
 * asks the server for fresh data. Doors that can be chosen for opening get a button whose press
 * length picks a normal or panic open. startBleOpen then checks permission, location and
 * Bluetooth, sets up a GATT server and runs a timed scan.
 */
package app.access.adapter;

import network.RetrofitFactory;
import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.DoorJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceAndDevicesJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.accessManagement.entity.SmartlockJson;
import br.com.taldator.braletia.accessManagement.entity.TtlockGatewayJson;
import br.com.taldator.braletia.accessManagement.entity.TtlockSmartlockJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import io.realm.RealmQuery;
import java.util.Iterator;

import app.listeners.BaseView;
import app.listeners.CancelDialogClickListener;
import app.listeners.ConfirmDoorDialogListener;
import app.listeners.DeleteGatewayClickListener;
import app.listeners.DoorListFragment;
import app.listeners.DoorListLocationSettingsClickListener;
import app.listeners.OpenDeviceClickListener;
import app.listeners.OpenDoorDialogListener;
import app.listeners.SmartlockConfirmListener;

import app.ble.BleKeyConnection;
import app.ble.EventsRefreshListener;
import app.ble.DeviceStateListener;
import app.invite.AccessDataPresenter;
import app.invite.PlaceDevicesCallback;
import app.braletia.open.NavigationHost;

import records.TimestampRecord;
import records.PlaceRealm;
import records.SmartlockRealm;
import records.ProfileRecord;
import records.ExtendedRecord;

import java.util.ArrayList;
import java.util.UUID;

/**
 * View types are fixed numbers shared by getItemViewType, onBindViewHolder and onCreateViewHolder:
 * 0 door, 1 smartlock, 2 TTLock smartlock, 3 gateway, 4 place header. Changing one number means
 * changing all three methods.
 */
public final class DoorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Holds DoorJson, SmartlockJson, TtlockSmartlockJson, TtlockGatewayJson and PlaceJson objects in
   * display order. Nothing in this class assigns it, so it stays null, which counts as an empty
   * list, until it is set directly. refresh() must be called after a change for the rows to
   * follow.
   */
  public ArrayList<Object> items;

  /**
   * Every tap handler and startBleOpen cast this to DoorListFragment, so any other BaseView
   * implementation fails with ClassCastException on the first tap. When it is null, taps do
   * nothing.
   */
  public BaseView listener;

  public DoorListAdapter(BaseView listener) {
    this.listener = listener;
  }

  /** Redraws every row from the current data. */
  public final void refresh() {
    notifyDataSetChanged();
  }

  @Override
  public final int getItemCount() {
    // A null list counts as empty, so the adapter can be attached before any data has been set.
    return items != null ? items.size() : 0;
  }

  @Override
  public final int getItemViewType(int position) {
    // The instanceof order decides the type. Any other class falls back to 0 and then fails the
    // DoorJson cast when bound, so items may hold only these five classes.
    Object item = items.get(position);

    if (item instanceof DoorJson) {
      return 0;
    } else if (item instanceof SmartlockJson) {
      return 1;
    } else if (item instanceof TtlockSmartlockJson) {
      return 2;
    } else if (item instanceof TtlockGatewayJson) {
      return 3;
    } else if (item instanceof PlaceJson) {
      return 4;
    }

    return 0;
  }

  /**
   * Binds each view in the ViewHolder.
   */
  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    // The type is worked out again from the item, so it matches the type onCreateViewHolder was
    // given for this position, as long as items has not changed since.
    int viewType = getItemViewType(position);
    if (viewType == 0) {
      final DoorJson door = (DoorJson) items.get(position);
      DoorViewHolder doorViewHolder = (DoorViewHolder) holder;

      // The dialog is built anew on each tap from the door's current flags. "Open" appears only
      // when the door is both remote-openable and online, "configure" only when setup is allowed,
      // and cancel always appears.
      View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (listener != null) {
            DoorListFragment fragment = (DoorListFragment) listener;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
            builder.setTitle(door.getName());
            if (door.isCanOpenRemote() && door.isOnline()) {
              builder.setNeutralButton(fragment.getResources().getString(R.string.open),
                  new OpenDoorDialogListener(fragment, door));
            }
            if (door.isCanSetupPlace()) {
              builder.setNegativeButton(fragment.getResources().getString(R.string.configure),
                  new ConfirmDoorDialogListener(fragment, door));
            }
            builder.setPositiveButton(fragment.getResources().getString(R.string.button_cancel),
                new CancelDialogClickListener());
            builder.show();
          }
        }
      };
      doorViewHolder.background.setOnClickListener(onClickListener);
      doorViewHolder.nameText.setText(door.getName());
      // INVISIBLE hides the type label but keeps its space in the layout, unlike GONE.
      doorViewHolder.typeText.setVisibility(View.INVISIBLE);

      // Holders are recycled across all four device types, so each branch sets the visibility of
      // both the icon and the button. Otherwise a reused row would keep the previous item's state.
      if(door.isCanChooseForOpen()){
        doorViewHolder.onlineIcon.setVisibility(View.GONE);
        doorViewHolder.openButton.setVisibility(View.VISIBLE);
        // The listener returns true for every event, so it consumes the touch and the button's
        // normal click never fires. Example: ACTION_DOWN at t and ACTION_UP at t+3500 gives 3500 >
        // 3000, which is a panic open. Releasing at t+1200 gives a normal open.
        doorViewHolder.openButton.setOnTouchListener(new View.OnTouchListener() {
          // Holds the time of the last ACTION_DOWN and is set back to this value after each
          // release.
          long downTime = 999999999;
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            Log.e("#######################", "ENTROU NO ONTOUCHHH!!!!");
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
              downTime = System.currentTimeMillis();
              Log.e("#######################", "ENTROU NO ONTOUCHHH ACTION DOWN!!!!");
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
              Log.e("#######################", "ENTROU NO ONTOUCHHH ACTION UP!!!!");
              // The comparison is strict, so a press of exactly 3000 ms still counts as a normal
              // open.
              if((System.currentTimeMillis() - downTime) > 3000){
                startBleOpen(door.getReaderIdForOpen(), true);
                Log.e("#######################", "PANICOOOOOOO!!!!");
              } else {
                startBleOpen(door.getReaderIdForOpen(), false);
              }
              // Resetting here means the next release measures from its own press and not from an
              // earlier one.
              downTime = 999999999;
            }
            return true;
          }
        });
      } else{
        doorViewHolder.onlineIcon.setVisibility(View.VISIBLE);
        doorViewHolder.openButton.setVisibility(View.GONE);
        if (door.isOnline()) {
          doorViewHolder.onlineIcon.setImageResource(R.mipmap.online);
        } else {
          doorViewHolder.onlineIcon.setImageResource(R.mipmap.offline);
        }
      }
    } else if (viewType == 1) {
      final SmartlockJson smartlock = (SmartlockJson) items.get(position);
      DoorViewHolder smartLockViewHolder = (DoorViewHolder) holder;

      // Same dialog pattern as for doors, but the open and configure buttons go to the
      // device-specific listeners for smartlocks.
      View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (listener != null) {
            DoorListFragment fragment = (DoorListFragment) listener;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
            builder.setTitle(smartlock.getName());
            if (smartlock.isCanOpenRemote() && smartlock.isOnline()) {
              builder.setNeutralButton(fragment.getResources().getString(R.string.open),
                  new OpenDeviceClickListener(fragment, smartlock));
            }
            if (smartlock.isCanSetupPlace()) {
              builder.setNegativeButton(fragment.getResources().getString(R.string.configure),
                  new SmartlockConfirmListener(fragment, smartlock));
            }
            builder.setPositiveButton(fragment.getResources().getString(R.string.button_cancel),
                new CancelDialogClickListener());
            builder.show();
          }
        }
      };
      smartLockViewHolder.background.setOnClickListener(onClickListener);
      smartLockViewHolder.nameText.setText(smartlock.getName());
      // Type 0 hides this label, so every device type sets its visibility and text again on each
      // bind.
      smartLockViewHolder.typeText.setVisibility(View.VISIBLE);
      smartLockViewHolder.typeText.setText("Smartlock");
      smartLockViewHolder.onlineIcon.setVisibility(View.VISIBLE);
      // Smartlocks never get the open button. It is still hidden explicitly because the holder may
      // last have shown a door.
      smartLockViewHolder.openButton.setVisibility(View.GONE);
      if (smartlock.isOnline()) {
        smartLockViewHolder.onlineIcon.setImageResource(R.mipmap.online);
      } else {
        smartLockViewHolder.onlineIcon.setImageResource(R.mipmap.offline);
      }
    } else if (viewType == 2) {
      final TtlockSmartlockJson ttlockSmartLock = (TtlockSmartlockJson) items.get(position);
      DoorViewHolder smartLockViewHolder = (DoorViewHolder) holder;

      // TTLock smartlocks have no dialog. A tap opens their screen through the fragment's
      // navigation host, and does nothing while host is null.
      View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (listener != null) {
            NavigationHost navigationHost = ((DoorListFragment) listener).host;
            if (navigationHost != null) {
              navigationHost.showTtlockSmartlock(ttlockSmartLock);
            }
          }
        }
      };
      smartLockViewHolder.background.setOnClickListener(onClickListener);
      smartLockViewHolder.nameText.setText(ttlockSmartLock.getName());
      smartLockViewHolder.typeText.setVisibility(View.VISIBLE);
      smartLockViewHolder.typeText.setText("Smartlock");
      smartLockViewHolder.onlineIcon.setVisibility(View.VISIBLE);
      smartLockViewHolder.openButton.setVisibility(View.GONE);
      if (ttlockSmartLock.getIsOnline()) {
        smartLockViewHolder.onlineIcon.setImageResource(R.mipmap.online);
      } else {
        smartLockViewHolder.onlineIcon.setImageResource(R.mipmap.offline);
      }

    } else if (viewType == 3) {
      final TtlockGatewayJson ttlockGateway = (TtlockGatewayJson) items.get(position);
      DoorViewHolder gatewayViewHolder = (DoorViewHolder) holder;

      // Gateways offer only delete (the "exclude" button) and cancel, whatever their online state.
      View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          if (listener != null) {
            DoorListFragment fragment = (DoorListFragment) listener;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
            builder.setTitle(ttlockGateway.getName());
            builder.setNegativeButton(fragment.getResources().getString(R.string.exclude),
                new DeleteGatewayClickListener(fragment, ttlockGateway));
            builder.setPositiveButton(fragment.getResources().getString(R.string.button_cancel),
                new CancelDialogClickListener());
            builder.show();
          }
        }
      };
      gatewayViewHolder.background.setOnClickListener(onClickListener);
      gatewayViewHolder.nameText.setText(ttlockGateway.getName());
      gatewayViewHolder.typeText.setVisibility(View.VISIBLE);
      gatewayViewHolder.typeText.setText("Gateway");
      gatewayViewHolder.onlineIcon.setVisibility(View.VISIBLE);
      gatewayViewHolder.openButton.setVisibility(View.GONE);
      if (ttlockGateway.getIsOnline()) {
        gatewayViewHolder.onlineIcon.setImageResource(R.mipmap.online);
      } else {
        gatewayViewHolder.onlineIcon.setImageResource(R.mipmap.offline);
      }

    } else if (viewType == 4) {
      final PlaceJson place = (PlaceJson) items.get(position);
      SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;

      // A single tap toggles the place's state: an expanded place collapses, a collapsed one loads
      // its devices.
      View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (listener != null) {
            if (place.getIsExpanded()) {
              // Collapse: replace the place entry by one without devices
              DoorListFragment fragment = (DoorListFragment) listener;
              // The replacement carries only id, name and the collapsed flag, so the devices
              // disappear from the list.
              PlaceAndDevicesJson placeAndDevices = new PlaceAndDevicesJson();
              placeAndDevices.setId(place.getId());
              placeAndDevices.setName(place.getName());
              placeAndDevices.setIsExpanded(false);
              // The lookup uses a freshly built object, so it depends on how PlaceAndDevicesJson
              // defines equality. The fragment's places must already hold an equal entry, because
              // otherwise indexOf returns -1 and set throws.
              int index = fragment.places.indexOf(placeAndDevices);
              fragment.places.set(index, placeAndDevices);
              fragment.updatePlaceAndDevices(placeAndDevices);
            } else {
              // Expand: load the place's devices from the local database, then refresh from the server
              AccessDataPresenter presenter = ((DoorListFragment) listener).presenter;
              long placeId = place.getId();
              io.realm.Realm realm = presenter.presenter.realm;
              // The transaction covers all four device queries and is committed only after they
              // finish, just before the server request.
              realm.beginTransaction();
              PlaceAndDevicesJson placeAndDevices = new PlaceAndDevicesJson();
              RealmQuery placeQuery = realm.where(PlaceRealm.class);
              placeQuery.equalTo("remoteId", placeId);
              // A local PlaceRealm with this remoteId has to exist, because its name is read without
              // a check.
              PlaceRealm placeRecord = (PlaceRealm) placeQuery.findFirst();
              placeAndDevices.setId(placeId);
              placeAndDevices.setName(placeRecord.getName());

              RealmQuery doorQuery = realm.where(TimestampRecord.class);
              doorQuery.equalTo("placeId", placeId);
              io.realm.RealmResults doorResults = doorQuery.findAll();
              // Each device kind gets a list only when its query finds rows. With no rows the
              // setter is not called and that field of placeAndDevices keeps its default.
              if (doorResults.size() > 0) {
                ArrayList<DoorJson> doors = new ArrayList<>();
                Iterator doorIterator = doorResults.iterator();
                boolean hasChooseForOpen = false;
                while (doorIterator.hasNext()) {
                  TimestampRecord doorRecord = (TimestampRecord) doorIterator.next();
                  DoorJson doorJson = new DoorJson();
                  doorJson.setId(doorRecord.getId());
                  doorJson.setPlaceId(placeId);
                  doorJson.setName(doorRecord.getName());
                  doorJson.setOnline(doorRecord.isOnline());
                  doorJson.setDId(doorRecord.getDId());
                  doorJson.setCanOpenRemote(doorRecord.isCanOpenRemote());
                  doorJson.setCanSetupPlace(doorRecord.isCanSetupPlace());
                  doorJson.setCanChooseForOpen(doorRecord.isCanChooseForOpen());
                  doorJson.setReaderIdForOpen(doorRecord.getReaderIdForOpen());
                  if (!hasChooseForOpen) {
                    hasChooseForOpen = doorJson.isCanChooseForOpen();
                  }
                  // Doors that can be opened by the reader go first
                  if (doorJson.isCanChooseForOpen()) {
                    // Inserting at index 0 reverses the database order of these doors. Reader
                    // doors A and then B end up as B, A, followed by the other doors in query
                    // order.
                    doors.add(0, doorJson);
                    continue;
                  }
                  doors.add(doorJson);
                }
                placeAndDevices.setBlockUnities(doors);
              }

              RealmQuery smartlockQuery = realm.where(SmartlockRealm.class);
              smartlockQuery.equalTo("placeId", placeId);
              io.realm.RealmResults smartlockResults = smartlockQuery.findAll();
              if (smartlockResults.size() > 0) {
                // Smartlocks keep the order the query returns them in. Only the fields copied here
                // reach the JSON copy.
                ArrayList<SmartlockJson> smartlocks = new ArrayList<>();
                Iterator smartlockIterator = smartlockResults.iterator();
                while (smartlockIterator.hasNext()) {
                  SmartlockRealm smartlockRecord = (SmartlockRealm) smartlockIterator.next();
                  SmartlockJson smartlockJson = new SmartlockJson();
                  smartlockJson.setAlias(smartlockRecord.getAlias());
                  smartlockJson.setName(smartlockRecord.getName());
                  smartlockJson.setPlaceId(placeId);
                  smartlockJson.setOnline(smartlockRecord.isOnline());
                  smartlockJson.setDId(smartlockRecord.getDId());
                  smartlockJson.setBindKey(smartlockRecord.getBindKey());
                  smartlockJson.setGatewayMac(smartlockRecord.getGatewayMac());
                  smartlockJson.setCanOpenRemote(smartlockRecord.isCanOpenRemote());
                  smartlockJson.setCanSetupPlace(smartlockRecord.isCanSetupPlace());
                  smartlocks.add(smartlockJson);
                }
                placeAndDevices.setSmartlocks(smartlocks);
              }

              RealmQuery ttlockSmartlockQuery = realm.where(ExtendedRecord.class);
              ttlockSmartlockQuery.equalTo("placeId", placeId);
              io.realm.RealmResults ttlockSmartlockResults = ttlockSmartlockQuery.findAll();
              if (ttlockSmartlockResults.size() > 0) {
                // TTLock smartlocks also copy their MAC address and lock data, besides the fields
                // shared with the other device kinds.
                ArrayList<TtlockSmartlockJson> ttlockSmartlocks = new ArrayList<>();
                Iterator ttlockSmartlockIterator = ttlockSmartlockResults.iterator();
                while (ttlockSmartlockIterator.hasNext()) {
                  ExtendedRecord ttlockSmartlockRecord =
                      (ExtendedRecord) ttlockSmartlockIterator.next();
                  TtlockSmartlockJson ttlockSmartlockJson = new TtlockSmartlockJson();
                  ttlockSmartlockJson.setId(ttlockSmartlockRecord.getId());
                  ttlockSmartlockJson.setAlias(ttlockSmartlockRecord.getAlias());
                  ttlockSmartlockJson.setName(ttlockSmartlockRecord.getName());
                  ttlockSmartlockJson.setAdvertiseName(ttlockSmartlockRecord.getAdvertiseName());
                  ttlockSmartlockJson.setPlaceId(placeId);
                  ttlockSmartlockJson.setMacAddress(ttlockSmartlockRecord.getMacAddress());
                  ttlockSmartlockJson.setIsOnline(ttlockSmartlockRecord.isOnline());
                  ttlockSmartlockJson.setLockData(ttlockSmartlockRecord.getLockData());
                  ttlockSmartlockJson.setCanOpenRemote(ttlockSmartlockRecord.isCanOpenRemote());
                  ttlockSmartlockJson.setCanSetupPlace(ttlockSmartlockRecord.isCanSetupPlace());
                  ttlockSmartlocks.add(ttlockSmartlockJson);
                }
                placeAndDevices.setTtlockSmartlocks(ttlockSmartlocks);
              }

              RealmQuery ttlockGatewayQuery = realm.where(ProfileRecord.class);
              ttlockGatewayQuery.equalTo("placeId", placeId);
              io.realm.RealmResults ttlockGatewayResults = ttlockGatewayQuery.findAll();
              if (ttlockGatewayResults.size() > 0) {
                // Gateways carry no remote-open or setup flags, matching their dialog, which
                // offers only delete.
                ArrayList<TtlockGatewayJson> ttlockGateways = new ArrayList<>();
                Iterator ttlockGatewayIterator = ttlockGatewayResults.iterator();
                while (ttlockGatewayIterator.hasNext()) {
                  ProfileRecord ttlockGatewayRecord =
                      (ProfileRecord) ttlockGatewayIterator.next();
                  TtlockGatewayJson ttlockGatewayJson = new TtlockGatewayJson();
                  ttlockGatewayJson.setId(ttlockGatewayRecord.getId());
                  ttlockGatewayJson.setName(ttlockGatewayRecord.getName());
                  ttlockGatewayJson.setAdvertiseName(ttlockGatewayRecord.getAdvertiseName());
                  ttlockGatewayJson.setPlaceId(placeId);
                  ttlockGatewayJson.setMacAddress(ttlockGatewayRecord.getMacAddress());
                  ttlockGatewayJson.setIsOnline(ttlockGatewayRecord.isOnline());
                  ttlockGateways.add(ttlockGatewayJson);
                }
                placeAndDevices.setTtlockGateways(ttlockGateways);
              }
              realm.commitTransaction();
              // The entry is marked expanded only after all local data has been copied into it.
              placeAndDevices.setIsExpanded(true);

              DoorListFragment presenterView = (DoorListFragment) presenter.view;
              // The refresh spinner is turned on only while the fragment is attached. The request
              // below is sent either way.
              if (presenterView.isAdded()) {
                presenterView.swipeRefresh.setRefreshing(true);
              }
              // This branch never hands placeAndDevices to the fragment. It passes it, with the
              // presenter and place id, only to PlaceDevicesCallback, which Retrofit calls
              // asynchronously after get61 completes.
              UserJson user = presenter.presenter.loadUser();
              presenter.server.get61(user.getMobileToken(), String.valueOf(user.getId()), placeId)
                  .enqueue(new PlaceDevicesCallback(presenter, placeId, placeAndDevices));
            }
          }
        }
      };
      sectionViewHolder.background.setOnClickListener(onClickListener);
      sectionViewHolder.nameText.setText(place.getName());
      // A "-" marks an expanded place and a "+" a collapsed one, set on every bind so recycled
      // headers stay correct.
      if (place.getIsExpanded()) {
        sectionViewHolder.toggleText.setText("-");
      } else {
        sectionViewHolder.toggleText.setText("+");
      }
    }
  }

  /**
   * Creates the ViewHolder for each entry in the list.
   */
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Types 0 to 3 all use row_door with DoorViewHolder, which is why each bind branch resets
    // every view. Type 4 uses the section layout, and any unknown type falls back to a door row.
    switch (viewType) {
      case 1:
        return new DoorViewHolder(RetrofitFactory.inflate(parent, R.layout.row_door, parent, false));
      case 2:
        return new DoorViewHolder(RetrofitFactory.inflate(parent, R.layout.row_door, parent, false));
      case 3:
        return new DoorViewHolder(RetrofitFactory.inflate(parent, R.layout.row_door, parent, false));
      case 4:
        return new SectionViewHolder(RetrofitFactory.inflate(parent, R.layout.row_section_invite, parent, false));
      case 0:
      default:
        return new DoorViewHolder(RetrofitFactory.inflate(parent, R.layout.row_door, parent, false));
    }
  }

  /**
   * Holds the views of one device row.
   */
  public static final class DoorViewHolder extends RecyclerView.ViewHolder {

    public final ImageView onlineIcon;
    public final Button openButton;
    public final RelativeLayout background;
    public final TextView nameText;
    public final TextView typeText;

    public DoorViewHolder(View view) {
      super(view);

      // Views are looked up once per holder and then reused for every item bound to it.
      background = (RelativeLayout) view.findViewById(R.id.background);
      nameText = (TextView) view.findViewById(R.id.tv_door_name);
      typeText = (TextView) view.findViewById(R.id.tv_door_type);
      onlineIcon = (ImageView) view.findViewById(R.id.iv_online);
      openButton = (Button) view.findViewById(R.id.btn_open_by_door);
      view.findViewById(R.id.separator_line);
    }
  }

  /**
   * Holds one place header: the tappable background, the place name and the +/- expand label.
   */
  public static final class SectionViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout background;
    public final TextView nameText;
    public final TextView toggleText;

    public SectionViewHolder(View view) {
      super(view);

      background = (RelativeLayout) view.findViewById(R.id.background);
      nameText = (TextView) view.findViewById(R.id.tv_place_name);
      toggleText = (TextView) view.findViewById(R.id.tv_show_hide_doors);
      view.findViewById(R.id.separator_line);
    }
  }

  /**
   * Starts a Bluetooth LE open for one reader. On a panic press the service is announced under a
   * different UUID. The method stops early at each failed step: a location permission request, a
   * location-services dialog, a missing or disabled Bluetooth adapter, or a GATT server that fails
   * to open. On success it sets bleManager.paused to true, so later calls return at once until
   * paused is cleared.
   */
  public final void startBleOpen(long readerId, boolean isPanic) {
    if (listener != null) {
      // paused is set once a scan starts, so presses during an open that is still running are
      // ignored.
      if (!((DoorListFragment) listener).bleManager.paused) {
        if (((DoorListFragment) listener).isAdded()) {
          // The check runs only while the fragment is attached and has a context. After asking for
          // the permission (request code 1), the method returns and does not continue by itself
          // once the permission is granted.
          if (((DoorListFragment) listener).context != null && androidx.core.content.ContextCompat
              .checkSelfPermission(((DoorListFragment) listener).context, Manifest.permission.ACCESS_COARSE_LOCATION)
              != PackageManager.PERMISSION_GRANTED) {
            ((DoorListFragment) listener)
                .requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
          }
        }
        // From API 23 the code also needs GPS or network location switched on. If neither is on,
        // it shows a dialog that a touch outside cannot dismiss, and its OK button goes to
        // DoorListLocationSettingsClickListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ((DoorListFragment) listener)
            .isAdded()) {
          LocationManager lm = (LocationManager) ((DoorListFragment) listener).context
              .getSystemService(Context.LOCATION_SERVICE);
          boolean locationEnabled =
              lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm
                  .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

          if (!locationEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(((DoorListFragment) listener).context);
            builder.setTitle(
                ((DoorListFragment) listener)
                    .getResources().getString(R.string.warning_localization_not_enabled));
            builder.setMessage(((DoorListFragment) listener).getResources()
                .getString(R.string.warning_localization_not_enabled_message));
            builder.setPositiveButton(
                ((DoorListFragment) listener).getResources().getString(R.string.ok_button),
                new DoorListLocationSettingsClickListener(((DoorListFragment) listener)));
            AlertDialog locationSettingsDialog = builder.create();
            locationSettingsDialog.setCanceledOnTouchOutside(false);
            locationSettingsDialog.show();
            return;
          }
        }

        BleKeyConnection bleManager = ((DoorListFragment) listener).bleManager;
        if (!bleManager.paused) {
          DeviceStateListener stateListener = bleManager.listener;
          BluetoothAdapter bluetoothAdapter = bleManager.bluetoothAdapter;
          // The adapter checks run only when the manager has a state listener. A missing adapter
          // is reported as a timeout and a disabled one goes to the fragment, and both end the
          // call.
          if (stateListener != null) {
            if (bluetoothAdapter == null) {
              stateListener.onTimeout();
              return;
            }
            if (!bluetoothAdapter.isEnabled()) {
              ((DoorListFragment) listener).onBluetoothDisabled();
              return;
            }
            bleManager.listener.onMessage("Iniciando o processo");
          }
          // Any previous GATT server is cleared and closed first, so only the server opened below
          // stays active.
          if (bleManager.gattServer != null) {
            bleManager.gattServer.clearServices();
            bleManager.gattServer.close();
            bleManager.gattServer = null;
          }
          // The reader id is kept on the shared manager, so the next open press replaces it.
          bleManager.readerId = readerId;
          SharedPreferences sharedPreferences = bleManager.context
              .getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
          // A panic opening is announced with its own service UUID
          if (isPanic) {
            bleManager.gattService = new BluetoothGattService(
                UUID.fromString("0414444-7661-6e63-654d-6167694b657B"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
          } else {
            bleManager.gattService = new BluetoothGattService(
                UUID.fromString("0414444-7661-6e63-654d-6167694b6579"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
          }
          // The service gets four characteristics: a readable user value, a notify characteristic
          // whose descriptor is preset to ENABLE_NOTIFICATION_VALUE, a writable one and another
          // readable one.
          BluetoothGattCharacteristic userCharacteristic = new BluetoothGattCharacteristic(
              UUID.fromString("0004368-6176-6544-6f55-73756172696f"),
              BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
          bleManager.characteristic = new BluetoothGattCharacteristic(
              UUID.fromString("00004368-6176-6544-6f55-73756172696b"),
              BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
          BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(
              UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"),
              BluetoothGattDescriptor.PERMISSION_READ);
          descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
          bleManager.characteristic.addDescriptor(descriptor);
          BluetoothGattCharacteristic writeCharacteristic = new BluetoothGattCharacteristic(
              UUID.fromString("00004368-6176-6544-6f55-73756172697a"),
              BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
          BluetoothGattCharacteristic readCharacteristic = new BluetoothGattCharacteristic(
              UUID.fromString("00004368-6176-6544-6f55-73756172697b"),
              BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
          // The user characteristic is filled from the stored preference, and stays without a
          // value when that preference is missing.
          String userValue = sharedPreferences.getString("imei_key_shared_pref", null);
          if (userValue != null) {
            userCharacteristic.setValue(userValue);
          }
          bleManager.gattService.addCharacteristic(userCharacteristic);
          bleManager.gattService.addCharacteristic(writeCharacteristic);
          bleManager.gattService.addCharacteristic(readCharacteristic);
          bleManager.gattService.addCharacteristic(bleManager.characteristic);
          // The new server is stored on the manager with its callback. A null result means it
          // could not open and leads to the failure branch.
          BluetoothGattServer gattServer = bleManager.gattServer =
              ((BluetoothManager) bleManager.context.getSystemService(Context.BLUETOOTH_SERVICE))
                  .openGattServer(bleManager.context, bleManager.gattServerCallback);
          // The connection and key flags are cleared so the new session starts from scratch.
          bleManager.deviceConnected = false;
          bleManager.keySent = false;
          if (gattServer != null) {
            // The scan callback is created once and then reused, so stopScan and later scans refer
            // to the same object.
            if (bleManager.scanCallback == null) {
              bleManager.scanCallback = new EventsRefreshListener(bleManager);
            }
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            // An empty filter list scans for every advertisement in low-latency mode. stopScanTask
            // runs on the manager's handler after 3000 ms.
            scanner.startScan(new ArrayList<>(), settings, bleManager.scanCallback);
            bleManager.paused = true;
            bleManager.handler.postDelayed(bleManager.stopScanTask, 3000L);
          } else {
            // On failure the manager disconnects, stops any scan with the stored callback, tells
            // the fragment when a state listener is set, and resets its state.
            bleManager.disconnectAll();
            if (bluetoothAdapter != null) {
              BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
              if (scanner != null) {
                scanner.stopScan(bleManager.scanCallback);
              }
            }
            DeviceStateListener failureListener = bleManager.listener;
            if (failureListener != null) {
              ((DoorListFragment) listener).onConnectionFailed();
            }
            bleManager.resetState(true);
          }
        }
      }
    }
  }
}
