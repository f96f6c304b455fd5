/*
 * Part of the stand-in for the app's REST back end (see StandInServer): places with their areas, area groups,
 * permissions, doors, smartlocks and gateways, and opening a door or lock remotely (each attempt is kept in
 * server.openEvents).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class PlaceRoutes {

    private PlaceRoutes() {
    }

    // open_remote answers (DoorListFragment.showResultMessage): 0 done, 1 not authorized, 6 not at this time;
    // anything else is shown as a generic error.
    static final int OPENED = 0;
    static final int NOT_AUTHORIZED = 1;
    static final int OFFLINE = 2;
    static final int UNKNOWN = 3;
    static final int NOT_NOW = 6;

    static void addPlaceRoutes(StandInServer server) {
        // {"places_and_areas_groups":[PlaceJson]} with, per place, the reservation rights and the per-place token
        // that the ru/ routes take in Authorization.
        server.route("POST", "user/get_areas_groups_for_mobile", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonArray list = new JsonArray();
            for (JsonObject place : Model.memberPlaces(server, user)) {
                list.add(placeJson(place, Model.member(place, user), user));
            }
            JsonObject body = new JsonObject();
            body.add("places_and_areas_groups", list);
            return StandInServer.ok(body);
        });

        // {"places_and_permissions":[{id, name, permissions:[PermissionJson]}]}
        server.route("POST", "user/get_permissions_from_places", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonArray list = new JsonArray();
            for (JsonObject place : Model.memberPlaces(server, user)) {
                JsonObject member = Model.member(place, user);
                JsonObject permission = new JsonObject();
                permission.addProperty("id", Model.num(member, "permission_id"));
                JsonObject accessGroup = member.getAsJsonObject("access_group");
                permission.addProperty("name", Model.str(accessGroup, "name"));
                permission.addProperty("observations", Model.str(member, "observations"));
                permission.add("areas_groups", memberGroups(place, member));
                permission.add("access_group", accessGroup == null ? JsonNull.INSTANCE : accessGroup.deepCopy());
                permission.addProperty("placeId", Model.id(place));
                // The app reads "timezone" as the access schedule (TimezoneJson: weekdays from Sunday, start_time and
                // end_time in ms of the day, whole_day): the member's first time window over the place's zone; with no
                // window, the zone alone, which the app shows by its name.
                JsonObject timezone = place.has("timezone") ? place.getAsJsonObject("timezone").deepCopy() : new JsonObject();
                JsonArray times = Model.arr(member, "times");
                if (times.size() > 0) {
                    times.get(0).getAsJsonObject().entrySet()
                            .forEach(field -> timezone.add(field.getKey(), field.getValue().deepCopy()));
                }
                permission.add("timezone", timezone);
                JsonArray permissions = new JsonArray();
                permissions.add(permission);
                JsonObject entry = new JsonObject();
                entry.addProperty("id", Model.id(place));
                entry.addProperty("name", Model.str(place, "name"));
                entry.add("permissions", permissions);
                list.add(entry);
            }
            JsonObject body = new JsonObject();
            body.add("places_and_permissions", list);
            return StandInServer.ok(body);
        });

        // {"places_and_block_unities":[{id, name, block_unities, smartlocks}]} (get21; nothing calls it today).
        server.route("POST", "user/get_block_unities_from_places", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonArray list = new JsonArray();
            for (JsonObject place : Model.memberPlaces(server, user)) {
                JsonObject devices = devicesJson(place, Model.member(place, user));
                devices.remove("ttlock_gateways");
                devices.remove("ttlock_smartlocks");
                list.add(devices);
            }
            JsonObject body = new JsonObject();
            body.add("places_and_block_unities", list);
            return StandInServer.ok(body);
        });

        // PlaceAndDevicesJson of one place (?place_id=): doors, MGK01 smartlocks, TTLock smartlocks and gateways the
        // user may see there.
        server.route("POST", "user/get_devices_from_place", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonObject place = Model.placeById(server, Model.queryLong(r, "place_id"));
            JsonObject member = Model.member(place, user);
            if (member == null) {
                return Model.notFound();
            }
            return StandInServer.ok(devicesJson(place, member));
        });

        // {"mobile_bt_key", "smartlock_bind_keys":[{bind_key, id, mac}]}: bind keys of the MGK01 smartlocks the user
        // may open (get33; nothing calls it today). The device key is the one this session's device sent (mkey).
        server.route("POST", "user/get_smartlock_bind_keys", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonArray keys = new JsonArray();
            for (JsonObject place : Model.memberPlaces(server, user)) {
                for (JsonObject s : Model.objects(place.getAsJsonArray("smartlocks"))) {
                    if (Model.coversDevice(place, Model.member(place, user), s)) {
                        JsonObject key = new JsonObject();
                        key.addProperty("bind_key", Model.str(s, "bind_key"));
                        key.addProperty("id", Model.num(s, "alias"));
                        key.addProperty("mac", Model.str(s, "DId"));
                        keys.add(key);
                    }
                }
            }
            JsonObject device = user.getAsJsonObject("devices").getAsJsonObject(r.header("Authorization"));
            JsonObject body = new JsonObject();
            body.addProperty("mobile_bt_key", Model.str(device, "mkey"));
            body.add("smartlock_bind_keys", keys);
            return StandInServer.ok(body);
        });

        // OpenRemoteJson {block_unity_id} -> {"status": 0|1|2|3|6}
        server.route("POST", "user/open_remote", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            Long doorId = Model.num(r.body, "block_unity_id");
            JsonObject place = null;
            JsonObject door = null;
            for (JsonObject p : Model.places(server)) {
                for (JsonObject d : Model.objects(p.getAsJsonArray("doors"))) {
                    if (doorId != null && Model.id(d) == doorId) {
                        place = p;
                        door = d;
                    }
                }
            }
            int status;
            if (door == null) {
                status = UNKNOWN;
            } else {
                status = mayOpen(place, Model.member(place, user), door);
                if (status == OPENED && !Model.flag(door, "is_online")) {
                    status = OFFLINE;
                }
            }
            record(server, user, place, "door", doorId == null ? null : String.valueOf(doorId), "open", status);
            return StandInServer.status(status);
        });

        // MGK01 smartlock through its gateway: 200 opened, 403 not allowed (now), 400 gateway offline, 404 unknown.
        server.route("POST", "mobiles/smartlock/{alias}/open_remote", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            String alias = r.pathParams.get("alias");
            for (JsonObject place : Model.places(server)) {
                for (JsonObject lock : Model.objects(place.getAsJsonArray("smartlocks"))) {
                    if (alias.equals(Model.str(lock, "alias"))) {
                        int status = mayOpen(place, Model.member(place, user), lock);
                        if (status == OPENED && !smartlockOnline(place, lock)) {
                            status = OFFLINE;
                        }
                        record(server, user, place, "smartlock", alias, "open", status);
                        return httpAnswer(status);
                    }
                }
            }
            record(server, user, null, "smartlock", alias, "open", UNKNOWN);
            return Model.notFound();
        });

        // TTLock smartlock through a gateway of its place: 200 opened, 400 no gateway online (TtlockOpenRemoteCallback
        // shows "not connected to any gateway"), 403 not allowed or the lock's remote unlock switched off, 404 unknown.
        server.route("POST", "mobiles/ttlock_smartlock/{alias}/ttlock_open_remote", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            String alias = r.pathParams.get("alias");
            for (JsonObject place : Model.places(server)) {
                for (JsonObject lock : Model.objects(place.getAsJsonArray("ttlock_smartlocks"))) {
                    if (alias.equals(Model.str(lock, "alias"))) {
                        int status = mayOpen(place, Model.member(place, user), lock);
                        if (status == OPENED && !remoteUnlockOn(lock)) {
                            status = NOT_AUTHORIZED;
                        } else if (status == OPENED && !ttlockOnline(place, lock)) {
                            status = OFFLINE;
                        }
                        record(server, user, place, "ttlock_smartlock", alias, "open", status);
                        return httpAnswer(status);
                    }
                }
            }
            record(server, user, null, "ttlock_smartlock", alias, "open", UNKNOWN);
            return Model.notFound();
        });
    }

    /** PlaceJson: id, name, areas_groups, role_name, reservation (with token), rights, TTLock account. */
    static JsonObject placeJson(JsonObject place, JsonObject member, JsonObject user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", Model.id(place));
        json.addProperty("name", Model.str(place, "name"));
        json.add("areas_groups", memberGroups(place, member));
        json.addProperty("role_name", Model.str(member, "role_name"));
        JsonObject rights = member.getAsJsonObject("reservation");
        if (place.has("reservation") && rights != null) {
            JsonObject reservation = new JsonObject();
            reservation.addProperty("can_admin_reservations", Model.flag(rights, "can_admin_reservations"));
            reservation.addProperty("can_config_reservation_unit", Model.flag(rights, "can_config_reservation_unit"));
            reservation.addProperty("can_create_reservations", Model.flag(rights, "can_create_reservations"));
            reservation.addProperty("token", placeToken(user, place));
            json.add("reservation", reservation);
        } else {
            json.add("reservation", JsonNull.INSTANCE);
        }
        json.addProperty("can_see_block_unisties", Model.flag(member, "can_see_block_unities"));
        json.addProperty("have_invites_control", Model.flag(member, "have_invites_control"));
        json.addProperty("can_invite_any_date", Model.flag(member, "can_invite_any_date"));
        json.addProperty("ttlock_user_id", Model.str(place, "ttlock_user_id"));
        json.addProperty("ttlock_md5_password", Model.str(place, "ttlock_md5_password"));
        return json;
    }

    /** The token this user's ru/ calls for this place carry; kept on the user as "place_tokens" {token: place id}. */
    static String placeToken(JsonObject user, JsonObject place) {
        if (!user.has("place_tokens")) {
            user.add("place_tokens", new JsonObject());
        }
        JsonObject tokens = user.getAsJsonObject("place_tokens");
        for (String token : tokens.keySet()) {
            if (tokens.get(token).getAsLong() == Model.id(place)) {
                return token;
            }
        }
        String token = StandInServer.newToken();
        tokens.addProperty(token, Model.id(place));
        return token;
    }

    static JsonArray memberGroups(JsonObject place, JsonObject member) {
        boolean canInvite = Model.flag(member.getAsJsonObject("access_group"), "can_invite");
        JsonArray groups = new JsonArray();
        for (String ref : refs(Model.arr(member, "areas_groups"))) {
            JsonObject group = Model.areaGroup(place, ref);
            if (group != null) {
                groups.add(Model.areaGroupJson(place, group, canInvite));
            }
        }
        return groups;
    }

    static java.util.List<String> refs(JsonArray array) {
        java.util.List<String> list = new java.util.ArrayList<>();
        array.forEach(e -> list.add(e.getAsString()));
        return list;
    }

    /** PlaceAndDevicesJson for what the member may see in the place. */
    static JsonObject devicesJson(JsonObject place, JsonObject member) {
        boolean setup = Model.flag(member, "can_setup_place");
        boolean remote = Model.flag(member, "can_open_remote");
        JsonObject json = new JsonObject();
        json.addProperty("id", Model.id(place));
        json.addProperty("name", Model.str(place, "name"));
        JsonArray doors = new JsonArray();
        if (Model.flag(member, "can_see_block_unities")) {
            for (JsonObject d : Model.objects(place.getAsJsonArray("doors"))) {
                if (Model.coversDevice(place, member, d)) {
                    JsonObject door = new JsonObject();
                    door.addProperty("DId", Model.str(d, "DId"));
                    door.addProperty("can_choose_for_open", true);
                    door.addProperty("can_open_remote", remote);
                    door.addProperty("can_setup_place", setup);
                    door.addProperty("id", Model.id(d));
                    door.addProperty("is_online", Model.flag(d, "is_online"));
                    door.addProperty("name", Model.str(d, "name"));
                    door.addProperty("placeId", Model.id(place));
                    door.addProperty("reader_id_for_open", Model.num(d, "reader_id_for_open"));
                    doors.add(door);
                }
            }
        }
        json.add("block_unities", doors);
        JsonArray smartlocks = new JsonArray();
        for (JsonObject s : Model.objects(place.getAsJsonArray("smartlocks"))) {
            if (Model.coversDevice(place, member, s)) {
                JsonObject lock = new JsonObject();
                lock.addProperty("alias", Model.num(s, "alias"));
                lock.addProperty("bind_key", Model.str(s, "bind_key"));
                lock.addProperty("can_open_remote", remote);
                lock.addProperty("can_setup_place", setup);
                lock.addProperty("DId", Model.str(s, "DId"));
                lock.addProperty("gateway_mac", Model.str(s, "gateway_mac"));
                lock.addProperty("is_online", smartlockOnline(place, s));
                lock.addProperty("name", Model.str(s, "name"));
                lock.addProperty("place_id", Model.id(place));
                smartlocks.add(lock);
            }
        }
        json.add("smartlocks", smartlocks);
        JsonArray ttlocks = new JsonArray();
        for (JsonObject t : Model.objects(place.getAsJsonArray("ttlock_smartlocks"))) {
            if (Model.coversDevice(place, member, t)) {
                JsonObject lock = ttlockJson(place, t);
                lock.addProperty("can_open_remote", remote);
                lock.addProperty("can_setup_place", setup);
                ttlocks.add(lock);
            }
        }
        json.add("ttlock_smartlocks", ttlocks);
        JsonArray gateways = new JsonArray();
        if (setup) {
            for (JsonObject g : Model.objects(place.getAsJsonArray("ttlock_gateways"))) {
                gateways.add(gatewayJson(place, g));
            }
        }
        json.add("ttlock_gateways", gateways);
        return json;
    }

    /** TtlockSmartlockJson without the per-user rights. */
    static JsonObject ttlockJson(JsonObject place, JsonObject t) {
        JsonObject lock = new JsonObject();
        lock.addProperty("id", Model.num(t, "id"));
        lock.addProperty("name", Model.str(t, "name"));
        lock.addProperty("alias", Model.num(t, "alias"));
        lock.addProperty("mac_address", Model.str(t, "mac_address"));
        lock.addProperty("lock_data", Model.str(t, "lock_data"));
        lock.addProperty("place_id", Model.id(place));
        lock.addProperty("advertise_name", Model.str(t, "advertise_name"));
        lock.addProperty("is_online", ttlockOnline(place, t));
        return lock;
    }

    /** TtlockGatewayJson. */
    static JsonObject gatewayJson(JsonObject place, JsonObject g) {
        JsonObject gateway = new JsonObject();
        gateway.addProperty("id", Model.num(g, "id"));
        gateway.addProperty("name", Model.str(g, "name"));
        gateway.addProperty("advertise_name", Model.str(g, "advertise_name"));
        gateway.addProperty("mac_address", Model.str(g, "mac_address"));
        gateway.addProperty("place_id", Model.id(place));
        gateway.addProperty("is_online", Model.flag(g, "is_online"));
        return gateway;
    }

    /** A TTLock lock is reachable when a gateway of its place is online. */
    static boolean ttlockOnline(JsonObject place, JsonObject lock) {
        for (JsonObject g : Model.objects(place.getAsJsonArray("ttlock_gateways"))) {
            if (Model.flag(g, "is_online")) {
                return true;
            }
        }
        return false;
    }

    static boolean remoteUnlockOn(JsonObject lock) {
        return !lock.has("remote_unlock") || Model.flag(lock, "remote_unlock");
    }

    /** An MGK01 smartlock is reachable when the gateway it names (its MAC without colons) is registered and online. */
    static boolean smartlockOnline(JsonObject place, JsonObject lock) {
        String mac = Model.str(lock, "gateway_mac");
        for (JsonObject g : Model.objects(place.getAsJsonArray("ttlock_gateways"))) {
            if (mac != null && mac.equalsIgnoreCase(String.valueOf(Model.str(g, "mac_address")).replace(":", ""))) {
                return Model.flag(g, "is_online");
            }
        }
        return false;
    }

    /** Whether the member may open this device remotely now: 0, 1 (no right) or 6 (not at this time). */
    static int mayOpen(JsonObject place, JsonObject member, JsonObject device) {
        if (member == null || !Model.flag(member, "can_open_remote") || !Model.coversDevice(place, member, device)) {
            return NOT_AUTHORIZED;
        }
        if (!Model.inWindows(Model.arr(member, "times"), Model.nowMillis())) {
            return NOT_NOW;
        }
        return OPENED;
    }

    static Answer httpAnswer(int status) {
        switch (status) {
            case OPENED:
                return StandInServer.status(OPENED);
            case OFFLINE:
                return Model.error(400, "Dispositivo sem conexão com o gateway");
            case NOT_NOW:
                return Model.error(403, "Abertura remota não permitida neste horário");
            default:
                return Model.error(403, "Não autorizado");
        }
    }

    /** Keeps one remote open/close attempt in server.openEvents. */
    static void record(StandInServer server, JsonObject user, JsonObject place, String kind, String device,
                       String action, int status) {
        JsonObject event = new JsonObject();
        event.addProperty("at", Model.nowMillis());
        event.addProperty("user_id", Model.id(user));
        event.add("place_id", place == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(Model.id(place)));
        event.addProperty("kind", kind);
        event.addProperty("device", device);
        event.addProperty("action", action);
        event.addProperty("status", status);
        event.addProperty("done", status == OPENED);
        server.openEvents.add(event);
    }

    /** For routes whose caller identity comes in a header other than X-User-Id (home_mobile/). */
    static JsonObject sessionFrom(StandInServer server, Request r, String idHeader) {
        String token = r.header("Authorization");
        String id = r.header(idHeader);
        if (token == null || id == null) {
            return null;
        }
        try {
            JsonObject user = server.users.get(Long.parseLong(id.trim()));
            return user != null && user.getAsJsonArray("sessions").contains(new com.google.gson.JsonPrimitive(token))
                    ? user : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
