/*
 * Declares the backend's HTTP routes as a Retrofit interface. Retrofit generates the
 * implementation, and each method returns an unexecuted Call that sends one request when execute()
 * or enqueue() is invoked. The first five routes (signup, Facebook signup and login, mobile login,
 * password reset) carry no credentials. Every later route takes an Authorization value and an
 * X-User-Id value, which the caller must pass on each call because nothing here keeps them.
 * Parameters marked @Body are serialized by the converter configured on the Retrofit instance, and
 * responses come back as raw JSON for the caller to read field by field.
 */
package br.com.taldator.braletia.braletiaManagement;

import br.com.taldator.braletia.accessManagement.entity.AddGuestInviteJson;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteLongDateJson;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteNewGuestJson;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteOneDayJson;
import br.com.taldator.braletia.accessManagement.entity.EventLongDateUpdateJson;
import br.com.taldator.braletia.accessManagement.entity.EventOneDayUpdateJson;
import br.com.taldator.braletia.accessManagement.entity.EventUpdateJson;
import br.com.taldator.braletia.accessManagement.entity.GuestsSearchJson;
import br.com.taldator.braletia.braletiaManagement.entity.AddUserToEventJson;
import br.com.taldator.braletia.braletiaManagement.entity.CreateInviteJson;
import br.com.taldator.braletia.braletiaManagement.entity.DeleteInviteJson;
import br.com.taldator.braletia.braletiaManagement.entity.EventJsonId;
import br.com.taldator.braletia.braletiaManagement.entity.ForgetPasswordJson;
import br.com.taldator.braletia.braletiaManagement.entity.LoginFacebook;
import br.com.taldator.braletia.braletiaManagement.entity.LoginUser;
import br.com.taldator.braletia.braletiaManagement.entity.NotificationTokenJson;
import br.com.taldator.braletia.braletiaManagement.entity.OpenRemoteJson;
import br.com.taldator.braletia.braletiaManagement.entity.UpdateIMEJson;
import br.com.taldator.braletia.braletiaManagement.entity.UpdateMobileMKEYJson;
import br.com.taldator.braletia.braletiaManagement.entity.UpdateMobileOSJson;
import br.com.taldator.braletia.reservationManagment.entity.CheckinUnitJson;
import br.com.taldator.braletia.reservationManagment.entity.CreateReservationJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservationFormResultJson;
import br.com.taldator.braletia.userManagement.entity.UserChangeEmailJson;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.google.gson.JsonObject;

/**
 * Retrofit service declaration. Every method sends the static header "mobile: true" and returns
 * Call<JsonObject>, so every response is read into the same type whatever the route. Paths without a
 * leading slash ("user/...", "ru/...") resolve relative to the base URL's path. Paths starting
 * with "/" ("/ru/...", "/mobiles/...") resolve from the host root and drop any path segment of the
 * base URL, so putting the base URL under a prefix moves only the first kind.
 */
public interface BraletiaServer
{
    /**
     * Sends a multipart request in which each map entry becomes one part named by its key,
     * carrying that RequestBody's own content type. A null map, or a null key or value inside it,
     * makes Retrofit throw IllegalArgumentException when the request is built.
     */
    @Headers({
            "mobile: true"
    })
    @Multipart
    @POST("signup.json")
    public Call<JsonObject> register(
            @PartMap Map<String, RequestBody> jsonObject
    );

    /**
     * Has the same multipart shape and null rules as register, but posts to the Facebook signup
     * route.
     */
    @Headers({
            "mobile: true"
    })
    @Multipart
    @POST("facebook_signup.json")
    public Call<JsonObject> completeRegister(
            @PartMap Map<String, RequestBody> jsonObject
    );

    /**
     * Sends an unauthenticated JSON login in which the whole LoginFacebook object is the request
     * body. Passing a null body makes Retrofit throw IllegalArgumentException instead of sending
     * an empty request.
     */
    @Headers({
            "mobile: true"
    })
    @POST("login_facebook.json")
    public Call<JsonObject> get10(
            @Body LoginFacebook loginFacebook
    );

    /**
     * Password login that follows the same body rules as get10; no credential headers are sent
     * because none are declared.
     */
    @Headers({
            "mobile: true"
    })
    @POST("login_mobile.json")
    public Call<JsonObject> get11(
            @Body LoginUser loginUser
    );

    /**
     * Unauthenticated, like the two login routes; the ForgetPasswordJson object is the entire
     * body.
     */
    @Headers({
            "mobile: true"
    })
    @POST("send_change_password.json")
    public Call<JsonObject> get12(
            @Body ForgetPasswordJson forgetPasswordJson
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/get_invites_from_user")
    public Call<JsonObject> getInvites(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    /**
     * Shares its body class with editInvite, and the two differ only in route. Whatever the edit
     * needs must therefore be set on the same CreateInviteJson object before calling editInvite.
     */
    @Headers({
            "mobile: true"
    })
    @POST("user/create_invite")
    public Call<JsonObject> createInvite(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body CreateInviteJson createInviteJson
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/edit_invite")
    public Call<JsonObject> editInvite(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body CreateInviteJson createInviteJson
    );

    /**
     * Uses a dedicated DeleteInviteJson body over POST rather than an HTTP DELETE with a path
     * alias, as the /mobiles routes further down do.
     */
    @Headers({
            "mobile: true"
    })
    @POST("user/delete_invite")
    public Call<JsonObject> deleteInvite(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body DeleteInviteJson deleteInviteJson
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/get_areas_groups_for_mobile")
    public Call<JsonObject> getPlaces(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/get_invites_created_by_user")
    public Call<JsonObject> get19(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/get_permissions_from_places")
    public Call<JsonObject> get20(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/get_block_unities_from_places")
    public Call<JsonObject> get21(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/get_events_for_mobile")
    public Call<JsonObject> get22(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    /**
     * Sends the event identifier in the JSON body, unlike get49, which carries an alias in the
     * path.
     */
    @Headers({
            "mobile: true"
    })
    @POST("user/get_invite_events_from_event")
    public Call<JsonObject> get23(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body EventJsonId idJson
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/create_invite_event")
    public Call<JsonObject> get24(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body AddUserToEventJson addUserToEventJson
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/change_email")
    public Call<JsonObject> get25(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body UserChangeEmailJson userChangeEmailJson
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/get_my_user")
    public Call<JsonObject> get26(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/open_remote")
    public Call<JsonObject> openRemote(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body OpenRemoteJson openRemoteJson
    );

    /**
     * Unlike the other relative routes it has no user/ prefix, so it resolves directly under the
     * base URL's path, yet it still sends both credential headers.
     */
    @Headers({
            "mobile: true"
    })
    @POST("logout_mobile")
    public Call<JsonObject> get28(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/update_notification_token")
    public Call<JsonObject> get29(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body NotificationTokenJson notificationTokenJson
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/mobile_update")
    public Call<JsonObject> get30(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body UpdateMobileMKEYJson updateMobileMKEYJson
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/update_mobile_info")
    public Call<JsonObject> get31(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body UpdateMobileOSJson updateMobileOSJson
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/update_mobile_id")
    public Call<JsonObject> get32(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body UpdateIMEJson updateIMEJson
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/get_smartlock_bind_keys")
    public Call<JsonObject> get33(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    /**
     * Uses a relative path, so it keeps the base URL's path prefix. With a base URL ending in
     * /api/, this reaches api/ru/dynamic_form/myself on the host while get35 reaches
     * ru/dynamic_form at the root.
     */
    @Headers({
            "mobile: true"
    })
    @GET("ru/dynamic_form/myself")
    public Call<JsonObject> get34(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    /**
     * Posts the filled form to the root-anchored route, which is a different location from the one
     * get34 reads whenever the base URL has a path.
     */
    @Headers({
            "mobile: true"
    })
    @POST("/ru/dynamic_form")
    public Call<JsonObject> get35(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body ReservationFormResultJson reservationFormResultJson
    );

    @Headers({
            "mobile: true"
    })
    @GET("ru/units_groups")
    public Call<JsonObject> get36(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    /**
     * The alias is percent-encoded before it is substituted, so a slash stays inside one segment,
     * and a null alias throws. Query parameters follow declaration order and a null one is
     * omitted. For example, alias "a", start "1", end "2", limit null and offset 0 give
     * /ru/units_groups/a/available_units?start_timestamp=1&end_timestamp=2&offset=0.
     */
    @Headers({
            "mobile: true"
    })
    @GET("/ru/units_groups/{unit_group_alias}/available_units")
    public Call<JsonObject> get37(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Path("unit_group_alias") String unitGroupAlias,
            @Query("start_timestamp") String startTimesTamp,
            @Query("end_timestamp") String endTimestamp,
            @Query("limit") Integer limitVisits,
            @Query("offset") Integer offsetVisits
    );

    /**
     * Reads the route that get41 posts to; the two share a path and differ only in method.
     */
    @Headers({
            "mobile: true"
    })
    @GET("/ru/myreservations")
    public Call<JsonObject> get38(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    /**
     * Combines a path alias that selects the unit with a JSON body that describes the reservation.
     * Both must be non-null, or Retrofit throws while building the request.
     */
    @Headers({
            "mobile: true"
    })
    @POST("/ru/units/{unit_alias}/reservations")
    public Call<JsonObject> get39(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Path("unit_alias") String unitAlias,
            @Body CreateReservationJson createReservationJson
    );

    /**
     * Both aliases are required and are encoded separately. A DELETE declared this way sends no
     * body, so everything the server needs travels in the path.
     */
    @Headers({
            "mobile: true"
    })
    @DELETE("/ru/units/{unit_alias}/reservations/{reservation_alias}")
    public Call<JsonObject> get40(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Path("unit_alias") String unitAlias,
            @Path("reservation_alias") String reservationAlias
    );

    @Headers({
            "mobile: true"
    })
    @POST("/ru/myreservations")
    public Call<JsonObject> get41(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body CheckinUnitJson checkinUnitJson
    );

    /**
     * Sends no body and identifies the lock only by its path alias, unlike openRemote, which posts
     * an OpenRemoteJson to a relative user/ route.
     */
    @Headers({
            "mobile: true"
    })
    @POST("/mobiles/smartlock/{alias}/open_remote")
    public Call<JsonObject> get42(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Path("alias") String alias
    );

    @Headers({
            "mobile: true"
    })
    @GET("/mobiles/place_config")
    public Call<JsonObject> get43(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    /**
     * Overloads the two-argument get43, and Java picks this version when it is called with an
     * alias and two Integers. A null limit or offset drops that query parameter.
     */
    @Headers({
            "mobile: true"
    })
    @GET("/ru/units_groups/{units_group_alias}/manage_working_time_regular")
    public Call<JsonObject> get43(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Path("units_group_alias") String unitGroupAlias,
            @Query("limit") Integer limitVisits,
            @Query("offset") Integer offsetVisits
    );

    /**
     * Posts to the same route as get48. Only the JSON shape differs, CreateInviteOneDayJson here
     * and CreateInviteLongDateJson there, since the server never sees the Java type.
     */
    @Headers({
            "mobile: true"
    })
    @POST("/mobiles/event")
    public Call<JsonObject> get44(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body CreateInviteOneDayJson createInviteOneDayJson
    );

    /**
     * A GET to the route that get44 and get48 post to, and it sends no body.
     */
    @Headers({
            "mobile: true"
    })
    @GET("/mobiles/event")
    public Call<JsonObject> get45(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    /**
     * The search criteria travel as a POST body rather than as query parameters.
     */
    @Headers({
            "mobile: true"
    })
    @POST("/mobiles/guest_schedule_index")
    public Call<JsonObject> get46(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body GuestsSearchJson guestsSearchJson
    );
    @Headers({
            "mobile: true"
    })
    @POST("/mobiles/guest_schedule")
    public Call<JsonObject> createInviteNewGuest(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body CreateInviteNewGuestJson createInviteNewGuestJson
    );
    @Headers({
            "mobile: true"
    })
    @POST("/mobiles/event")
    public Call<JsonObject> get48(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body CreateInviteLongDateJson createInviteLongDateJson
    );
    /**
     * get49, get50 and get53 to get55 all address the same event alias and differ only by method
     * and body.
     */
    @Headers({
            "mobile: true"
    })
    @GET("/mobiles/event/{event_alias}")
    public Call<JsonObject> get49(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Path("event_alias") String event_alias
    );
    @Headers({
            "mobile: true"
    })
    @DELETE("/mobiles/event/{event_alias}")
    public Call<JsonObject> get50(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Path("event_alias") String event_alias
    );
    @Headers({
            "mobile: true"
    })
    @POST("/mobiles/invite_event")
    public Call<JsonObject> get51(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body AddGuestInviteJson addGuestInviteJson
    );
    /**
     * Removes a single guest invite by its own alias, which is a different identifier from the
     * event alias used by get50.
     */
    @Headers({
            "mobile: true"
    })
    @DELETE("/mobiles/invite_event/{invite_event_alias}")
    public Call<JsonObject> get52(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Path("invite_event_alias") String invite_event_alias
    );
    /**
     * get53, get54 and get55 PUT to the same route with different body classes. The caller chooses
     * the method whose body class carries the fields being changed.
     */
    @Headers({
            "mobile: true"
    })
    @PUT("/mobiles/event/{event_alias}")
    public Call<JsonObject> get53(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Path("event_alias") String event_alias,
            @Body EventUpdateJson eventUpdateJson
    );

    @Headers({
            "mobile: true"
    })
    @PUT("/mobiles/event/{event_alias}")
    public Call<JsonObject> get54(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Path("event_alias") String event_alias,
            @Body EventOneDayUpdateJson eventOneDayUpdateJson
    );

    @Headers({
            "mobile: true"
    })
    @PUT("/mobiles/event/{event_alias}")
    public Call<JsonObject> get55(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Path("event_alias") String event_alias,
            @Body EventLongDateUpdateJson eventLongDateUpdateJson
    );

    @Headers({
            "mobile: true"
    })
    @GET("/mobiles/invitations_received")
    public Call<JsonObject> get56(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    /**
     * Posts to check_times rather than to /mobiles/event, but takes the same body class as get44,
     * so one CreateInviteOneDayJson object can be sent to both routes.
     */
    @Headers({
            "mobile: true"
    })
    @POST("/mobiles/check_times")
    public Call<JsonObject> createInviteOneDay(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body CreateInviteOneDayJson createInviteOneDayJson
    );

    /**
     * Is the check_times counterpart that takes get48's body class, so long-date bodies can go to
     * both routes as well.
     */
    @Headers({
            "mobile: true"
    })
    @POST("/mobiles/check_times")
    public Call<JsonObject> get58(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Body CreateInviteLongDateJson createInviteLongDateJson
    );

    @Headers({
            "mobile: true"
    })
    @POST("user/get_ttlock_smartlock_credentials")
    public Call<JsonObject> get59(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader
    );

    /**
     * Like get42 it sends only a path alias and no body, but it targets a separate
     * ttlock_smartlock route.
     */
    @Headers({
            "mobile: true"
    })
    @POST("/mobiles/ttlock_smartlock/{alias}/ttlock_open_remote")
    public Call<JsonObject> openTtlockSmartlock(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Path("alias") String alias
    );

    /**
     * placeId is a primitive long, so it is always sent and can never be null; for example, 42
     * gives ?place_id=42. The POST body is empty.
     */
    @Headers({
            "mobile: true"
    })
    @POST("user/get_devices_from_place")
    public Call<JsonObject> get61(
            @Header("Authorization") String authToken,
            @Header("X-User-Id") String xHeader,
            @Query("place_id") long placeId
    );
}
