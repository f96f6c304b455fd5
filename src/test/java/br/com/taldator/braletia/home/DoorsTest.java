package br.com.taldator.braletia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.BleKeyConnection;
import app.listeners.AccessFragment;
import app.listeners.DoorListFragment;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/** The access tab's Doors list: places by the stored role, a place's devices from the server, open by remote. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, so that Retrofit answers on the main thread as on Android (HomeHost.retrofitAsOnAndroid).
@Config(shadows = ReaderGattServer.class, instrumentedPackages = "app.listeners")
public class DoorsTest {

    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    @Test
    public void anAdministratorOpensADoorOfHerPlaceRemotely() {
        DoorListFragment doors = aurorasDevices();
        BottomNavigationActivity activity = (BottomNavigationActivity) screen.activity();
        tapShown(doors, "tv_door_name", 0); // "Portaria principal"
        screen.settle();
        screen.tap("button3"); // "Abrir"
        assertEquals(activity.getString(R.string.are_you_sure_you_want_to_open_this_device),
                ((TextView) screen.find("message")).getText().toString());
        assertTrue(screen.server.openEvents.isEmpty());
        screen.tap("button1"); // "Sim"
        assertEquals(1, screen.server.openEvents.size());
        JsonObject opened = screen.server.openEvents.get(0);
        assertEquals("door", opened.get("kind").getAsString());
        assertEquals(1, opened.get("user_id").getAsLong());
        assertEquals(0, opened.get("status").getAsInt());
        assertEquals(activity.getString(R.string.action_success), ShadowToast.getTextOfLatestToast());

        // The MGK01 smartlock of the same place opens through its gateway.
        tapRow(doors, "Salão de festas");
        screen.settle();
        screen.tap("button3"); // "Abrir"
        screen.tap("button1"); // "Sim"
        assertEquals(2, screen.server.openEvents.size());
        JsonObject smartlock = screen.server.openEvents.get(1);
        assertEquals("smartlock", smartlock.get("kind").getAsString());
        assertEquals("401", smartlock.get("device").getAsString());
        assertEquals(0, smartlock.get("status").getAsInt());

        // Her remote right taken away meanwhile, the gateway's server refuses (403) and she is told so.
        for (JsonElement member : screen.server.places.get(0).getAsJsonObject().getAsJsonArray("members")) {
            member.getAsJsonObject().addProperty("can_open_remote", false);
        }
        tapRow(doors, "Salão de festas");
        screen.settle();
        screen.tap("button3"); // "Abrir"
        screen.tap("button1"); // "Sim"
        assertEquals(activity.getString(R.string.not_authorized), screen.dialogMessage());
    }

    /** Logs Ana in as an administrator of her places and expands the first place of the Doors list. */
    private DoorListFragment aurorasDevices() {
        screen = HomeHost.storedUser("ana@example.com", "senha123");
        // The Doors list shows the places where the user is super user, administrator or employee.
        for (JsonElement place : screen.server.places) {
            for (JsonElement member : place.getAsJsonObject().getAsJsonArray("members")) {
                if (member.getAsJsonObject().get("user_id").getAsLong() == 1) {
                    member.getAsJsonObject().addProperty("role_name", "Administrador");
                }
            }
        }
        BottomNavigationActivity activity = (BottomNavigationActivity) screen.activity();
        List<View> tabs = HomeHost.all(activity.bottomNavigation, "bottom_navigation_small_container", new ArrayList<>());
        tabs.get(2).performClick(); // the reservations tab fetches and stores the places with the user's role
        screen.settle();
        tabs.get(1).performClick();
        screen.settle();
        AccessFragment access = (AccessFragment) activity.currentFragment;
        screen.page("vp_access", 4);
        DoorListFragment doors = (DoorListFragment) access.pagerAdapter.getItem(3);
        screen.pull("srl_doors");
        List<View> names = HomeHost.all(doors.recyclerView, "tv_place_name", new ArrayList<>());
        assertEquals("Edifício Aurora", ((TextView) names.get(0)).getText().toString());

        tapShown(doors, "tv_place_name", 0);
        screen.settle();
        assertTrue(screen.server.log.contains("POST user/get_devices_from_place"));
        TextView door = (TextView) HomeHost.all(doors.recyclerView, "tv_door_name", new ArrayList<>()).get(0);
        assertEquals("Portaria principal", door.getText().toString());
        return doors;

    }

    @Test
    public void oneDoorOfTheListOpensByBleWithItsReader() {
        DoorListFragment doors = aurorasDevices();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ReaderGattServer.NOTIFIED.clear();
        screen.touch("btn_open_by_door");
        BleKeyConnection connection = doors.bleManager;
        assertEquals(5301, connection.readerId);

        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("C4:4F:33:0A:0B:02");
        shadowOf(reader).setName("BraleTia");
        ScanResult heard = new ScanResult(reader, null, -50, SystemClock.elapsedRealtimeNanos());
        for (ScanCallback callback : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()
                .getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, heard);
        }
        screen.settle();
        BluetoothGattCharacteristic code = connection.gattService.getCharacteristic(
                UUID.fromString("00004368-6176-6544-6f55-73756172697a"));
        shadowOf(connection.gattServer).notifyOnCharacteristicWriteRequest(reader, 1, code, false, true, 0,
                "n0nce-0f-the-reader".getBytes(StandardCharsets.US_ASCII));
        screen.settle();
        assertEquals(4, ReaderGattServer.NOTIFIED.size());
        shadowOf(connection.gattServer).notifyOnCharacteristicWriteRequest(reader, 2, code, false, true, 0,
                "SC01".getBytes(StandardCharsets.US_ASCII));
        screen.settle();
        assertEquals(doors.getString(R.string.user_authorized_open_by_door), ShadowToast.getTextOfLatestToast());
    }

    /** Scrolls the list to the row showing this name (the screen is too short for the whole list) and taps the name. */
    /**
     * Taps the Doors list's row-th view with this id as a user does, with `tap <id> n`: n counts the views with that id
     * the screen shows (the pages beside the Doors page list places and doors too).
     */
    private void tapShown(DoorListFragment doors, String idName, int row) {
        screen.tap(idName, screen.number(HomeHost.all(doors.recyclerView, idName, new ArrayList<>()).get(row)));
    }

    private void tapRow(DoorListFragment doors, String name) {
        for (int i = 0; i < doors.adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = doors.adapter.createViewHolder(doors.recyclerView,
                    doors.adapter.getItemViewType(i));
            doors.adapter.bindViewHolder(holder, i);
            View text = Screen.any(holder.itemView, "tv_door_name");
            if (text != null && name.equals(((TextView) text).getText().toString())) {
                ((LinearLayoutManager) doors.recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                screen.settle();
                tapShown(doors, "tv_door_name", 0);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
