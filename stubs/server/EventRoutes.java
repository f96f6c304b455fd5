/*
 * Part of the stand-in for the app's REST back end (see StandInServer): events of the older user/ API, seen through
 * the same events (invites) the /mobiles routes keep — a user sees the events they created (and may edit) and those
 * they are a guest of; guests are invited by e-mail.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class EventRoutes {

    private EventRoutes() {
    }

    static void addEventRoutes(StandInServer server) {
        // {"events":[EventJson]} (eventManagement.entity.EventJson).
        server.route("POST", "user/get_events_for_mobile", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonArray list = new JsonArray();
            for (JsonObject event : server.events) {
                if (InviteRoutes.responsible(event, user) || InviteRoutes.isGuest(event, user)) {
                    list.add(eventJson(server, event, user));
                }
            }
            JsonObject body = new JsonObject();
            body.add("events", list);
            return StandInServer.ok(body);
        });

        // EventJsonId {event_id} -> {"invite_events":[InviteEventJson]}
        server.route("POST", "user/get_invite_events_from_event", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonObject event = byId(server, Model.num(r.body, "event_id"));
            if (event == null || !(InviteRoutes.responsible(event, user) || InviteRoutes.isGuest(event, user))) {
                return Model.notFound();
            }
            JsonArray list = new JsonArray();
            for (JsonObject guest : Model.objects(Model.arr(event, "guests"))) {
                list.add(inviteEventJson(server, event, guest));
            }
            JsonObject body = new JsonObject();
            body.add("invite_events", list);
            return StandInServer.ok(body);
        });

        // AddUserToEventJson {event_id, emails} -> {"invite_events": the new ones, "ignored": already invited or not
        // an e-mail, "black_list": blocked at the place}. Only whoever created the event may invite.
        server.route("POST", "user/create_invite_event", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonObject event = byId(server, Model.num(r.body, "event_id"));
            if (event == null) {
                return Model.notFound();
            }
            if (!InviteRoutes.responsible(event, user)) {
                return Model.error(403, "Não autorizado");
            }
            JsonObject place = Model.placeById(server, Model.num(event, "place_id"));
            JsonArray guests = event.getAsJsonArray("guests");
            JsonArray created = new JsonArray();
            JsonArray ignored = new JsonArray();
            JsonArray blackList = new JsonArray();
            for (JsonElement e : Model.arr(r.body, "emails")) {
                String email = e.isJsonNull() ? "" : e.getAsString().trim();
                if (!Model.validEmail(email)) {
                    ignored.add(email);
                    continue;
                }
                if (InviteRoutes.blocked(place, email)) {
                    blackList.add(email);
                    continue;
                }
                JsonObject entry = InviteRoutes.emailGuest(server, place, email);
                if (InviteRoutes.hasGuest(guests, entry)) {
                    ignored.add(email);
                    continue;
                }
                guests.add(entry);
                created.add(inviteEventJson(server, event, entry));
            }
            JsonObject body = new JsonObject();
            body.add("invite_events", created);
            body.add("ignored", ignored);
            body.add("black_list", blackList);
            return StandInServer.ok(body);
        });
    }

    static JsonObject byId(StandInServer server, Long id) {
        for (JsonObject event : server.events) {
            if (id != null && Model.id(event) == id) {
                return event;
            }
        }
        return null;
    }

    /** EventJson of the older API. */
    static JsonObject eventJson(StandInServer server, JsonObject event, JsonObject user) {
        JsonObject place = Model.placeById(server, Model.num(event, "place_id"));
        JsonObject responsible = InviteRoutes.user(server, Model.num(event, "responsible_id"));
        boolean owner = InviteRoutes.responsible(event, user);
        JsonObject json = new JsonObject();
        json.addProperty("id", Model.id(event));
        json.addProperty("place_id", Model.id(place));
        json.addProperty("place_name", Model.str(place, "name"));
        json.addProperty("name", Model.str(event, "name"));
        json.addProperty("description", Model.str(event, "description"));
        json.addProperty("date_type", InviteRoutes.oldDateType(Model.str(event, "date_type")));
        json.add("times", InviteRoutes.oldTimes(event));
        JsonArray groups = new JsonArray();
        for (String ref : PlaceRoutes.refs(Model.arr(event, "areas_groups"))) {
            JsonObject group = Model.areaGroup(place, ref);
            if (group != null) {
                groups.add(Model.areaGroupJson(place, group, owner));
            }
        }
        json.add("areas_groups", groups);
        json.add("integrations", new JsonArray());
        json.addProperty("responsible_email", responsible == null ? null : Model.str(responsible, "email"));
        json.addProperty("can_edit", owner);
        json.addProperty("can_see_invites", owner);
        return json;
    }

    /** InviteEventJson: one guest of an event; pending while no account has that e-mail. */
    static JsonObject inviteEventJson(StandInServer server, JsonObject event, JsonObject guest) {
        if (!guest.has("id")) {
            guest.addProperty("id", server.newId());
        }
        JsonObject responsible = InviteRoutes.user(server, Model.num(event, "responsible_id"));
        String email = Model.str(guest, "email");
        JsonObject json = new JsonObject();
        json.addProperty("id", Model.num(guest, "id"));
        json.addProperty("event_id", Model.id(event));
        json.addProperty("name", Model.str(guest, "name") != null ? Model.str(guest, "name") : email);
        json.add("photo_url", JsonNull.INSTANCE);
        json.addProperty("email", email);
        json.addProperty("responsible_email", responsible == null ? null : Model.str(responsible, "email"));
        json.addProperty("is_pending", email == null || Routes.userByEmail(server, email) == null);
        return json;
    }
}
