/*
 * Part of the stand-in for the app's REST back end (see StandInServer): the lock routes of the SDK interface
 * (BraletiaServerInterface) — TTLock gateways and smartlocks registered, updated and deleted, their settings,
 * battery, firmware, passcode authorizations, uploaded histories, and the users' smartlock credentials. The mobiles/
 * and user/ routes identify the caller by X-User-Id, the home_mobile/ routes by X-Home-User-Id; both with the
 * mobile token in Authorization.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.function.BiFunction;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class LockRoutes {

    private LockRoutes() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** HelperFunctions.authType ordinals. */
    static final int AUTH_PASSWORD = 1;
    static final int AUTH_CUSTOM_PASSWORD = 2;
    /** HelperFunctions.updateType ordinals, by name. */
    static final String[] UPDATE_TYPES = {"AUTOMATIC_LOCKING_PERIOD", "DUMMY1", "PRIVACY", "TAMPER_ALERT",
            "RESET_BUTTON", "DUMMY5", "LOCK_SOUND", "OPEN_DIRECTION", "SOUND_VOLUME", "SET_OPEN_REMOTE"};

    /** A route that needs a signed-in user: (request, user) -> answer. */
    interface UserRoute extends BiFunction<Request, JsonObject, Answer> {
    }

    static void addLockRoutes(StandInServer server) {
        for (String scope : new String[] {"mobiles", "home_mobile"}) {
            String idHeader = scope.equals("mobiles") ? "X-User-Id" : "X-Home-User-Id";

            // Gateways.
            server.route("POST", scope + "/gateway_ttlock", signed(server, idHeader, (r, user) -> initGateway(server, r, user)));
            server.route("DELETE", scope + "/gateway_ttlock/{mac}", signed(server, idHeader, (r, user) -> {
                Found gateway = gateway(server, r.pathParams.get("mac"));
                if (gateway == null) {
                    return Model.notFound();
                }
                if (!canSetup(gateway.place, user)) {
                    return Model.error(403, "Não autorizado");
                }
                gateway.place.getAsJsonArray("ttlock_gateways").remove(gateway.item);
                return StandInServer.status(0);
            }));

            // Smartlocks.
            server.route("POST", scope.equals("mobiles") ? "mobiles/smartlock_ttlock" : "home_mobile/smartlock_ttlock/create",
                    signed(server, idHeader, (r, user) -> initSmartlock(server, r, user)));
            server.route("DELETE", scope + "/smartlock_ttlock/{mac}", signed(server, idHeader, (r, user) -> {
                Found lock = smartlock(server, r.pathParams.get("mac"));
                if (lock == null) {
                    return Model.notFound();
                }
                if (!canSetup(lock.place, user)) {
                    return Model.error(403, "Não autorizado");
                }
                lock.place.getAsJsonArray("ttlock_smartlocks").remove(lock.item);
                return StandInServer.status(0);
            }));
            server.route("POST", scope + "/smartlock_ttlock/{mac}", signed(server, idHeader,
                    (r, user) -> managed(server, r, user, lock -> update(lock, r.body))));
            server.route("GET", scope + "/smartlock_ttlock/{mac}/is_online", signed(server, idHeader, (r, user) -> {
                Found lock = smartlock(server, r.pathParams.get("mac"));
                if (lock == null || Model.member(lock.place, user) == null) {
                    return Model.notFound();
                }
                // Only this key: the callers look for "true" anywhere in the body.
                JsonObject body = new JsonObject();
                body.addProperty("is_online", PlaceRoutes.ttlockOnline(lock.place, lock.item));
                return StandInServer.ok(body);
            }));
        }

        // Gateway firmware (home_mobile only).
        server.route("GET", "home_mobile/gateway_ttlock/{mac}/upgrade_check", signed(server, "X-Home-User-Id", (r, user) -> {
            Found gateway = gateway(server, r.pathParams.get("mac"));
            if (gateway == null || !canSetup(gateway.place, user)) {
                return Model.notFound();
            }
            return StandInServer.ok(firmwareCheck(gateway, "gateway"));
        }));
        server.route("POST", "home_mobile/gateway_ttlock/{mac}/set_upgrade_mode", signed(server, "X-Home-User-Id", (r, user) -> {
            Found gateway = gateway(server, r.pathParams.get("mac"));
            if (gateway == null || !canSetup(gateway.place, user)) {
                return Model.notFound();
            }
            gateway.item.addProperty("upgrade_mode", true);
            gateway.item.addProperty("upgrade_version", r.query.get("version"));
            return StandInServer.status(0);
        }));
        server.route("POST", "home_mobile/gateway_ttlock/{mac}/get_upgrade_mode_parameters", signed(server, "X-Home-User-Id", (r, user) -> {
            Found gateway = gateway(server, r.pathParams.get("mac"));
            if (gateway == null || !canSetup(gateway.place, user)) {
                return Model.notFound();
            }
            return StandInServer.ok(upgradeParameters(gateway, "gateway", r.query.get("version")));
        }));

        // Smartlock firmware, settings, battery, remote close, clock, passage mode, histories (home_mobile only).
        server.route("POST", "home_mobile/smartlock_ttlock/{mac}/upgrade_check", signed(server, "X-Home-User-Id",
                (r, user) -> managed(server, r, user, lock -> StandInServer.ok(firmwareCheck(lock, "smartlock")))));
        server.route("POST", "home_mobile/smartlock_ttlock/{mac}/set_firmware_version", signed(server, "X-Home-User-Id",
                (r, user) -> managed(server, r, user, lock -> {
                    if (r.query.get("version") == null) {
                        return Model.error(400, "Versão ausente");
                    }
                    lock.item.addProperty("firmware_revision", r.query.get("version"));
                    return StandInServer.status(0);
                })));
        server.route("POST", "home_mobile/smartlock_ttlock/{mac}/get_upgrade_mode_parameters", signed(server, "X-Home-User-Id",
                (r, user) -> managed(server, r, user,
                        lock -> StandInServer.ok(upgradeParameters(lock, "smartlock", r.query.get("version"))))));
        server.route("POST", "home_mobile/smartlock_ttlock/{mac}/set_auto_lock_time", signed(server, "X-Home-User-Id",
                (r, user) -> managed(server, r, user, lock -> {
                    r.body.addProperty("update_type", 0);
                    return update(lock, r.body);
                })));
        server.route("POST", "home_mobile/smartlock_ttlock/{mac}/close_remote", signed(server, "X-Home-User-Id", (r, user) -> {
            Found lock = smartlock(server, r.pathParams.get("mac"));
            if (lock == null) {
                return Model.notFound();
            }
            int status = PlaceRoutes.mayOpen(lock.place, Model.member(lock.place, user), lock.item);
            if (status == PlaceRoutes.OPENED && !PlaceRoutes.ttlockOnline(lock.place, lock.item)) {
                status = PlaceRoutes.OFFLINE;
            }
            PlaceRoutes.record(server, user, lock.place, "ttlock_smartlock", Model.str(lock.item, "alias"), "close", status);
            return PlaceRoutes.httpAnswer(status);
        }));
        server.route("POST", "home_mobile/smartlock_ttlock/{mac}/set_lock_date", signed(server, "X-Home-User-Id",
                (r, user) -> managed(server, r, user, lock -> {
                    // Only through an online gateway; otherwise the app sets the clock over Bluetooth.
                    if (!PlaceRoutes.ttlockOnline(lock.place, lock.item)) {
                        return Model.error(400, "Fechadura sem conexão com o gateway");
                    }
                    lock.item.addProperty("lock_date_set_at", Model.nowMillis());
                    return StandInServer.status(0);
                })));
        server.route("GET", "home_mobile/smartlock_ttlock/{mac}/get_battery", signed(server, "X-Home-User-Id", (r, user) -> {
            Found lock = smartlock(server, r.pathParams.get("mac"));
            if (lock == null || Model.member(lock.place, user) == null) {
                return Model.notFound();
            }
            JsonObject body = new JsonObject();
            body.add("battery", lock.item.has("battery") ? lock.item.get("battery") : JsonNull.INSTANCE);
            return StandInServer.ok(body);
        }));
        server.route("POST", "home_mobile/smartlock_ttlock/{mac}/set_battery", signed(server, "X-Home-User-Id", (r, user) -> {
            Found lock = smartlock(server, r.pathParams.get("mac"));
            if (lock == null || Model.member(lock.place, user) == null) {
                return Model.notFound();
            }
            Long battery = Model.queryLong(r, "battery");
            if (battery == null || battery < 0 || battery > 100) {
                return Model.error(400, "Bateria inválida");
            }
            lock.item.addProperty("battery", battery);
            return StandInServer.status(0);
        }));
        server.route("POST", "home_mobile/smartlock_ttlock/{mac}/set_passage_mode", signed(server, "X-Home-User-Id",
                (r, user) -> managed(server, r, user, lock -> {
                    lock.item.add("passage_mode", r.body.deepCopy());
                    return StandInServer.status(0);
                })));
        server.route("POST", "home_mobile/smartlock_ttlock/{mac}/upload_records", signed(server, "X-Home-User-Id", (r, user) -> {
            Found lock = smartlock(server, r.pathParams.get("mac"));
            if (lock == null || Model.member(lock.place, user) == null) {
                return Model.notFound();
            }
            // "records" is the lock's operation log as a JSON text (a list); kept entry by entry.
            String records = r.text("records");
            int added = 0;
            if (records != null && !records.isEmpty()) {
                JsonElement parsed;
                try {
                    parsed = JsonParser.parseString(records);
                } catch (RuntimeException e) {
                    return Model.error(400, "Registros inválidos");
                }
                JsonArray histories = lock.item.getAsJsonArray("histories");
                if (parsed.isJsonArray()) {
                    for (JsonElement entry : parsed.getAsJsonArray()) {
                        histories.add(entry);
                        added++;
                    }
                } else {
                    histories.add(parsed);
                    added++;
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", 0);
            body.addProperty("records", added);
            return StandInServer.ok(body);
        }));

        // Credentials for opening TTLock smartlocks by Bluetooth.
        server.route("GET", "home_mobile/home_user/get_mobile_credentials",
                signed(server, "X-Home-User-Id", (r, user) -> StandInServer.ok(credentials(server, user))));
        server.route("POST", "user/get_ttlock_smartlock_credentials",
                signed(server, "X-User-Id", (r, user) -> StandInServer.ok(credentials(server, user))));

        // Passcode authorizations.
        server.route("POST", "home_mobile/authorizations_ttlock/auth_send",
                signed(server, "X-Home-User-Id", (r, user) -> createAuthorization(server, r, user)));
        server.route("POST", "mobiles/smartlock_ttlock_auth_send",
                signed(server, "X-User-Id", (r, user) -> createAuthorization(server, r, user)));
        server.route("PUT", "home_mobile/authorizations_ttlock/auth_edit", signed(server, "X-Home-User-Id", (r, user) -> {
            Found auth = authorization(server, Model.num(r.body, "authorization_id"));
            if (auth == null) {
                return Model.notFound();
            }
            if (!canSetup(auth.place, user)) {
                return Model.error(403, "Não autorizado");
            }
            for (String field : r.body.keySet()) {
                if (!field.equals("authorization_id") && !r.body.get(field).isJsonNull()) {
                    auth.item.add(field, r.body.get(field).deepCopy());
                }
            }
            return StandInServer.ok(authorizationJson(auth.item));
        }));
        server.route("DELETE", "home_mobile/authorizations_ttlock/auth_delete", signed(server, "X-Home-User-Id", (r, user) -> {
            Found auth = authorization(server, Model.num(r.body, "authorization_id"));
            if (auth == null) {
                return Model.notFound();
            }
            if (!canSetup(auth.place, user)) {
                return Model.error(403, "Não autorizado");
            }
            auth.owner.getAsJsonArray("authorizations").remove(auth.item);
            return StandInServer.status(0);
        }));
    }

    // ---- lookups ----

    /** An item found in a place (and, for authorizations, the lock that holds it). */
    static final class Found {
        final JsonObject place;
        final JsonObject item;
        final JsonObject owner;

        Found(JsonObject place, JsonObject item, JsonObject owner) {
            this.place = place;
            this.item = item;
            this.owner = owner;
        }
    }

    static Found byMac(StandInServer server, String list, String mac) {
        if (mac == null) {
            return null;
        }
        for (JsonObject place : Model.places(server)) {
            for (JsonObject item : Model.objects(place.getAsJsonArray(list))) {
                if (mac.equalsIgnoreCase(Model.str(item, "mac_address"))) {
                    return new Found(place, item, null);
                }
            }
        }
        return null;
    }

    static Found smartlock(StandInServer server, String mac) {
        return byMac(server, "ttlock_smartlocks", mac);
    }

    static Found gateway(StandInServer server, String mac) {
        return byMac(server, "ttlock_gateways", mac);
    }

    static Found smartlockByAlias(StandInServer server, String alias) {
        for (JsonObject place : Model.places(server)) {
            for (JsonObject item : Model.objects(place.getAsJsonArray("ttlock_smartlocks"))) {
                if (alias != null && alias.equals(Model.str(item, "alias"))) {
                    return new Found(place, item, null);
                }
            }
        }
        return null;
    }

    static Found authorization(StandInServer server, Long id) {
        if (id == null) {
            return null;
        }
        for (JsonObject place : Model.places(server)) {
            for (JsonObject lock : Model.objects(place.getAsJsonArray("ttlock_smartlocks"))) {
                for (JsonObject auth : Model.objects(lock.getAsJsonArray("authorizations"))) {
                    if (Model.num(auth, "authorization_id") == id.longValue()) {
                        return new Found(place, auth, lock);
                    }
                }
            }
        }
        return null;
    }

    static boolean canSetup(JsonObject place, JsonObject user) {
        return Model.flag(Model.member(place, user), "can_setup_place");
    }

    static StandInServer.Route signed(StandInServer server, String idHeader, UserRoute route) {
        return r -> {
            JsonObject user = PlaceRoutes.sessionFrom(server, r, idHeader);
            return user == null ? StandInServer.unauthorized() : route.apply(r, user);
        };
    }

    /** Runs the work on the smartlock named by {mac} when the user may set up its place. */
    static Answer managed(StandInServer server, Request r, JsonObject user, java.util.function.Function<Found, Answer> work) {
        Found lock = smartlock(server, r.pathParams.get("mac"));
        if (lock == null) {
            return Model.notFound();
        }
        if (!canSetup(lock.place, user)) {
            return Model.error(403, "Não autorizado");
        }
        return work.apply(lock);
    }

    // ---- work ----

    /** InitTtlockGatewayJsonObject -> the gateway registered (or re-registered) in its place. */
    static Answer initGateway(StandInServer server, Request r, JsonObject user) {
        JsonObject place = Model.placeById(server, Model.num(r.body, "place_id"));
        String mac = r.text("gateway_mac");
        if (place == null || mac == null || mac.isEmpty()) {
            return Model.error(400, "Local ou MAC ausente");
        }
        if (!canSetup(place, user)) {
            return Model.error(403, "Não autorizado");
        }
        Found old = gateway(server, mac);
        if (old != null) {
            old.place.getAsJsonArray("ttlock_gateways").remove(old.item);
        }
        JsonObject gateway = new JsonObject();
        gateway.addProperty("id", old != null ? Model.num(old.item, "id") : server.newId());
        gateway.addProperty("name", r.text("gateway_name"));
        gateway.addProperty("advertise_name", r.text("gateway_advertise_name"));
        gateway.addProperty("mac_address", mac);
        gateway.addProperty("ssid", r.text("gateway_ssid"));
        gateway.addProperty("firmware_revision", r.text("firmware_revision"));
        gateway.addProperty("hardware_revision", r.text("hardware_revision"));
        gateway.addProperty("model_num", r.text("model_num"));
        // Just configured with the Wi-Fi network it was given.
        gateway.addProperty("is_online", true);
        place.getAsJsonArray("ttlock_gateways").add(gateway);
        JsonObject body = new JsonObject();
        body.add("ttlock_gateway", PlaceRoutes.gatewayJson(place, gateway));
        return StandInServer.ok(body);
    }

    /** InitTtlockSmartlockJsonObject -> the smartlock registered (or re-registered) in its place. */
    static Answer initSmartlock(StandInServer server, Request r, JsonObject user) {
        JsonObject place = Model.placeById(server, Model.num(r.body, "place_id"));
        String mac = r.text("smartlock_mac");
        if (place == null || mac == null || mac.isEmpty() || r.text("lock_data") == null) {
            return Model.error(400, "Local, MAC ou dados da fechadura ausentes");
        }
        if (!canSetup(place, user)) {
            return Model.error(403, "Não autorizado");
        }
        Found old = smartlock(server, mac);
        if (old != null) {
            old.place.getAsJsonArray("ttlock_smartlocks").remove(old.item);
        }
        JsonObject lock = new JsonObject();
        long id = old != null ? Model.num(old.item, "id") : server.newId();
        lock.addProperty("id", id);
        lock.addProperty("alias", old != null ? Model.num(old.item, "alias") : id);
        lock.addProperty("name", r.text("smartlock_name"));
        lock.addProperty("advertise_name", r.text("smartlock_advertise_name"));
        lock.addProperty("mac_address", mac);
        lock.addProperty("lock_data", r.text("lock_data"));
        lock.addProperty("remote_unlock", true);
        lock.add("authorizations", new JsonArray());
        lock.add("settings", new JsonObject());
        lock.add("histories", new JsonArray());
        place.getAsJsonArray("ttlock_smartlocks").add(lock);
        JsonObject body = new JsonObject();
        body.add("ttlock_smartlock", PlaceRoutes.ttlockJson(place, lock));
        return StandInServer.ok(body);
    }

    /** UpdateTtlockSmartlockJsonObject: new lock data and/or one setting (by update_type). */
    static Answer update(Found lock, JsonObject body) {
        String lockData = Model.str(body, "lock_data");
        if (lockData != null && !lockData.isEmpty()) {
            lock.item.addProperty("lock_data", lockData);
        }
        Long type = Model.num(body, "update_type");
        if (type != null) {
            if (type < 0 || type >= UPDATE_TYPES.length) {
                return Model.error(400, "Tipo de atualização inválido");
            }
            boolean synced = Model.flag(body, "synced");
            // A change not yet made on the lock itself must go through a gateway.
            if (!synced && !PlaceRoutes.ttlockOnline(lock.place, lock.item)) {
                return Model.error(400, "Fechadura sem conexão com o gateway");
            }
            JsonObject setting = new JsonObject();
            for (String f : new String[] {"enable", "time_seconds", "ttlock_value"}) {
                if (body.has(f)) {
                    setting.add(f, body.get(f).deepCopy());
                }
            }
            setting.addProperty("synced", true);
            // Whether the app had already made the change on the lock (Bluetooth) or left it to the gateway.
            setting.addProperty("synced_by_app", synced);
            setting.addProperty("at", Model.nowMillis());
            lock.item.getAsJsonObject("settings").add(UPDATE_TYPES[type.intValue()], setting);
            if (UPDATE_TYPES[type.intValue()].equals("SET_OPEN_REMOTE") && body.has("enable")) {
                lock.item.addProperty("remote_unlock", Model.flag(body, "enable"));
            }
            // The app's remote-unlock switch sends ttlock_value: 1 on, 2 off.
            if (UPDATE_TYPES[type.intValue()].equals("SET_OPEN_REMOTE") && body.has("ttlock_value")) {
                lock.item.addProperty("remote_unlock", Model.num(body, "ttlock_value") == 1L);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("ttlock_smartlock", PlaceRoutes.ttlockJson(lock.place, lock.item));
        return StandInServer.ok(answer);
    }

    static JsonObject firmwareCheck(Found device, String kind) {
        JsonObject latest = device.place.getAsJsonObject("firmware");
        String current = Model.str(device.item, "firmware_revision");
        String newest = Model.str(latest, kind);
        JsonObject body = new JsonObject();
        body.addProperty("version", current);
        body.addProperty("latest_version", newest);
        body.addProperty("need_upgrade", newest != null && current != null && compareVersions(newest, current) > 0);
        return body;
    }

    static JsonObject upgradeParameters(Found device, String kind, String currentVersion) {
        JsonObject body = firmwareCheck(device, kind);
        body.addProperty("current_version", currentVersion);
        body.addProperty("mac_address", Model.str(device.item, "mac_address"));
        return body;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseOr0(x[i]) : 0;
            int q = i < y.length ? parseOr0(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseOr0(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * AuthorizationJsonObject -> {authorization_id, password}. A PASSWORD authorization without a password gets one
     * made here (the code the app shows); a custom one must bring 4-9 digits. One not yet on the lock (synced
     * false) must go through an online gateway. The same code twice on one lock is a conflict.
     */
    static Answer createAuthorization(StandInServer server, Request r, JsonObject user) {
        Found lock = smartlockByAlias(server, r.text("ttlock_smartlock_alias"));
        if (lock == null) {
            return Model.notFound();
        }
        JsonObject member = Model.member(lock.place, user);
        if (member == null || !(Model.flag(member, "can_setup_place") || Model.coversDevice(lock.place, member, lock.item))) {
            return Model.error(403, "Não autorizado");
        }
        boolean synced = Model.flag(r.body, "synced");
        if (!synced && !PlaceRoutes.ttlockOnline(lock.place, lock.item)) {
            return Model.error(400, "Fechadura sem conexão com o gateway");
        }
        Long type = Model.num(r.body, "auth_type");
        String password = r.text("password");
        if (type != null && type == AUTH_PASSWORD && (password == null || password.isEmpty())) {
            do {
                password = String.valueOf(100000 + RANDOM.nextInt(900000));
            } while (passwordTaken(lock.item, password));
        } else if (type != null && (type == AUTH_PASSWORD || type == AUTH_CUSTOM_PASSWORD)) {
            if (password == null || !password.matches("\\d{4,9}")) {
                return Model.error(400, "Senha deve ter de 4 a 9 dígitos");
            }
            if (passwordTaken(lock.item, password)) {
                return Model.error(409, "Senha já cadastrada nesta fechadura");
            }
        }
        JsonObject time = r.body.getAsJsonObject("time");
        if (time != null) {
            Long start = Model.num(time, "start_unix_timestamp");
            Long end = Model.num(time, "end_unix_timestamp");
            if (start != null && end != null && end <= start) {
                return Model.error(400, "Período inválido");
            }
        }
        JsonObject auth = r.body.deepCopy();
        auth.addProperty("authorization_id", server.newId());
        auth.addProperty("password", password);
        auth.addProperty("synced", true);
        auth.addProperty("created_by", Model.id(user));
        auth.addProperty("created_at", Model.nowMillis());
        lock.item.getAsJsonArray("authorizations").add(auth);
        return StandInServer.ok(authorizationJson(auth));
    }

    static boolean passwordTaken(JsonObject lock, String password) {
        for (JsonObject a : Model.objects(lock.getAsJsonArray("authorizations"))) {
            if (password.equals(Model.str(a, "password"))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject authorizationJson(JsonObject auth) {
        JsonObject body = auth.deepCopy();
        body.remove("created_by");
        body.remove("created_at");
        return body;
    }

    /**
     * {"smartlock_credentials":[SmartlockCredentialJson]}: one per TTLock smartlock the user may open by Bluetooth.
     * A member's lock: date_type 0 (always) or, with weekday windows, 4 (weekdays bit mask as the app reads it,
     * hours and minutes); a guest's lock through an event in force: date_type 1 with the event's unix period.
     */
    static JsonObject credentials(StandInServer server, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject place : Model.places(server)) {
            JsonObject member = Model.member(place, user);
            for (JsonObject lock : Model.objects(place.getAsJsonArray("ttlock_smartlocks"))) {
                if (member != null && Model.coversDevice(place, member, lock)) {
                    JsonArray times = Model.arr(member, "times");
                    if (times.size() == 0) {
                        list.add(credential(lock, 0));
                    } else {
                        for (JsonObject window : Model.objects(times)) {
                            list.add(cyclic(lock, window));
                        }
                    }
                }
            }
            for (JsonObject event : InviteRoutes.eventsAsGuest(server, user)) {
                if (Model.num(event, "place_id") != Model.id(place)) {
                    continue;
                }
                java.util.Set<Long> areas = Model.areasOfGroups(place, Model.arr(event, "areas_groups"));
                JsonObject times = event.getAsJsonObject("times");
                for (JsonObject lock : Model.objects(place.getAsJsonArray("ttlock_smartlocks"))) {
                    Long area = Model.num(lock, "area_id");
                    if (area != null && areas.contains(area) && Model.num(times, "end") > Model.nowMillis()) {
                        JsonObject c = credential(lock, 1);
                        c.addProperty("start_unix_timestamp", Model.num(times, "start") / 1000L);
                        c.addProperty("end_unix_timestamp", Model.num(times, "end") / 1000L);
                        list.add(c);
                    }
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("smartlock_credentials", list);
        return body;
    }

    static JsonObject credential(JsonObject lock, int dateType) {
        JsonObject c = new JsonObject();
        c.addProperty("mac", Model.str(lock, "mac_address"));
        c.addProperty("lock_data", Model.str(lock, "lock_data"));
        c.addProperty("date_type", dateType);
        c.addProperty("is_one_time", false);
        return c;
    }

    static JsonObject cyclic(JsonObject lock, JsonObject window) {
        JsonObject c = credential(lock, 4);
        String days = Model.str(window, "weekdays");
        int mask = 0;
        for (int d = 0; days != null && d < Math.min(7, days.length()); d++) {
            if (days.charAt(d) == '1') {
                // The app tests bit (8 - Calendar.DAY_OF_WEEK) % 7; Calendar's Sunday is 1, here Sunday is 0.
                mask |= 1 << ((8 - (d + 1)) % 7);
            }
        }
        c.addProperty("weekdays", mask);
        boolean whole = Model.flag(window, "whole_day");
        long start = whole ? 0 : Model.num(window, "start_time");
        long end = whole ? 86_340_000L : Model.num(window, "end_time");
        c.addProperty("start_hour", start / 3_600_000L);
        c.addProperty("start_minutes", start / 60_000L % 60);
        c.addProperty("end_hour", end / 3_600_000L);
        c.addProperty("end_minutes", end / 60_000L % 60);
        return c;
    }
}
