/*
 * Part of the stand-in for the app's REST back end (see StandInServer): reservations (the ru/ routes). Each call
 * carries in Authorization the per-place token that user/get_areas_groups_for_mobile gave the user for that place
 * (PlaceJson.reservation.token) and the user id in X-User-Id; the token names the place. Unit groups, working times,
 * units and the dynamic form come from the seed; reservations and form results are kept in memory. A unit with a
 * reservation overlapping the asked time (plus its free_time_needed) is not offered and cannot be reserved.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class ReservationRoutes {

    private ReservationRoutes() {
    }

    /** The user and the place of a ru/ call. */
    static final class Caller {
        final JsonObject user;
        final JsonObject place;
        final JsonObject member;

        Caller(JsonObject user, JsonObject place, JsonObject member) {
            this.user = user;
            this.place = place;
            this.member = member;
        }
    }

    interface CallerRoute {
        Answer handle(Request r, Caller caller);
    }

    static void addReservationRoutes(StandInServer server) {
        // DynamicFormJson {form_json (the form as text, or null when the place has none), test_datetime, test_result}.
        server.route("GET", "ru/dynamic_form/myself", ru(server, false, (r, c) -> {
            JsonObject reservation = c.place.getAsJsonObject("reservation");
            JsonObject body = new JsonObject();
            JsonObject form = reservation.getAsJsonObject("dynamic_form");
            body.add("form_json", form == null ? JsonNull.INSTANCE : Model.text(form.toString()));
            JsonObject result = formResult(c.user, c.place);
            body.add("test_datetime", result == null ? JsonNull.INSTANCE : result.get("test_datetime"));
            body.add("test_result", result == null ? JsonNull.INSTANCE : result.get("test_result"));
            return StandInServer.ok(body);
        }));

        // ReservationFormResultJson {form_json: the answered form} -> {test_result, test_datetime}. The score is
        // summed here from the selected items; the test passes when every required question has an answer and the
        // score is at most the place's dynamic_form_max_score.
        server.route("POST", "ru/dynamic_form", ru(server, false, (r, c) -> {
            JsonObject reservation = c.place.getAsJsonObject("reservation");
            JsonObject form = reservation.getAsJsonObject("dynamic_form");
            if (form == null) {
                return Model.error(404, "Este local não tem formulário");
            }
            JsonObject answered = r.body.has("form_json") && r.body.get("form_json").isJsonObject()
                    ? r.body.getAsJsonObject("form_json") : null;
            if (answered == null) {
                return Model.error(422, "Formulário ausente");
            }
            int score = 0;
            boolean complete = true;
            for (JsonObject session : Model.objects(Model.arr(answered, "sessions"))) {
                for (JsonObject question : Model.objects(Model.arr(session, "questions"))) {
                    boolean answeredOne = false;
                    for (JsonObject item : Model.objects(Model.arr(question, "itens"))) {
                        if (Model.flag(item, "selected")) {
                            answeredOne = true;
                            Long s = Model.num(item, "score");
                            score += s == null ? 0 : s.intValue();
                        }
                    }
                    if (Model.flag(question, "required") && !answeredOne) {
                        complete = false;
                    }
                }
            }
            Long max = Model.num(reservation, "dynamic_form_max_score");
            boolean passed = complete && score <= (max == null ? 0 : max);
            JsonObject result = new JsonObject();
            result.addProperty("test_datetime", Model.iso(Model.nowMillis()));
            result.addProperty("test_result", passed);
            result.addProperty("score", score);
            result.add("answers", answered.deepCopy());
            if (!c.user.has("form_results")) {
                c.user.add("form_results", new JsonObject());
            }
            c.user.getAsJsonObject("form_results").add(String.valueOf(Model.id(c.place)), result);
            JsonObject body = new JsonObject();
            body.addProperty("test_result", passed);
            body.add("test_datetime", result.get("test_datetime"));
            return StandInServer.ok(body);
        }));

        // {"reservation_units_groups":[GroupJson]}
        server.route("GET", "ru/units_groups", ru(server, true, (r, c) -> {
            JsonArray list = new JsonArray();
            for (JsonObject group : groups(c.place)) {
                list.add(groupJson(c.place, group));
            }
            JsonObject body = new JsonObject();
            body.add("reservation_units_groups", list);
            return StandInServer.ok(body);
        }));

        // {"working_time_regulars":[{id, weekday (Sunday 0), start_time, end_time (seconds after midnight), place_id}]}
        // The alias "null" (the app's "all groups" entry) answers with the place's own working times.
        server.route("GET", "ru/units_groups/{alias}/manage_working_time_regular", ru(server, true, (r, c) -> {
            String alias = r.pathParams.get("alias");
            JsonObject group = group(c.place, alias);
            if (group == null && !isAll(alias)) {
                return Model.notFound();
            }
            List<JsonObject> all = Model.objects(workingTimes(c.place, group));
            all.sort(Comparator.comparing((JsonObject w) -> (Model.num(w, "weekday") + 6) % 7)
                    .thenComparing(w -> Model.num(w, "start_time")));
            Long offset = Model.queryLong(r, "offset");
            Long limit = Model.queryLong(r, "limit");
            int from = (int) Math.min(all.size(), Math.max(0, offset == null ? 0 : offset));
            int to = (int) Math.min(all.size(), from + (limit == null || limit <= 0 ? all.size() : limit));
            JsonArray list = new JsonArray();
            for (JsonObject w : all.subList(from, to)) {
                JsonObject json = Model.copyFields(w, "id", "weekday", "start_time", "end_time");
                json.addProperty("place_id", Model.id(c.place));
                list.add(json);
            }
            JsonObject body = new JsonObject();
            body.add("working_time_regulars", list);
            body.addProperty("limit", limit == null ? all.size() : limit);
            body.addProperty("offset", from);
            body.addProperty("total_records", all.size());
            return StandInServer.ok(body);
        }));

        // ?start_timestamp&end_timestamp (seconds)&limit&offset -> {"available_units":[ReservableUnitJson], limit,
        // offset, total_records}. A time the group does not allow (working hours, duration, how far ahead) is a 422
        // for one group; for "all groups" the units of such groups are left out.
        server.route("GET", "ru/units_groups/{alias}/available_units", ru(server, true, (r, c) -> {
            String alias = r.pathParams.get("alias");
            JsonObject group = group(c.place, alias);
            if (group == null && !isAll(alias)) {
                return Model.notFound();
            }
            Long start = Model.queryLong(r, "start_timestamp");
            Long end = Model.queryLong(r, "end_timestamp");
            if (start == null || end == null) {
                return Model.error(422, "Informe o início e o fim");
            }
            if (group != null) {
                String problem = checkTime(c.place, group, start, end);
                if (problem != null) {
                    return Model.error(422, problem);
                }
            }
            List<JsonObject> free = new ArrayList<>();
            for (JsonObject unit : Model.objects(Model.arr(c.place.getAsJsonObject("reservation"), "units"))) {
                JsonObject unitGroup = group(c.place, Model.str(unit, "group"));
                if (group != null ? unitGroup != group
                        : unitGroup == null || checkTime(c.place, unitGroup, start, end) != null) {
                    continue;
                }
                if ("active".equals(Model.str(unit, "status")) && taken(server, c.place, unit, start, end, null) == null) {
                    free.add(unit);
                }
            }
            Long offset = Model.queryLong(r, "offset");
            Long limit = Model.queryLong(r, "limit");
            int from = (int) Math.min(free.size(), Math.max(0, offset == null ? 0 : offset));
            int to = (int) Math.min(free.size(), from + (limit == null || limit <= 0 ? free.size() : limit));
            JsonArray list = new JsonArray();
            for (JsonObject unit : free.subList(from, to)) {
                list.add(unitJson(c.place, unit));
            }
            JsonObject body = new JsonObject();
            body.add("available_units", list);
            body.addProperty("limit", limit == null ? free.size() : limit);
            body.addProperty("offset", from);
            body.addProperty("total_records", free.size());
            return StandInServer.ok(body);
        }));

        // CreateReservationJson {start_timestamp, end_timestamp (seconds), vehicle_plate} -> {"reservation": ...};
        // 409 {"message"} when the unit is taken at that time, 422 when the time or plate is not allowed.
        server.route("POST", "ru/units/{unit_alias}/reservations", ru(server, true, (r, c) -> {
            JsonObject unit = unit(c.place, r.pathParams.get("unit_alias"));
            if (unit == null) {
                return Model.notFound();
            }
            JsonObject group = group(c.place, Model.str(unit, "group"));
            Long start = Model.num(r.body, "start_timestamp");
            Long end = Model.num(r.body, "end_timestamp");
            if (start == null || end == null) {
                return Model.error(422, "Informe o início e o fim");
            }
            String problem = checkTime(c.place, group, start, end);
            if (problem != null) {
                return Model.error(422, problem);
            }
            String plate = r.text("vehicle_plate");
            if (Model.flag(group, "vehicle_plate_enable")
                    && (plate == null || plate.replaceAll("[^A-Za-z0-9]", "").length() < 7)) {
                return Model.error(422, "Informe a placa do veículo");
            }
            if (!"active".equals(Model.str(unit, "status"))) {
                return Model.error(409, "Unidade indisponível");
            }
            // Where the place has a form, only a test passed today lets a reservation through (as the app's flow).
            if (c.place.getAsJsonObject("reservation").has("dynamic_form") && !passedToday(c.user, c.place)) {
                return Model.error(403, "Responda o questionário de hoje antes de reservar");
            }
            if (taken(server, c.place, unit, start, end, null) != null) {
                return Model.error(409, "Unidade já reservada neste horário");
            }
            JsonObject reservation = new JsonObject();
            reservation.addProperty("alias", "rs-" + StandInServer.newToken().substring(0, 12));
            reservation.addProperty("place_id", Model.id(c.place));
            reservation.addProperty("unit_alias", Model.str(unit, "alias"));
            reservation.addProperty("user_id", Model.id(c.user));
            reservation.addProperty("start", start);
            reservation.addProperty("end", end);
            reservation.addProperty("vehicle_plate", plate);
            reservation.add("checkin_at", JsonNull.INSTANCE);
            reservation.addProperty("created_at", Model.nowMillis());
            server.reservations.add(reservation);
            JsonObject body = new JsonObject();
            body.add("reservation", reservationJson(c.place, reservation));
            return StandInServer.ok(body);
        }));

        server.route("DELETE", "ru/units/{unit_alias}/reservations/{reservation_alias}", ru(server, false, (r, c) -> {
            JsonObject reservation = reservation(server, c, r.pathParams.get("reservation_alias"));
            if (reservation == null || !r.pathParams.get("unit_alias").equals(Model.str(reservation, "unit_alias"))) {
                return Model.notFound();
            }
            server.reservations.remove(reservation);
            return StandInServer.status(0);
        }));

        // {"reservations":[ReservationJson]}: the user's reservations at this place that have not ended.
        server.route("GET", "ru/myreservations", ru(server, false, (r, c) -> {
            List<JsonObject> mine = new ArrayList<>();
            long now = Model.nowMillis() / 1000L;
            for (JsonObject reservation : server.reservations) {
                if (Model.num(reservation, "user_id") == Model.id(c.user)
                        && Model.num(reservation, "place_id") == Model.id(c.place)
                        && Model.num(reservation, "end") > now) {
                    mine.add(reservation);
                }
            }
            mine.sort(Comparator.comparing(x -> Model.num(x, "start")));
            JsonArray list = new JsonArray();
            for (JsonObject reservation : mine) {
                list.add(reservationJson(c.place, reservation));
            }
            JsonObject body = new JsonObject();
            body.add("reservations", list);
            return StandInServer.ok(body);
        }));

        // CheckinUnitJson {reservation_alias, unit_qrcode}: the scanned code must be the reserved unit's, and the
        // time from checkin_timeout minutes before the start until the end.
        server.route("POST", "ru/myreservations", ru(server, false, (r, c) -> {
            JsonObject reservation = reservation(server, c, r.text("reservation_alias"));
            if (reservation == null) {
                return Model.notFound();
            }
            JsonObject unit = unit(c.place, Model.str(reservation, "unit_alias"));
            String code = r.text("unit_qrcode");
            if (unit == null || code == null || !code.trim().equals(Model.str(unit, "qrcode_content"))) {
                return Model.error(422, "QR Code não corresponde à unidade reservada");
            }
            if (!reservation.get("checkin_at").isJsonNull()) {
                return Model.error(409, "Check-in já realizado");
            }
            long now = Model.nowMillis() / 1000L;
            Long timeout = Model.num(unit, "checkin_timeout");
            if (now < Model.num(reservation, "start") - 60L * (timeout == null ? 0 : timeout)
                    || now > Model.num(reservation, "end")) {
                return Model.error(422, "Fora do horário da reserva");
            }
            reservation.addProperty("checkin_at", now);
            JsonObject body = new JsonObject();
            body.addProperty("status", 0);
            body.add("reservation", reservationJson(c.place, reservation));
            return StandInServer.ok(body);
        }));
    }

    // ---- the caller ----

    /** Runs the route for the user and place named by the per-place token; 401 otherwise, 403 without the right. */
    static StandInServer.Route ru(StandInServer server, boolean needsCreateRight, CallerRoute route) {
        return r -> {
            Caller caller = caller(server, r);
            if (caller == null) {
                return StandInServer.unauthorized();
            }
            if (needsCreateRight
                    && !Model.flag(caller.member.getAsJsonObject("reservation"), "can_create_reservations")) {
                return Model.error(403, "Não autorizado");
            }
            return route.handle(r, caller);
        };
    }

    static Caller caller(StandInServer server, Request r) {
        String token = r.header("Authorization");
        String id = r.header("X-User-Id");
        if (token == null || id == null) {
            return null;
        }
        JsonObject user;
        try {
            user = server.users.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
        // The token lives as long as the user has a signed-in device.
        if (user == null || !user.has("place_tokens") || user.getAsJsonArray("sessions").size() == 0
                || !user.getAsJsonObject("place_tokens").has(token)) {
            return null;
        }
        JsonObject place = Model.placeById(server, user.getAsJsonObject("place_tokens").get(token).getAsLong());
        JsonObject member = Model.member(place, user);
        if (member == null || !place.has("reservation")) {
            return null;
        }
        return new Caller(user, place, member);
    }

    // ---- the place's reservation set-up ----

    static List<JsonObject> groups(JsonObject place) {
        return Model.objects(Model.arr(place.getAsJsonObject("reservation"), "units_groups"));
    }

    static boolean isAll(String alias) {
        return alias == null || alias.isEmpty() || alias.equals("null");
    }

    static JsonObject group(JsonObject place, String alias) {
        for (JsonObject group : groups(place)) {
            if (alias != null && alias.equals(Model.str(group, "alias"))) {
                return group;
            }
        }
        return null;
    }

    static JsonObject unit(JsonObject place, String alias) {
        for (JsonObject unit : Model.objects(Model.arr(place.getAsJsonObject("reservation"), "units"))) {
            if (alias != null && alias.equals(Model.str(unit, "alias"))) {
                return unit;
            }
        }
        return null;
    }

    /** The group's own working times, else the place's. */
    static JsonArray workingTimes(JsonObject place, JsonObject group) {
        if (group != null && group.has("working_time_regulars")) {
            return group.getAsJsonArray("working_time_regulars");
        }
        return Model.arr(place.getAsJsonObject("reservation"), "working_time_regulars");
    }

    /**
     * Null when [start, end] (seconds) is allowed for the group: a start not past, at most max_range days ahead, a
     * duration within min/max_reservation_range minutes, on one day inside a working time of that weekday.
     */
    static String checkTime(JsonObject place, JsonObject group, long start, long end) {
        long now = Model.nowMillis() / 1000L;
        if (end <= start) {
            return "O fim da reserva deve ser depois do início";
        }
        if (start < now - 60) {
            return "Não é possível reservar no passado";
        }
        Long maxRange = Model.num(group, "max_range");
        if (maxRange != null && start > now + maxRange * 86400L) {
            return "Reservas só podem ser feitas com até " + maxRange + " dia(s) de antecedência";
        }
        long minutes = (end - start) / 60;
        Long min = Model.num(group, "min_reservation_range");
        Long max = Model.num(group, "max_reservation_range");
        if (min != null && minutes < min) {
            return "Duração mínima: " + min + " minuto(s)";
        }
        if (max != null && minutes > max) {
            return "Duração máxima: " + max + " minuto(s)";
        }
        ZonedDateTime s = Model.at(start * 1000L);
        ZonedDateTime e = Model.at(end * 1000L);
        if (!s.toLocalDate().equals(e.toLocalDate())) {
            return "A reserva deve começar e terminar no mesmo dia";
        }
        int weekday = s.getDayOfWeek().getValue() % 7;
        long from = Model.millisOfDay(s) / 1000L;
        long to = Model.millisOfDay(e) / 1000L;
        JsonArray times = workingTimes(place, group);
        for (JsonObject w : Model.objects(times)) {
            if (Model.num(w, "weekday") == weekday && from >= Model.num(w, "start_time") && to <= Model.num(w, "end_time")) {
                return null;
            }
        }
        return "Fora do horário de funcionamento";
    }

    /** A reservation of the unit overlapping [start, end] widened by the unit's free_time_needed, or null. */
    static JsonObject taken(StandInServer server, JsonObject place, JsonObject unit, long start, long end, JsonObject except) {
        Long gap = Model.num(unit, "free_time_needed");
        long pad = 60L * (gap == null ? 0 : gap);
        for (JsonObject reservation : server.reservations) {
            if (reservation != except && Model.num(reservation, "place_id") == Model.id(place)
                    && Model.str(unit, "alias").equals(Model.str(reservation, "unit_alias"))
                    && start < Model.num(reservation, "end") + pad && Model.num(reservation, "start") < end + pad) {
                return reservation;
            }
        }
        return null;
    }

    static JsonObject reservation(StandInServer server, Caller c, String alias) {
        for (JsonObject reservation : server.reservations) {
            if (alias != null && alias.equals(Model.str(reservation, "alias"))
                    && Model.num(reservation, "user_id") == Model.id(c.user)
                    && Model.num(reservation, "place_id") == Model.id(c.place)) {
                return reservation;
            }
        }
        return null;
    }

    static JsonObject formResult(JsonObject user, JsonObject place) {
        JsonObject results = user.getAsJsonObject("form_results");
        return results == null ? null : results.getAsJsonObject(String.valueOf(Model.id(place)));
    }

    static boolean passedToday(JsonObject user, JsonObject place) {
        JsonObject result = formResult(user, place);
        if (result == null || !Model.flag(result, "test_result")) {
            return false;
        }
        java.time.LocalDate day = java.time.OffsetDateTime.parse(Model.str(result, "test_datetime"))
                .atZoneSameInstant(Model.zone()).toLocalDate();
        return day.equals(java.time.LocalDate.now(Model.zone()));
    }

    // ---- answers ----

    static JsonObject groupJson(JsonObject place, JsonObject group) {
        JsonObject json = Model.copyFields(group, "alias", "name", "time_unit", "vehicle_plate_enable",
                "max_reservation_range", "min_reservation_range", "max_range");
        json.addProperty("place_id", Model.id(place));
        return json;
    }

    /** ReservableUnitJson (without the content of the unit's QR code). */
    static JsonObject unitJson(JsonObject place, JsonObject unit) {
        JsonObject group = group(place, Model.str(unit, "group"));
        JsonObject json = Model.copyFields(unit, "alias", "area_id", "areas_group_id", "checkin_braletia",
                "checkin_qrcode", "checkin_tablet", "checkin_timeout", "floor_description", "free_time_needed",
                "infrastructure_type", "map", "name", "no_show_action", "seats", "smartlock_id", "status");
        json.add("equipment_inventory", Model.arr(unit, "equipment_inventory").deepCopy());
        json.add("max_range", group.has("max_range") ? group.get("max_range") : JsonNull.INSTANCE);
        json.add("max_reservation_range", group.has("max_reservation_range") ? group.get("max_reservation_range") : JsonNull.INSTANCE);
        json.add("min_reservation_range", group.has("min_reservation_range") ? group.get("min_reservation_range") : JsonNull.INSTANCE);
        json.add("time_unit", group.has("time_unit") ? group.get("time_unit") : JsonNull.INSTANCE);
        json.addProperty("place_id", String.valueOf(Model.id(place)));
        json.add("qr_code_url", unit.has("qr_code_url") ? unit.get("qr_code_url") : JsonNull.INSTANCE);
        json.add("group", Model.copyFields(group, "alias", "name"));
        return json;
    }

    /** ReservationJson of the reservation list. */
    static JsonObject reservationJson(JsonObject place, JsonObject reservation) {
        JsonObject unit = unit(place, Model.str(reservation, "unit_alias"));
        JsonObject json = new JsonObject();
        json.add("checkin_at", reservation.get("checkin_at"));
        json.addProperty("checkin_qrcode", unit != null && Model.flag(unit, "checkin_qrcode") ? 1 : 0);
        json.add("checkin_timeout", unit != null && unit.has("checkin_timeout") ? unit.get("checkin_timeout") : JsonNull.INSTANCE);
        json.addProperty("end_timestamp", Model.num(reservation, "end"));
        json.addProperty("reservable_unit_alias", Model.str(reservation, "unit_alias"));
        json.addProperty("reservable_unit_floor_description", unit == null ? null : Model.str(unit, "floor_description"));
        json.addProperty("reservable_unit_name", unit == null ? null : Model.str(unit, "name"));
        json.addProperty("reservation_alias", Model.str(reservation, "alias"));
        json.addProperty("responsible_id", Model.num(reservation, "user_id"));
        json.addProperty("start_timestamp", Model.num(reservation, "start"));
        json.addProperty("vehicle_plate", Model.str(reservation, "vehicle_plate"));
        return json;
    }
}
