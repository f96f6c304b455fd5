/*
 * Part of the stand-in for the app's REST back end (see StandInServer): invites — the places a user may invite to
 * (/mobiles/place_config), events created with their times and guests (/mobiles/event, invite_event), the time check
 * (check_times: a time outside what the invite type allows, or over a period the place blocked, is a conflict, 409
 * with {"message"}), the place's guest schedule (guest_schedule_index, guest_schedule), and the invites a user
 * received (user/get_invites_from_user, /mobiles/invitations_received).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;


final class InviteRoutes {

    private InviteRoutes() {
    }

    static final String ONE_DAY = "one_day";
    static final String LONG_DATE = "long_date_guest";
    static final String SELF_REGISTRATION = "self_registration";
    /** Keys of the Weekdays JSON, Sunday first (index = day of week, Sunday 0). */
    static final String[] WEEKDAYS = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
    static final String[] WEEKDAY_LABELS = {"Dom", "Seg", "Ter", "Qua", "Qui", "Sex", "Sáb"};

    static void addInviteRoutes(StandInServer server) {
        // {"places_config":[{name, alias, invite_types:[...]}]}: the places where the user may invite.
        server.route("GET", "mobiles/place_config", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonArray list = new JsonArray();
            for (JsonObject place : Model.memberPlaces(server, user)) {
                if (!canInvite(Model.member(place, user))) {
                    continue;
                }
                JsonObject config = new JsonObject();
                config.addProperty("name", Model.str(place, "name"));
                config.addProperty("alias", Model.str(place, "alias"));
                JsonArray types = new JsonArray();
                for (JsonObject type : Model.objects(place.getAsJsonArray("invite_types"))) {
                    JsonObject json = new JsonObject();
                    JsonArray groups = new JsonArray();
                    for (String ref : PlaceRoutes.refs(Model.arr(type, "areas_groups"))) {
                        JsonObject group = Model.areaGroup(place, ref);
                        if (group != null) {
                            groups.add(Model.copyFields(group, "alias", "name"));
                        }
                    }
                    json.add("areas_groups", groups);
                    json.add("available_time", Model.arr(type, "available_time").deepCopy());
                    json.add("checkin", type.has("checkin") ? type.get("checkin").deepCopy() : JsonNull.INSTANCE);
                    json.add("date_types", Model.arr(type, "date_types").deepCopy());
                    json.addProperty("id", Model.id(type));
                    json.addProperty("label", Model.str(type, "label"));
                    types.add(json);
                }
                config.add("invite_types", types);
                list.add(config);
            }
            JsonObject body = new JsonObject();
            body.add("places_config", list);
            return StandInServer.ok(body);
        });

        // The times of a one-day or long-date invite, checked before the wizard goes on or an edit is sent.
        server.route("POST", "mobiles/check_times", r -> {
            StandInServer.Answer refusal = refuseTimes(server, r);
            if (refusal != null) {
                return refusal;
            }
            String dateType = r.text("date_type");
            JsonObject times = normalizeTimes(dateType, r.body.getAsJsonObject("times"));
            JsonObject body = new JsonObject();
            body.addProperty("status", 0);
            body.addProperty("time_string", timeString(dateType, times));
            return StandInServer.ok(body);
        });

        // {"events":[EventJson]}: the invites the user created.
        server.route("GET", "mobiles/event", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonArray list = new JsonArray();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject event : server.events) {
                if (Model.num(event, "responsible_id") == Model.id(user)) {
                    mine.add(event);
                }
            }
            mine.sort(Comparator.comparing((JsonObject e) -> placeName(server, e))
                    .thenComparing(e -> Model.num(e.getAsJsonObject("times"), "start")));
            for (JsonObject event : mine) {
                list.add(eventJson(server, event));
            }
            JsonObject body = new JsonObject();
            body.add("events", list);
            return StandInServer.ok(body);
        });

        // Creates an invite (one_day or long_date_guest) and answers with its EventJson.
        server.route("POST", "mobiles/event", r -> {
            StandInServer.Answer refusal = refuseTimes(server, r);
            if (refusal != null) {
                return refusal;
            }
            JsonObject user = server.session(r);
            JsonObject place = Model.placeByAlias(server, r.text("place_alias"));
            JsonObject type = inviteType(place, Model.num(r.body, "invite_type_id"));
            String dateType = r.text("date_type");
            JsonObject times = normalizeTimes(dateType, r.body.getAsJsonObject("times"));
            String name = r.text("name");
            if (name == null || name.trim().isEmpty()) {
                return Model.error(422, "Informe o nome do convite");
            }
            JsonArray groups = new JsonArray();
            String groupProblem = pickGroups(place, type, Model.arr(r.body, "areas_group_ids"), groups);
            if (groupProblem != null) {
                return Model.error(422, groupProblem);
            }
            JsonArray guests = new JsonArray();
            boolean self = SELF_REGISTRATION.equals(checkinType(type));
            for (JsonElement e : self ? Model.arr(r.body, "emails") : Model.arr(r.body, "guest_ids")) {
                String ref = e.getAsString().trim();
                JsonObject entry;
                if (self) {
                    if (!Model.validEmail(ref)) {
                        return Model.error(422, "E-mail inválido: " + ref);
                    }
                    if (blocked(place, ref)) {
                        return Model.error(422, "E-mail bloqueado neste local: " + ref);
                    }
                    entry = emailGuest(server, place, ref);
                } else {
                    JsonObject guest = guestByRef(place, ref);
                    if (guest == null) {
                        return Model.error(422, "Convidado desconhecido: " + ref);
                    }
                    entry = new JsonObject();
                    entry.addProperty("alias", "ie-" + StandInServer.newToken().substring(0, 12));
                    entry.addProperty("id", server.newId());
                    Model.fillGuest(entry, guest);
                }
                if (!hasGuest(guests, entry)) {
                    guests.add(entry);
                }
            }
            if (guests.size() == 0) {
                return Model.error(422, "Escolha ao menos um convidado");
            }
            JsonObject event = new JsonObject();
            event.addProperty("id", server.newId());
            event.addProperty("alias", "ev-" + StandInServer.newToken().substring(0, 12));
            event.addProperty("place_id", Model.id(place));
            event.addProperty("name", name.trim());
            event.addProperty("description", r.text("description"));
            event.addProperty("date_type", dateType);
            event.addProperty("invite_type_id", Model.id(type));
            event.add("areas_groups", groups);
            event.addProperty("responsible_id", Model.id(user));
            event.add("times", times);
            event.add("guests", guests);
            event.addProperty("send_notification", Model.flag(r.body, "send_notification"));
            event.addProperty("created_at", Model.nowMillis());
            server.events.add(event);
            return StandInServer.ok(eventJson(server, event));
        });

        server.route("GET", "mobiles/event/{alias}", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonObject event = event(server, r.pathParams.get("alias"));
            if (event == null || !(responsible(event, user) || isGuest(event, user))) {
                return Model.notFound();
            }
            return StandInServer.ok(eventJson(server, event));
        });

        server.route("DELETE", "mobiles/event/{alias}", r -> {
            StandInServer.Answer refusal = refuseEventChange(server, r, r.pathParams.get("alias"));
            if (refusal != null) {
                return refusal;
            }
            JsonObject event = event(server, r.pathParams.get("alias"));
            server.events.remove(event);
            return StandInServer.status(0);
        });

        // Three bodies on one path: {name, areas_group_ids} (EventUpdateJson) or {times} (one-day or long-date).
        server.route("PUT", "mobiles/event/{alias}", r -> {
            StandInServer.Answer refusal = refuseEventChange(server, r, r.pathParams.get("alias"));
            if (refusal != null) {
                return refusal;
            }
            JsonObject user = server.session(r);
            JsonObject event = event(server, r.pathParams.get("alias"));
            JsonObject place = Model.placeById(server, Model.num(event, "place_id"));
            JsonObject type = inviteType(place, Model.num(event, "invite_type_id"));
            JsonObject times = null;
            if (r.body.has("times") && r.body.get("times").isJsonObject()) {
                String dateType = Model.str(event, "date_type");
                times = normalizeTimes(dateType, r.body.getAsJsonObject("times"));
                String problem = checkTimes(place, Model.member(place, user), type, dateType, times);
                if (problem != null) {
                    return Model.error(409, problem);
                }
            }
            String name = r.text("name");
            if (r.body.has("name") && (name == null || name.trim().isEmpty())) {
                return Model.error(422, "Informe o nome do convite");
            }
            JsonArray groups = null;
            if (r.body.has("areas_group_ids") && r.body.get("areas_group_ids").isJsonArray()) {
                groups = new JsonArray();
                String groupProblem = pickGroups(place, type, r.body.getAsJsonArray("areas_group_ids"), groups);
                if (groupProblem != null) {
                    return Model.error(422, groupProblem);
                }
            }
            if (times != null) {
                event.add("times", times);
            }
            if (name != null) {
                event.addProperty("name", name.trim());
            }
            if (groups != null) {
                event.add("areas_groups", groups);
            }
            return StandInServer.ok(eventJson(server, event));
        });

        // AddGuestInviteJson {event_alias, email | guest_id | guest_ids} -> {"invite_event_data":[all guests]}.
        server.route("POST", "mobiles/invite_event", r -> {
            StandInServer.Answer refusal = refuseEventChange(server, r, r.text("event_alias"));
            if (refusal != null) {
                return refusal;
            }
            JsonObject event = event(server, r.text("event_alias"));
            JsonObject place = Model.placeById(server, Model.num(event, "place_id"));
            JsonArray guests = event.getAsJsonArray("guests");
            List<JsonObject> toAdd = new ArrayList<>();
            String email = r.text("email");
            if (email != null && !email.trim().isEmpty()) {
                if (!Model.validEmail(email)) {
                    return Model.error(422, "E-mail inválido: " + email.trim());
                }
                if (blocked(place, email.trim())) {
                    return Model.error(422, "E-mail bloqueado neste local: " + email.trim());
                }
                toAdd.add(emailGuest(server, place, email.trim()));
            }
            List<String> ids = new ArrayList<>();
            if (r.text("guest_id") != null) {
                ids.add(r.text("guest_id"));
            }
            ids.addAll(PlaceRoutes.refs(Model.arr(r.body, "guest_ids")));
            for (String ref : ids) {
                JsonObject guest = guestByRef(place, ref);
                if (guest == null) {
                    return Model.error(422, "Convidado desconhecido: " + ref);
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("alias", "ie-" + StandInServer.newToken().substring(0, 12));
                entry.addProperty("id", server.newId());
                Model.fillGuest(entry, guest);
                toAdd.add(entry);
            }
            if (toAdd.isEmpty()) {
                return Model.error(422, "Informe um convidado");
            }
            for (JsonObject entry : toAdd) {
                if (!hasGuest(guests, entry)) {
                    guests.add(entry);
                }
            }
            JsonObject body = new JsonObject();
            body.add("invite_event_data", inviteEventData(event));
            return StandInServer.ok(body);
        });

        server.route("DELETE", "mobiles/invite_event/{alias}", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            String alias = r.pathParams.get("alias");
            for (JsonObject event : server.events) {
                JsonArray guests = event.getAsJsonArray("guests");
                for (JsonObject guest : Model.objects(guests)) {
                    if (alias.equals(Model.str(guest, "alias"))) {
                        if (!responsible(event, user)) {
                            return Model.error(403, "Não autorizado");
                        }
                        if (guests.size() == 1) {
                            return Model.error(409, "Não é possível remover todos os convidados");
                        }
                        guests.remove(guest);
                        return StandInServer.status(0);
                    }
                }
            }
            return Model.notFound();
        });

        // {"events":[EventJson]}: invites the user received as a guest (get56; nothing calls it today).
        server.route("GET", "mobiles/invitations_received", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonArray list = new JsonArray();
            for (JsonObject event : eventsAsGuest(server, user)) {
                list.add(eventJson(server, event));
            }
            JsonObject body = new JsonObject();
            body.add("events", list);
            return StandInServer.ok(body);
        });

        // GuestsSearchJson {place_alias, search_string, limit, offset} -> {"guests":[{id, name, email}]}.
        server.route("POST", "mobiles/guest_schedule_index", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonObject place = Model.placeByAlias(server, r.text("place_alias"));
            if (Model.member(place, user) == null) {
                return Model.error(403, "Não autorizado");
            }
            String search = r.text("search_string");
            String needle = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject guest : Model.objects(place.getAsJsonArray("guests"))) {
                String hay = (Model.fullName(guest) + " " + Model.str(guest, "email") + " " + Model.str(guest, "cpf"))
                        .toLowerCase(Locale.ROOT);
                if (needle.isEmpty() || hay.contains(needle)) {
                    found.add(guest);
                }
            }
            found.sort(Comparator.comparing(g -> Model.fullName(g).toLowerCase(Locale.ROOT)));
            Long offset = Model.num(r.body, "offset");
            Long limit = Model.num(r.body, "limit");
            int from = (int) Math.min(found.size(), Math.max(0, offset == null ? 0 : offset));
            int to = (int) Math.min(found.size(), from + (limit == null || limit <= 0 ? found.size() : limit));
            JsonArray guests = new JsonArray();
            for (JsonObject guest : found.subList(from, to)) {
                JsonObject json = new JsonObject();
                json.addProperty("id", Model.id(guest));
                json.addProperty("name", Model.fullName(guest));
                json.addProperty("email", Model.str(guest, "email"));
                guests.add(json);
            }
            JsonObject body = new JsonObject();
            body.add("guests", guests);
            body.addProperty("total_records", found.size());
            return StandInServer.ok(body);
        });

        // CreateInviteNewGuestJson -> the new guest in the place's schedule; a phone or an e-mail is enough, as the
        // app's check has it. A malformed e-mail, or an e-mail or CPF already there, is refused with 409 {"message"}.
        server.route("POST", "mobiles/guest_schedule", r -> {
            StandInServer.Answer refusal = refuseInviter(server, r);
            if (refusal != null) {
                return refusal;
            }
            JsonObject place = Model.placeByAlias(server, r.text("place_alias"));
            String first = r.text("first_name");
            String email = r.text("email") == null ? "" : r.text("email").trim();
            String phone = r.text("phone") == null ? "" : r.text("phone").trim();
            String cpf = r.text("cpf") == null ? "" : r.text("cpf").replaceAll("\\D", "");
            if (first == null || first.trim().isEmpty()) {
                return Model.error(422, "Informe o nome do convidado");
            }
            if (email.isEmpty() && phone.isEmpty()) {
                return Model.error(422, "Informe o telefone ou o e-mail do convidado");
            }
            if (!email.isEmpty() && !Model.validEmail(email)) {
                return Model.error(409, "E-mail inválido");
            }
            for (JsonObject guest : Model.objects(place.getAsJsonArray("guests"))) {
                if (!email.isEmpty() && email.equalsIgnoreCase(Model.str(guest, "email"))) {
                    return Model.error(409, "Já existe um convidado com este e-mail");
                }
                if (!cpf.isEmpty() && cpf.equals(Model.str(guest, "cpf"))) {
                    return Model.error(409, "Já existe um convidado com este CPF");
                }
            }
            JsonObject guest = new JsonObject();
            guest.addProperty("id", server.newId());
            guest.addProperty("first_name", first.trim());
            guest.addProperty("last_name", r.text("last_name") == null ? "" : r.text("last_name").trim());
            guest.addProperty("email", email);
            guest.addProperty("phone", phone);
            guest.addProperty("cpf", cpf);
            place.getAsJsonArray("guests").add(guest);
            JsonObject json = new JsonObject();
            json.addProperty("id", Model.id(guest));
            json.addProperty("name", Model.fullName(guest));
            json.addProperty("email", email);
            JsonObject body = new JsonObject();
            body.add("guest", json);
            return StandInServer.ok(body);
        });

        // {"places_and_invites":[{id, name, times_string, invites:[InviteJson]}]}: invites received, by place.
        server.route("POST", "user/get_invites_from_user", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            Map<Long, JsonObject> byPlace = new LinkedHashMap<>();
            for (JsonObject event : eventsAsGuest(server, user)) {
                JsonObject place = Model.placeById(server, Model.num(event, "place_id"));
                JsonObject entry = byPlace.computeIfAbsent(Model.id(place), k -> {
                    JsonObject e = new JsonObject();
                    e.addProperty("id", Model.id(place));
                    e.addProperty("name", Model.str(place, "name"));
                    e.add("invites", new JsonArray());
                    return e;
                });
                entry.getAsJsonArray("invites").add(inviteJson(server, event, user));
            }
            JsonArray list = new JsonArray();
            for (JsonObject entry : byPlace.values()) {
                JsonArray invites = entry.getAsJsonArray("invites");
                entry.addProperty("times_string", invites.size() == 1
                        ? Model.str(invites.get(0).getAsJsonObject(), "times_string")
                        : invites.size() + " convites");
                list.add(entry);
            }
            JsonObject body = new JsonObject();
            body.add("places_and_invites", list);
            return StandInServer.ok(body);
        });
    }

    // ---- rules ----

    static boolean canInvite(JsonObject member) {
        return member != null && Model.flag(member.getAsJsonObject("access_group"), "can_invite");
    }

    static JsonObject inviteType(JsonObject place, Long id) {
        if (place == null || id == null) {
            return null;
        }
        for (JsonObject type : Model.objects(place.getAsJsonArray("invite_types"))) {
            if (Model.id(type) == id) {
                return type;
            }
        }
        return null;
    }

    static String checkinType(JsonObject type) {
        return type == null ? null : Model.str(type.getAsJsonObject("checkin"), "checkin_type");
    }

    /**
     * What changing an invite asks first: a session, an invite with this alias, and that the user is its responsible.
     * Null when all hold; otherwise the refusal.
     */
    static StandInServer.Answer refuseEventChange(StandInServer server, StandInServer.Request r, String alias) {
        JsonObject user = server.session(r);
        if (user == null) {
            return StandInServer.unauthorized();
        }
        JsonObject event = event(server, alias);
        if (event == null) {
            return Model.notFound();
        }
        if (!responsible(event, user)) {
            return Model.error(403, "Não autorizado");
        }
        return null;
    }

    /**
     * A session and the right to invite at the request's place ("place_alias"): null when both hold; otherwise the
     * refusal.
     */
    static StandInServer.Answer refuseInviter(StandInServer server, StandInServer.Request r) {
        JsonObject user = server.session(r);
        if (user == null) {
            return StandInServer.unauthorized();
        }
        JsonObject place = Model.placeByAlias(server, r.text("place_alias"));
        JsonObject member = Model.member(place, user);
        if (member == null || !canInvite(member)) {
            return Model.error(403, "Não autorizado");
        }
        return null;
    }

    /**
     * What check_times answers and the invite creation checks first: a session, the right to invite at the place, a
     * known invite type and times that type allows. Null when all pass; otherwise the refusal.
     */
    static StandInServer.Answer refuseTimes(StandInServer server, StandInServer.Request r) {
        StandInServer.Answer refusal = refuseInviter(server, r);
        if (refusal != null) {
            return refusal;
        }
        JsonObject place = Model.placeByAlias(server, r.text("place_alias"));
        JsonObject member = Model.member(place, server.session(r));
        JsonObject type = inviteType(place, Model.num(r.body, "invite_type_id"));
        if (type == null) {
            return Model.error(422, "Tipo de convite desconhecido");
        }
        String dateType = r.text("date_type");
        JsonObject times = normalizeTimes(dateType, r.body.getAsJsonObject("times"));
        String problem = checkTimes(place, member, type, dateType, times);
        if (problem != null) {
            return Model.error(409, problem);
        }
        return null;
    }

    /**
     * The request's "times" as kept on an event: {start, end, whole_day[, weekdays]} in epoch milliseconds. One-day
     * bodies carry start_time/end_time; long-date bodies start_datetime/end_datetime and weekdays.
     */
    static JsonObject normalizeTimes(String dateType, JsonObject times) {
        JsonObject out = new JsonObject();
        if (times == null) {
            return out;
        }
        boolean oneDay = ONE_DAY.equals(dateType);
        Long start = Model.num(times, oneDay ? "start_time" : "start_datetime");
        Long end = Model.num(times, oneDay ? "end_time" : "end_datetime");
        if (start == null) {
            start = Model.num(times, oneDay ? "start_datetime" : "start_date");
        }
        if (end == null) {
            end = Model.num(times, oneDay ? "end_datetime" : "end_date");
        }
        if (start != null) {
            out.addProperty("start", start);
        }
        if (end != null) {
            out.addProperty("end", end);
        }
        out.addProperty("whole_day", Model.flag(times, "whole_day"));
        if (!oneDay && times.has("weekdays") && times.get("weekdays").isJsonObject()) {
            out.add("weekdays", times.get("weekdays").deepCopy());
        }
        return out;
    }

    /** Null when the times fit; otherwise the message the app shows. */
    static String checkTimes(JsonObject place, JsonObject member, JsonObject type, String dateType, JsonObject times) {
        if (type == null) {
            return "Tipo de convite desconhecido";
        }
        if (dateType == null || !PlaceRoutes.refs(Model.arr(type, "date_types")).contains(dateType)) {
            return "Tipo de data não permitido para este tipo de convite";
        }
        Long start = Model.num(times, "start");
        Long end = Model.num(times, "end");
        if (start == null || end == null) {
            return "Informe o início e o fim do convite";
        }
        if (end <= start) {
            return "O fim do convite deve ser depois do início";
        }
        if (!Model.flag(member, "can_invite_any_date") && end < Model.nowMillis()) {
            return "Não é possível convidar para uma data passada";
        }
        JsonArray windows = Model.arr(type, "available_time");
        if (ONE_DAY.equals(dateType)) {
            ZonedDateTime s = Model.at(start);
            ZonedDateTime e = Model.at(end);
            if (!s.toLocalDate().equals(e.toLocalDate())) {
                return "O convite de um dia deve começar e terminar no mesmo dia";
            }
            int weekday = s.getDayOfWeek().getValue() % 7;
            boolean whole = Model.flag(times, "whole_day");
            long from = whole ? 0 : Model.millisOfDay(s);
            long to = whole ? 86_340_000L : Model.millisOfDay(e);
            if (!Model.spanInWindows(windows, weekday, from, to)) {
                return "Horário fora do permitido para " + Model.str(type, "label") + ": " + allowed(windows);
            }
        } else {
            JsonObject weekdays = times.getAsJsonObject("weekdays");
            boolean any = false;
            for (int d = 0; d < 7; d++) {
                JsonObject day = weekdays == null ? null : weekdays.getAsJsonObject(WEEKDAYS[d]);
                if (day == null) {
                    continue;
                }
                any = true;
                Long from = Model.num(day, "start_time");
                Long to = Model.num(day, "end_time");
                if (from == null || to == null || to <= from) {
                    return "Horário inválido na " + WEEKDAY_LABELS[d];
                }
                if (!occurs(start, end, d)) {
                    return WEEKDAY_LABELS[d] + " não ocorre no período escolhido";
                }
                if (!Model.spanInWindows(windows, d, from, to)) {
                    return "Horário fora do permitido para " + Model.str(type, "label") + " (" + WEEKDAY_LABELS[d]
                            + "): " + allowed(windows);
                }
            }
            if (!any) {
                return "Escolha ao menos um dia da semana";
            }
        }
        for (JsonObject blocked : Model.objects(place.getAsJsonArray("blocked_periods"))) {
            Long bs = Model.num(blocked, "start");
            Long be = Model.num(blocked, "end");
            if (bs != null && be != null && start < be && bs < end) {
                String reason = Model.str(blocked, "reason");
                return "Período indisponível" + (reason == null ? "" : ": " + reason);
            }
        }
        return null;
    }

    /** Whether the weekday (Sunday 0) falls on some date of [start, end]. */
    static boolean occurs(long start, long end, int weekday) {
        ZonedDateTime day = Model.at(start).toLocalDate().atStartOfDay(Model.zone());
        for (int i = 0; i < 7 && !day.toInstant().isAfter(java.time.Instant.ofEpochMilli(end)); i++) {
            if (day.getDayOfWeek().getValue() % 7 == weekday) {
                return true;
            }
            day = day.plusDays(1);
        }
        return false;
    }

    static String allowed(JsonArray windows) {
        List<String> parts = new ArrayList<>();
        for (JsonObject w : Model.objects(windows)) {
            String days = Model.str(w, "weekdays");
            StringBuilder names = new StringBuilder();
            for (int d = 0; days != null && d < Math.min(7, days.length()); d++) {
                if (days.charAt(d) == '1') {
                    names.append(names.length() == 0 ? "" : ", ").append(WEEKDAY_LABELS[d]);
                }
            }
            parts.add(names + (Model.flag(w, "whole_day") ? " (dia todo)"
                    : " " + Model.hhmm(Model.num(w, "start_time")) + "-" + Model.hhmm(Model.num(w, "end_time"))));
        }
        return String.join("; ", parts);
    }

    /** The event's area groups: the ones asked for (aliases or ids of the invite type's groups), or its first. */
    static String pickGroups(JsonObject place, JsonObject type, JsonArray asked, JsonArray out) {
        List<String> allowed = PlaceRoutes.refs(Model.arr(type, "areas_groups"));
        for (JsonElement e : asked) {
            if (e.isJsonNull()) {
                continue;
            }
            JsonObject group = Model.areaGroup(place, e.getAsString());
            if (group == null || !allowed.contains(Model.str(group, "alias"))) {
                return "Grupo de áreas não permitido para este tipo de convite: " + e.getAsString();
            }
            out.add(Model.str(group, "alias"));
        }
        if (out.size() == 0 && !allowed.isEmpty()) {
            out.add(allowed.get(0));
        }
        return null;
    }

    static boolean blocked(JsonObject place, String email) {
        for (JsonElement e : Model.arr(place, "black_list")) {
            if (e.getAsString().equalsIgnoreCase(email.trim())) {
                return true;
            }
        }
        return false;
    }

    static JsonObject guestByRef(JsonObject place, String ref) {
        try {
            return Model.guestById(place, Long.parseLong(ref.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A guest entry for an e-mail: the place guest with that e-mail when there is one. */
    static JsonObject emailGuest(StandInServer server, JsonObject place, String email) {
        JsonObject entry = new JsonObject();
        entry.addProperty("alias", "ie-" + StandInServer.newToken().substring(0, 12));
        entry.addProperty("id", server.newId());
        for (JsonObject guest : Model.objects(place.getAsJsonArray("guests"))) {
            if (email.equalsIgnoreCase(Model.str(guest, "email"))) {
                Model.fillGuest(entry, guest);
                return entry;
            }
        }
        entry.add("guest_id", JsonNull.INSTANCE);
        entry.add("name", JsonNull.INSTANCE);
        entry.addProperty("email", email);
        return entry;
    }

    static boolean hasGuest(JsonArray guests, JsonObject entry) {
        for (JsonObject g : Model.objects(guests)) {
            Long a = Model.num(g, "guest_id");
            Long b = Model.num(entry, "guest_id");
            String ea = Model.str(g, "email");
            String eb = Model.str(entry, "email");
            if ((a != null && a.equals(b)) || (ea != null && !ea.isEmpty() && ea.equalsIgnoreCase(eb))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject event(StandInServer server, String alias) {
        for (JsonObject event : server.events) {
            if (alias != null && alias.equals(Model.str(event, "alias"))) {
                return event;
            }
        }
        return null;
    }

    static boolean responsible(JsonObject event, JsonObject user) {
        return Model.num(event, "responsible_id") == Model.id(user);
    }

    static boolean isGuest(JsonObject event, JsonObject user) {
        for (JsonObject guest : Model.objects(Model.arr(event, "guests"))) {
            String email = Model.str(guest, "email");
            if (email != null && Routes.emailEntry(user, email) != null) {
                return true;
            }
        }
        return false;
    }

    /** Events in which one of the user's e-mails is a guest. */
    static List<JsonObject> eventsAsGuest(StandInServer server, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject event : server.events) {
            if (isGuest(event, user)) {
                list.add(event);
            }
        }
        return list;
    }

    static String placeName(StandInServer server, JsonObject event) {
        JsonObject place = Model.placeById(server, Model.num(event, "place_id"));
        return place == null ? "" : Model.str(place, "name");
    }

    static JsonObject user(StandInServer server, Long id) {
        return id == null ? null : server.users.get(id);
    }

    // ---- answers ----

    static String timeString(String dateType, JsonObject times) {
        Long start = Model.num(times, "start");
        Long end = Model.num(times, "end");
        if (start == null || end == null) {
            return "";
        }
        if (ONE_DAY.equals(dateType)) {
            return Model.flag(times, "whole_day") ? Model.date(start) + " (dia todo)"
                    : Model.date(start) + " " + Model.time(start) + " - " + Model.time(end);
        }
        StringBuilder text = new StringBuilder(Model.date(start) + " a " + Model.date(end));
        JsonObject weekdays = times.getAsJsonObject("weekdays");
        for (int d = 0; weekdays != null && d < 7; d++) {
            JsonObject day = weekdays.getAsJsonObject(WEEKDAYS[d]);
            if (day != null) {
                text.append(", ").append(WEEKDAY_LABELS[d]).append(" ")
                        .append(Model.hhmm(Model.num(day, "start_time"))).append("-")
                        .append(Model.hhmm(Model.num(day, "end_time")));
            }
        }
        return text.toString();
    }

    static JsonArray inviteEventData(JsonObject event) {
        JsonArray data = new JsonArray();
        for (JsonObject guest : Model.objects(Model.arr(event, "guests"))) {
            JsonObject guestData = new JsonObject();
            guestData.add("id", guest.has("guest_id") ? guest.get("guest_id") : JsonNull.INSTANCE);
            for (String f : new String[] {"name", "email", "phone", "cpf"}) {
                guestData.add(f, guest.has(f) ? guest.get(f) : JsonNull.INSTANCE);
            }
            JsonObject item = new JsonObject();
            item.addProperty("alias", Model.str(guest, "alias"));
            item.add("guest_data", guestData);
            data.add(item);
        }
        return data;
    }

    /** EventJson of the /mobiles API. */
    static JsonObject eventJson(StandInServer server, JsonObject event) {
        JsonObject place = Model.placeById(server, Model.num(event, "place_id"));
        JsonObject type = inviteType(place, Model.num(event, "invite_type_id"));
        String dateType = Model.str(event, "date_type");
        JsonObject times = event.getAsJsonObject("times");
        JsonObject json = new JsonObject();
        JsonArray groups = new JsonArray();
        String groupName = null;
        for (String ref : PlaceRoutes.refs(Model.arr(event, "areas_groups"))) {
            JsonObject group = Model.areaGroup(place, ref);
            if (group == null) {
                continue;
            }
            groupName = groupName == null ? Model.str(group, "name") : groupName + ", " + Model.str(group, "name");
            JsonObject g = new JsonObject();
            g.addProperty("alias", Model.str(group, "alias"));
            g.addProperty("default", Model.flag(group, "default"));
            JsonArray areas = new JsonArray();
            for (JsonElement a : Model.arr(group, "areas")) {
                JsonObject area = Model.area(place, a.getAsLong());
                if (area != null) {
                    JsonObject aj = Model.areaJson(area);
                    aj.addProperty("restricted", !Model.flag(area, "free_access"));
                    areas.add(aj);
                }
            }
            g.add("areas", areas);
            g.addProperty("block_credential_sharing", false);
            g.addProperty("dashboard_monitoring", false);
            g.add("deleted_at", JsonNull.INSTANCE);
            g.addProperty("id", Model.id(group));
            g.addProperty("name", Model.str(group, "name"));
            groups.add(g);
        }
        json.addProperty("areas_group_name", groupName);
        json.add("areas_groups", groups);
        json.addProperty("date_type", dateType);
        json.addProperty("description", Model.str(event, "description"));
        json.addProperty("event_alias", Model.str(event, "alias"));
        JsonArray guests = Model.arr(event, "guests");
        String first = guests.size() == 0 ? null : Model.str(guests.get(0).getAsJsonObject(), "name");
        if (first == null && guests.size() > 0) {
            first = Model.str(guests.get(0).getAsJsonObject(), "email");
        }
        json.addProperty("guest_short_info", guests.size() == 0 ? "Nenhum convidado"
                : guests.size() == 1 ? first : first + " e mais " + (guests.size() - 1));
        json.addProperty("guest_type", checkinType(type));
        json.add("invite_event_data", inviteEventData(event));
        json.addProperty("invite_type_id", Model.num(event, "invite_type_id"));
        json.addProperty("invite_type_label", Model.str(type, "label"));
        json.addProperty("name", Model.str(event, "name"));
        json.addProperty("place_alias", Model.str(place, "alias"));
        json.addProperty("place_name", Model.str(place, "name"));
        String timeString = timeString(dateType, times);
        JsonObject responsible = user(server, Model.num(event, "responsible_id"));
        json.addProperty("share_message", (responsible == null ? "Você" : Model.fullName(responsible) + " convidou você")
                + " para " + Model.str(event, "name") + " em " + Model.str(place, "name") + ", " + timeString + ".");
        json.addProperty("time_string", timeString);
        JsonArray list = new JsonArray();
        JsonObject t = new JsonObject();
        if (ONE_DAY.equals(dateType)) {
            t.addProperty("start_datetime", Model.num(times, "start"));
            t.addProperty("end_datetime", Model.num(times, "end"));
        } else {
            t.addProperty("start_date", Model.num(times, "start"));
            t.addProperty("end_date", Model.num(times, "end"));
            t.add("weekdays", times.has("weekdays") ? times.get("weekdays").deepCopy() : new JsonObject());
        }
        t.addProperty("whole_day", Model.flag(times, "whole_day"));
        list.add(t);
        json.add("times", list);
        return json;
    }

    /** Date type code of the older API (InviteDateType): one-day 0, a period 1 (EXTENDED_PERIOD). */
    static int oldDateType(String dateType) {
        return ONE_DAY.equals(dateType) ? 0 : 1;
    }

    /** The times list of the older API: OneDayJson for one-day, ExtendedDateJson for a period. */
    static JsonArray oldTimes(JsonObject event) {
        JsonObject times = event.getAsJsonObject("times");
        long start = Model.num(times, "start");
        long end = Model.num(times, "end");
        JsonObject t = new JsonObject();
        if (ONE_DAY.equals(Model.str(event, "date_type"))) {
            long day = Model.startOfDay(start);
            t.addProperty("date", day);
            t.addProperty("start_time", start - day);
            t.addProperty("end_time", end - Model.startOfDay(end));
        } else {
            t.addProperty("start_datetime", start);
            t.addProperty("end_datetime", end);
        }
        t.addProperty("whole_day", Model.flag(times, "whole_day"));
        JsonArray list = new JsonArray();
        list.add(t);
        return list;
    }

    /** InviteJson (older API) of an event the user is a guest of. */
    static JsonObject inviteJson(StandInServer server, JsonObject event, JsonObject user) {
        JsonObject place = Model.placeById(server, Model.num(event, "place_id"));
        JsonObject responsible = user(server, Model.num(event, "responsible_id"));
        JsonArray groups = Model.arr(event, "areas_groups");
        JsonObject group = groups.size() == 0 ? null : Model.areaGroup(place, groups.get(0).getAsString());
        String email = null;
        for (JsonObject guest : Model.objects(Model.arr(event, "guests"))) {
            if (Model.str(guest, "email") != null && Routes.emailEntry(user, Model.str(guest, "email")) != null) {
                email = Model.str(guest, "email");
            }
        }
        JsonObject json = new JsonObject();
        json.add("areas_group", group == null ? JsonNull.INSTANCE : Model.areaGroupJson(place, group, false));
        json.addProperty("areas_group_id", group == null ? 0 : Model.id(group));
        json.add("card", JsonNull.INSTANCE);
        json.addProperty("date_type", oldDateType(Model.str(event, "date_type")));
        json.addProperty("email", email);
        json.addProperty("id", Model.id(event));
        json.addProperty("is_pending", false);
        json.addProperty("send_password", false);
        json.addProperty("send_notification", Model.flag(event, "send_notification"));
        json.addProperty("name", Model.str(event, "name"));
        json.add("photo_url", JsonNull.INSTANCE);
        json.addProperty("place_id", Model.id(place));
        json.addProperty("responsible_email", responsible == null ? null : Model.str(responsible, "email"));
        json.addProperty("responsible_name", responsible == null ? null : Model.fullName(responsible));
        json.addProperty("label_id", Model.num(event, "invite_type_id"));
        json.add("times", oldTimes(event));
        json.addProperty("times_string", timeString(Model.str(event, "date_type"), event.getAsJsonObject("times")));
        json.addProperty("observation", Model.str(event, "description"));
        return json;
    }
}
