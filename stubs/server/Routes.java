/*
 * Part of the stand-in for the app's REST back end (see StandInServer): the routes, grouped by the jobs that call
 * them, each working on the server's in-memory state.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class Routes {

    private Routes() {
    }

    /** The user as the app reads it: without password, sessions and devices. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("sessions");
        copy.remove("devices");
        copy.remove("notification_token");
        return copy;
    }

    static JsonObject withUser(JsonObject user) {
        JsonObject body = new JsonObject();
        body.add("user", publicUser(user));
        return body;
    }

    /** The user's e-mail entry for this address (any case), or null. */
    static JsonObject emailEntry(JsonObject user, String email) {
        for (JsonElement e : user.getAsJsonArray("emails")) {
            if (e.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject userByEmail(StandInServer server, String email) {
        if (email == null) {
            return null;
        }
        for (JsonObject user : server.users.values()) {
            if (emailEntry(user, email.trim()) != null) {
                return user;
            }
        }
        return null;
    }

    /** Login, signup, password reset, the user's profile and e-mails, logout, the device and push token. */
    static void addAccountRoutes(StandInServer server) {
        // 1 bad credentials, 2 banned device, 3 e-mail not confirmed (LoginNewActivity.showLoginError).
        server.route("POST", "login_mobile.json", r -> {
            JsonObject user = userByEmail(server, r.text("email"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(r.text("password"))) {
                return StandInServer.status(1);
            }
            if (server.seed.has("banned_imeis") && r.text("IMEI") != null
                    && server.seed.getAsJsonArray("banned_imeis").contains(new JsonPrimitive(r.text("IMEI")))) {
                return StandInServer.status(2);
            }
            if (!emailEntry(user, r.text("email").trim()).get("confirmed").getAsBoolean()) {
                return StandInServer.status(3);
            }
            return StandInServer.ok(withUser(startSession(server, user, r)));
        });

        // 2 e-mail, 3 CPF, 4 passport already registered (RegisterConfirmationActivity.clearSessionAndShowError).
        server.route("POST", "signup.json", r -> {
            if (r.text("email") == null || r.text("password") == null) {
                return StandInServer.status(1);
            }
            Answer taken = alreadyRegistered(server, r);
            if (taken != null) {
                return taken;
            }
            JsonObject user = newUser(server, r);
            user.addProperty("password", r.text("password"));
            return StandInServer.ok(withUser(user));
        });

        // A Facebook account is known by the token the app sent as facebook_id when it completed the registration,
        // kept as the user's facebookId, the key the app reads back.
        // 1 not registered yet (the app opens the complete-registration screen), 5 banned device
        // (RegisterConfirmationActivity.onLoginFailed), 3 e-mail not confirmed.
        server.route("POST", "login_facebook.json", r -> {
            String token = r.text("facebook_token");
            JsonObject user = null;
            for (JsonObject u : server.users.values()) {
                if (token != null && u.has("facebookId") && token.equals(u.get("facebookId").getAsString())) {
                    user = u;
                }
            }
            if (user == null) {
                return StandInServer.status(1);
            }
            if (server.seed.has("banned_imeis") && r.text("IMEI") != null
                    && server.seed.getAsJsonArray("banned_imeis").contains(new JsonPrimitive(r.text("IMEI")))) {
                return StandInServer.status(5);
            }
            if (!emailEntry(user, user.get("email").getAsString()).get("confirmed").getAsBoolean()) {
                return StandInServer.status(3);
            }
            return StandInServer.ok(withUser(startSession(server, user, r)));
        });

        // Completes a registration begun with Facebook: no password; an e-mail that Facebook already confirmed
        // (email_is_confirmed) needs no confirmation link.
        server.route("POST", "facebook_signup.json", r -> {
            if (r.text("email") == null || r.text("facebook_id") == null) {
                return StandInServer.status(1);
            }
            Answer taken = alreadyRegistered(server, r);
            if (taken != null) {
                return taken;
            }
            JsonObject user = newUser(server, r);
            user.addProperty("facebookId", r.text("facebook_id"));
            if (Boolean.parseBoolean(r.text("email_is_confirmed"))) {
                emailEntry(user, r.text("email").trim()).addProperty("confirmed", true);
                user.remove("email_pending");
            }
            return StandInServer.ok(withUser(user));
        });

        // The link in the confirmation e-mail that signup sends.
        server.route("GET", "confirm_email", r -> {
            JsonObject user = userByEmail(server, r.query.get("email"));
            if (user == null) {
                return new Answer(404, new JsonObject());
            }
            emailEntry(user, r.query.get("email").trim()).addProperty("confirmed", true);
            user.remove("email_pending");
            return StandInServer.status(0);
        });

        // 0 sent, 1 unknown e-mail (LoginNewActivity.showPasswordResetResult).
        server.route("POST", "send_change_password.json",
                r -> StandInServer.status(userByEmail(server, r.text("email")) == null ? 1 : 0));

        server.route("POST", "user/get_my_user", r -> {
            JsonObject user = server.session(r);
            return user == null ? StandInServer.unauthorized() : StandInServer.ok(withUser(user));
        });

        server.route("POST", "user/change_email", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            JsonArray emails = user.getAsJsonArray("emails");
            JsonArray ignored = new JsonArray();
            if (r.body.has("included_emails") && r.body.get("included_emails").isJsonArray()) {
                for (JsonElement address : r.body.getAsJsonArray("included_emails")) {
                    if (userByEmail(server, address.getAsString()) != null) {
                        ignored.add(address.getAsString());
                    } else {
                        emails.add(newEmail(server, address.getAsString().trim(), false, false));
                    }
                }
            }
            // The new main one is chosen before deletions, so the old main one can go in the same request.
            String newMain = r.text("new_main_email");
            if (newMain != null && !newMain.isEmpty()) {
                JsonObject entry = emailEntry(user, newMain);
                if (entry == null) {
                    return StandInServer.status(1);
                }
                for (JsonElement e : emails) {
                    e.getAsJsonObject().addProperty("is_main_email", e == entry);
                }
                user.addProperty("email", entry.get("email").getAsString());
            }
            if (r.body.has("deleted_emails") && r.body.get("deleted_emails").isJsonArray()) {
                for (JsonElement id : r.body.getAsJsonArray("deleted_emails")) {
                    for (int i = emails.size() - 1; i >= 0; i--) {
                        JsonObject e = emails.get(i).getAsJsonObject();
                        if (e.get("id").getAsLong() == id.getAsLong() && !e.get("is_main_email").getAsBoolean()) {
                            emails.remove(i);
                        }
                    }
                }
            }
            JsonObject body = new JsonObject();
            body.add("user_emails", emails.deepCopy());
            body.add("ignored_emails", ignored);
            return StandInServer.ok(body);
        });

        server.route("POST", "logout_mobile", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            user.getAsJsonArray("sessions").remove(new JsonPrimitive(r.header("Authorization")));
            return StandInServer.status(0);
        });

        server.route("POST", "user/mobile_update", r -> deviceField(server, r, "mkey", "mkey"));
        server.route("POST", "user/update_mobile_id", r -> deviceField(server, r, "IMEI", "imei"));
        server.route("POST", "user/update_mobile_info", r -> {
            Answer answer = deviceField(server, r, "OS", "os");
            return answer.code == 200 ? deviceField(server, r, "app_version", "app_version") : answer;
        });

        server.route("POST", "user/update_notification_token", r -> {
            JsonObject user = server.session(r);
            if (user == null) {
                return StandInServer.unauthorized();
            }
            user.addProperty("notification_token", r.text("notification_token"));
            return StandInServer.status(0);
        });
    }

    /** The signup's answer when its e-mail, CPF or passport belongs to another user, else null. */
    static Answer alreadyRegistered(StandInServer server, Request r) {
        if (userByEmail(server, r.text("email")) != null) {
            return StandInServer.status(2);
        }
        for (JsonObject u : server.users.values()) {
            if (r.text("CPF") != null && u.has("CPF") && r.text("CPF").equals(u.get("CPF").getAsString())) {
                return StandInServer.status(3);
            }
            if (r.text("passport") != null && u.has("passport")
                    && r.text("passport").equalsIgnoreCase(u.get("passport").getAsString())) {
                return StandInServer.status(4);
            }
        }
        return null;
    }

    /** A new user from the signup form, with its e-mail as the main one, not confirmed yet. */
    static JsonObject newUser(StandInServer server, Request r) {
        JsonObject user = new JsonObject();
        long id = server.newId();
        user.addProperty("id", id);
        for (String field : new String[] {"first_name", "last_name", "email", "CPF", "RG", "passport"}) {
            if (r.text(field) != null) {
                user.addProperty(field, r.text(field));
            }
        }
        user.addProperty("foreigner", Boolean.parseBoolean(r.text("foreigner")));
        user.addProperty("email_pending", r.text("email"));
        if (!r.files.isEmpty()) {
            user.addProperty("photo_url", "photos/" + id + ".jpg");
        }
        JsonArray emails = new JsonArray();
        emails.add(newEmail(server, r.text("email").trim(), false, true));
        user.add("emails", emails);
        user.add("sessions", new JsonArray());
        user.add("devices", new JsonObject());
        server.users.put(id, user);
        return user;
    }

    static JsonObject startSession(StandInServer server, JsonObject user, Request r) {
        String token = StandInServer.newToken();
        user.getAsJsonArray("sessions").add(token);
        user.addProperty("mobile_token", token);
        JsonObject device = new JsonObject();
        for (String field : new String[] {"IMEI", "model", "OS", "app_version"}) {
            if (r.text(field) != null) {
                device.addProperty(field.toLowerCase(), r.text(field));
            }
        }
        user.getAsJsonObject("devices").add(token, device);
        return user;
    }

    /** Stores one field of the request body on the device of this session. */
    static Answer deviceField(StandInServer server, Request r, String field, String key) {
        JsonObject user = server.session(r);
        if (user == null) {
            return StandInServer.unauthorized();
        }
        JsonObject devices = user.getAsJsonObject("devices");
        String token = r.header("Authorization");
        if (!devices.has(token)) {
            devices.add(token, new JsonObject());
        }
        devices.getAsJsonObject(token).addProperty(key, r.text(field));
        return StandInServer.status(0);
    }

    static JsonObject newEmail(StandInServer server, String address, boolean confirmed, boolean main) {
        JsonObject email = new JsonObject();
        email.addProperty("id", server.newId());
        email.addProperty("email", address);
        email.addProperty("confirmed", confirmed);
        email.addProperty("is_main_email", main);
        return email;
    }
}
