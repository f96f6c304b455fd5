/*
 * Part of the stand-in for the app's REST back end (see StandInServer): the in-memory model the area routes share —
 * places with their members, area groups, doors and locks, events with their guests, reservations — and the rules
 * they all use (who may see or open what, and when).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class Model {

    private Model() {
    }

    /** Times are read and shown in the zone of the machine the server and the app share. */
    static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    static long nowMillis() {
        return System.currentTimeMillis();
    }

    // ---- answers ----

    /** An error with a {"message"} body (ValidateJson), as the callers read from errorBody(). */
    static Answer error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Answer(code, body);
    }

    static Answer notFound() {
        return error(404, "Não encontrado");
    }

    // ---- plain JSON reading ----

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Long num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        try {
            return e.getAsLong();
        } catch (NumberFormatException | UnsupportedOperationException ex) {
            try {
                return (long) Double.parseDouble(e.getAsString());
            } catch (NumberFormatException ex2) {
                return null;
            }
        }
    }

    static boolean flag(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static Long queryLong(Request r, String name) {
        String v = r.query.get(name);
        if (v == null || v.isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            if (e.isJsonObject()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static JsonObject copyFields(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String f : fields) {
            to.add(f, from.has(f) ? from.get(f).deepCopy() : JsonNull.INSTANCE);
        }
        return to;
    }

    // ---- state set up at start ----

    /** Copies what the administrator set up (seed places and events) into the server's state. */
    static void load(StandInServer server) {
        if (server.seed.has("places")) {
            for (JsonElement p : server.seed.getAsJsonArray("places")) {
                JsonObject place = p.getAsJsonObject().deepCopy();
                for (String list : new String[] {"areas", "areas_groups", "doors", "smartlocks", "ttlock_gateways",
                        "ttlock_smartlocks", "members", "invite_types", "guests", "black_list", "blocked_periods"}) {
                    if (!place.has(list) || !place.get(list).isJsonArray()) {
                        place.add(list, new JsonArray());
                    }
                }
                for (JsonObject lock : objects(place.getAsJsonArray("ttlock_smartlocks"))) {
                    if (!lock.has("authorizations")) {
                        lock.add("authorizations", new JsonArray());
                    }
                    if (!lock.has("settings")) {
                        lock.add("settings", new JsonObject());
                    }
                    if (!lock.has("histories")) {
                        lock.add("histories", new JsonArray());
                    }
                }
                server.places.add(place);
            }
        }
        if (server.seed.has("events")) {
            for (JsonElement e : server.seed.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject().deepCopy();
                JsonObject times = event.getAsJsonObject("times");
                for (String f : new String[] {"start", "end"}) {
                    if (times != null && times.has(f) && times.get(f).getAsJsonPrimitive().isString()) {
                        times.addProperty(f, relativeTime(times.get(f).getAsString()));
                    }
                }
                JsonObject place = placeById(server, num(event, "place_id"));
                for (JsonObject guest : objects(arr(event, "guests"))) {
                    JsonObject known = place == null ? null : guestById(place, num(guest, "guest_id"));
                    if (known != null) {
                        fillGuest(guest, known);
                    }
                }
                server.events.add(event);
            }
        }
    }

    /** "today+2d 18:00" (seed notation, so seeded events stay in the future) to epoch milliseconds. */
    static long relativeTime(String text) {
        Matcher m = Pattern.compile("today([+-]\\d+)d\\s+(\\d{1,2}):(\\d{2})").matcher(text.trim());
        if (!m.matches()) {
            return Long.parseLong(text.trim());
        }
        LocalDate day = LocalDate.now(zone()).plusDays(Long.parseLong(m.group(1)));
        return day.atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))).atZone(zone()).toInstant()
                .toEpochMilli();
    }

    // ---- places ----

    static List<JsonObject> places(StandInServer server) {
        return objects(server.places);
    }

    static JsonObject placeById(StandInServer server, Long id) {
        if (id == null) {
            return null;
        }
        for (JsonObject place : places(server)) {
            if (place.get("id").getAsLong() == id) {
                return place;
            }
        }
        return null;
    }

    static JsonObject placeByAlias(StandInServer server, String alias) {
        if (alias == null) {
            return null;
        }
        for (JsonObject place : places(server)) {
            if (alias.equals(str(place, "alias"))) {
                return place;
            }
        }
        return null;
    }

    static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    /** The user's membership (role, area groups, rights) in this place, or null. */
    static JsonObject member(JsonObject place, JsonObject user) {
        if (place == null || user == null) {
            return null;
        }
        for (JsonObject m : objects(place.getAsJsonArray("members"))) {
            if (m.get("user_id").getAsLong() == id(user)) {
                return m;
            }
        }
        return null;
    }

    static List<JsonObject> memberPlaces(StandInServer server, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject place : places(server)) {
            if (member(place, user) != null) {
                list.add(place);
            }
        }
        return list;
    }

    /** An area group of the place by numeric id or alias. */
    static JsonObject areaGroup(JsonObject place, String idOrAlias) {
        if (idOrAlias == null) {
            return null;
        }
        for (JsonObject g : objects(place.getAsJsonArray("areas_groups"))) {
            if (idOrAlias.equals(str(g, "alias")) || idOrAlias.equals(String.valueOf(id(g)))) {
                return g;
            }
        }
        return null;
    }

    static JsonObject area(JsonObject place, long areaId) {
        for (JsonObject a : objects(place.getAsJsonArray("areas"))) {
            if (id(a) == areaId) {
                return a;
            }
        }
        return null;
    }

    static Set<Long> areasOfGroups(JsonObject place, JsonArray groupRefs) {
        Set<Long> areas = new LinkedHashSet<>();
        for (JsonElement ref : groupRefs) {
            JsonObject group = areaGroup(place, ref.getAsString());
            if (group != null) {
                for (JsonElement a : arr(group, "areas")) {
                    areas.add(a.getAsLong());
                }
            }
        }
        return areas;
    }

    /** Areas the member's area groups cover. */
    static Set<Long> memberAreas(JsonObject place, JsonObject member) {
        return member == null ? new LinkedHashSet<>() : areasOfGroups(place, arr(member, "areas_groups"));
    }

    /** A device with no area belongs to the place as a whole: members who set the place up see it. */
    static boolean coversDevice(JsonObject place, JsonObject member, JsonObject device) {
        if (member == null) {
            return false;
        }
        Long area = num(device, "area_id");
        return area == null ? flag(member, "can_setup_place") : memberAreas(place, member).contains(area);
    }

    /** AreaJson as the app reads it. */
    static JsonObject areaJson(JsonObject area) {
        return copyFields(area, "id", "name", "free_access");
    }

    /** AreaGroupJson (id, name, placeId, can_invite, default, areas). */
    static JsonObject areaGroupJson(JsonObject place, JsonObject group, boolean canInvite) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id(group));
        json.addProperty("name", str(group, "name"));
        json.addProperty("placeId", id(place));
        json.addProperty("can_invite", canInvite);
        json.addProperty("default", flag(group, "default"));
        JsonArray areas = new JsonArray();
        for (JsonElement a : arr(group, "areas")) {
            JsonObject area = area(place, a.getAsLong());
            if (area != null) {
                areas.add(areaJson(area));
            }
        }
        json.add("areas", areas);
        return json;
    }

    // ---- time windows ----

    /**
     * Whether the instant falls in one of the windows {weekdays "0111110" (Sunday first), start_time/end_time in
     * milliseconds after midnight, whole_day}. No windows means no restriction.
     */
    static boolean inWindows(JsonArray windows, long epochMillis) {
        if (windows == null || windows.size() == 0) {
            return true;
        }
        ZonedDateTime t = Instant.ofEpochMilli(epochMillis).atZone(zone());
        int day = t.getDayOfWeek().getValue() % 7; // Sunday 0 .. Saturday 6
        long ofDay = t.toLocalTime().toNanoOfDay() / 1_000_000L;
        for (JsonObject w : objects(windows)) {
            String days = str(w, "weekdays");
            if (days == null || days.length() <= day || days.charAt(day) != '1') {
                continue;
            }
            if (flag(w, "whole_day")) {
                return true;
            }
            Long start = num(w, "start_time");
            Long end = num(w, "end_time");
            if (start != null && end != null && ofDay >= start && ofDay <= end) {
                return true;
            }
        }
        return false;
    }

    /** Whether [from, to] of one day lies inside one of the windows of that weekday. */
    static boolean spanInWindows(JsonArray windows, int weekday, long fromOfDay, long toOfDay) {
        if (windows == null || windows.size() == 0) {
            return true;
        }
        for (JsonObject w : objects(windows)) {
            String days = str(w, "weekdays");
            if (days == null || days.length() <= weekday || days.charAt(weekday) != '1') {
                continue;
            }
            if (flag(w, "whole_day")) {
                return true;
            }
            Long start = num(w, "start_time");
            Long end = num(w, "end_time");
            if (start != null && end != null && fromOfDay >= start && toOfDay <= end) {
                return true;
            }
        }
        return false;
    }

    static ZonedDateTime at(long epochMillis) {
        return Instant.ofEpochMilli(epochMillis).atZone(zone());
    }

    static long millisOfDay(ZonedDateTime t) {
        return t.toLocalTime().toNanoOfDay() / 1_000_000L;
    }

    static long startOfDay(long epochMillis) {
        return at(epochMillis).toLocalDate().atStartOfDay(zone()).toInstant().toEpochMilli();
    }

    static String date(long epochMillis) {
        return at(epochMillis).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    static String time(long epochMillis) {
        return at(epochMillis).format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    static String hhmm(long millisOfDay) {
        return LocalTime.ofNanoOfDay(Math.min(millisOfDay, 86_399_999L) * 1_000_000L)
                .format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    /** ISO-8601 with offset: Gson's default Date adapter reads it. */
    static String iso(long epochMillis) {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(at(epochMillis).withNano(0));
    }

    // ---- guests of a place (the guest schedule) ----

    static JsonObject guestById(JsonObject place, Long id) {
        if (id == null) {
            return null;
        }
        for (JsonObject g : objects(place.getAsJsonArray("guests"))) {
            if (id(g) == id) {
                return g;
            }
        }
        return null;
    }

    static String fullName(JsonObject person) {
        String first = str(person, "first_name");
        String last = str(person, "last_name");
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    /** Copies a place guest's data onto an event guest entry. */
    static void fillGuest(JsonObject entry, JsonObject guest) {
        entry.addProperty("guest_id", id(guest));
        entry.addProperty("name", fullName(guest));
        for (String f : new String[] {"email", "phone", "cpf"}) {
            entry.add(f, guest.has(f) ? guest.get(f).deepCopy() : JsonNull.INSTANCE);
        }
    }

    static boolean validEmail(String email) {
        return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static JsonPrimitive text(String s) {
        return new JsonPrimitive(s);
    }
}
