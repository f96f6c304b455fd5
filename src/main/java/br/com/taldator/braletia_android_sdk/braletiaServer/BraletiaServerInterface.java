/*
 * Declares the Retrofit endpoints the SDK uses to manage TTLock gateways and smartlocks on the
 * server, covering firmware, credentials, passage modes, authorizations and uploaded records.
 * Methods suffixed Braletia name the caller through an X-User-Id header and mostly use mobiles/
 * paths. The others use home_mobile/ paths and send the current home in X-Home-User-Id. Each
 * method also sends the Authorization token passed in and a fixed mobile: true header. A method
 * only builds a Call<JsonObject>; nothing goes out until the caller executes or enqueues it, and
 * the JSON reply comes back untyped for the caller to read.
 */
package br.com.taldator.braletia_android_sdk.braletiaServer;

import br.com.taldator.braletia_android_sdk.jsonLibrary.AuthorizationJsonObject;
import br.com.taldator.braletia_android_sdk.jsonLibrary.InitTtlockGatewayJsonObject;
import br.com.taldator.braletia_android_sdk.jsonLibrary.InitTtlockSmartlockJsonObject;
import br.com.taldator.braletia_android_sdk.jsonLibrary.PassageModeConfigJsonObject;
import br.com.taldator.braletia_android_sdk.jsonLibrary.UpdateTtlockHistoriesJsonObject;
import br.com.taldator.braletia_android_sdk.jsonLibrary.UpdateTtlockSmartlockJsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.google.gson.JsonObject;

/**
 * Retrofit generates the implementation at runtime, so the Retrofit instance that creates it must
 * supply the base URL and a converter able to write the request objects and read JsonObject.
 */
public interface BraletiaServerInterface {

    // region Gateways

    @Headers("mobile: true")
    @POST("mobiles/gateway_ttlock")
    Call<JsonObject> initTtLockGatewayBraletia(@Header("X-User-Id") String userId,
                                               @Header("Authorization") String token,
                                               @Body InitTtlockGatewayJsonObject gateway);


    /**
     * Home-scoped twin of initTtLockGatewayBraletia: it sends the same body type but POSTs under
     * home_mobile/ and identifies the home instead of the user.
     */
    @Headers("mobile: true")
    @POST("home_mobile/gateway_ttlock")
    Call<JsonObject> initTtLockGateway(@Header("X-Home-User-Id") String currentHome,
                                        @Header("Authorization") String token,
                                        @Body InitTtlockGatewayJsonObject gateway);

    /**
     * Retrofit URL-encodes gateway_mac into the path segment and throws IllegalArgumentException
     * if it is null.
     */
    @DELETE("mobiles/gateway_ttlock/{gateway_mac}")
    @Headers("mobile: true")
    Call<JsonObject> deleteTtLockGatewayBraletia(@Header("X-User-Id") String userId,
                                                 @Header("Authorization") String token,
                                                 @Path("gateway_mac") String gateway_mac);

    /**
     * Home-scoped gateway delete, keyed only by the MAC in the path.
     */
    @DELETE("home_mobile/gateway_ttlock/{gateway_mac}")
    @Headers("mobile: true")
    Call<JsonObject> deleteTtLockGateway(@Header("X-Home-User-Id") String currentHome,
                                          @Header("Authorization") String token,
                                          @Path("gateway_mac") String gateway_mac);

    /**
     * A GET, so no body is sent; the gateway is named only by the MAC path segment.
     */
    @GET("home_mobile/gateway_ttlock/{gateway_mac}/upgrade_check")
    @Headers("mobile: true")
    Call<JsonObject> checkGatewayFirmware(@Header("X-Home-User-Id") String currentHome,
                                           @Header("Authorization") String token,
                                           @Path("gateway_mac") String gateway_mac);

    /**
     * The target version travels as the version query parameter on an otherwise bodiless POST;
     * Retrofit leaves the parameter out entirely when version is null.
     */
    @Headers("mobile: true")
    @POST("home_mobile/gateway_ttlock/{gateway_mac}/set_upgrade_mode")
    Call<JsonObject> updateGatewayFirmware(@Header("X-Home-User-Id") String currentHome,
                                            @Header("Authorization") String token,
                                            @Path("gateway_mac") String gateway_mac,
                                            @Query("version") String version);

    /**
     * A bodiless POST that sends current_version under the same version query key that
     * updateGatewayFirmware uses for its argument.
     */
    @Headers("mobile: true")
    @POST("home_mobile/gateway_ttlock/{gateway_mac}/get_upgrade_mode_parameters")
    Call<JsonObject> getGatewayFirmwareUpdateParameters(@Header("X-Home-User-Id") String currentHome,
                                                         @Header("Authorization") String token,
                                                         @Path("gateway_mac") String gateway_mac,
                                                         @Query(value = "version") String current_version);


    //endregion

    //TTLOCK


    // region TTLock Smartlocks

    @DELETE("mobiles/smartlock_ttlock/{smartlock_mac}")
    @Headers("mobile: true")
    Call<JsonObject> deleteTtLockSmartlockBraletia(@Header("X-User-Id") String userId,
                                                   @Header("Authorization") String token,
                                                   @Path("smartlock_mac") String smartlock_mac);


    /**
     * Home-scoped smartlock delete, keyed by the lock MAC in the path.
     */
    @DELETE("home_mobile/smartlock_ttlock/{smartlock_mac}")
    @Headers("mobile: true")
    Call<JsonObject> deleteTtLockSmartlock(@Header("X-Home-User-Id") String currentHome,
                                            @Header("Authorization") String token,
                                            @Path("smartlock_mac") String smartlock_mac);


    /**
     * User-scoped registration; the configured converter serializes the
     * InitTtlockSmartlockJsonObject into the request body.
     */
    @Headers("mobile: true")
    @POST("mobiles/smartlock_ttlock")
    Call<JsonObject> initTtLockSmartlockBraletia(@Header("X-User-Id") String userId,
                                                 @Header("Authorization") String token,
                                                 @Body InitTtlockSmartlockJsonObject smartlock);


    /**
     * Home-scoped registration; its path ends in /create, unlike the user-scoped variant, which
     * POSTs straight to mobiles/smartlock_ttlock.
     */
    @Headers("mobile: true")
    @POST("home_mobile/smartlock_ttlock/create")
    Call<JsonObject> initTtLockSmartlock(@Header("X-Home-User-Id") String currentHome,
                                          @Header("Authorization") String token,
                                          @Body InitTtlockSmartlockJsonObject smartlock);


    /**
     * POSTs to the lock's own path with an UpdateTtlockSmartlockJsonObject body, the same body
     * type that updateSmartlock and updateSmartlockAutoLocking send.
     */
    @Headers("mobile: true")
    @POST("mobiles/smartlock_ttlock/{smartlock_mac}")
    Call<JsonObject> updateSmartlockBraletia(@Header("X-User-Id") String userId,
                                             @Header("Authorization") String token,
                                             @Path("smartlock_mac") String smartlock_mac,
                                             @Body UpdateTtlockSmartlockJsonObject smartlock);

    /**
     * Home-scoped counterpart of updateSmartlockBraletia, with the same path shape under
     * home_mobile/.
     */
    @Headers("mobile: true")
    @POST("home_mobile/smartlock_ttlock/{smartlock_mac}")
    Call<JsonObject> updateSmartlock(@Header("X-Home-User-Id") String currentHome,
                                      @Header("Authorization") String token,
                                      @Path("smartlock_mac") String smartlock_mac,
                                      @Body UpdateTtlockSmartlockJsonObject smartlock);


    /**
     * Unlike checkGatewayFirmware, which uses GET, the smartlock firmware check is a POST with no
     * body.
     */
    @Headers("mobile: true")
    @POST("home_mobile/smartlock_ttlock/{smartlock_mac}/upgrade_check")
    Call<JsonObject> checkSmartlockFirmware(@Header("X-Home-User-Id") String currentHome,
                                             @Header("Authorization") String token,
                                             @Path("smartlock_mac") String smartlock_mac);


    /**
     * The version goes only in the version query parameter; no body is sent.
     */
    @Headers("mobile: true")
    @POST("home_mobile/smartlock_ttlock/{smartlock_mac}/set_firmware_version")
    Call<JsonObject> updateSmartlockFirmwareVersion(@Header("X-Home-User-Id") String currentHome,
                                                     @Header("Authorization") String token,
                                                     @Path("smartlock_mac") String smartlock_mac,
                                                     @Query(value = "version") String version);


    /**
     * Same request shape as the gateway variant: a bodiless POST with current_version in the
     * version query parameter.
     */
    @Headers("mobile: true")
    @POST("home_mobile/smartlock_ttlock/{smartlock_mac}/get_upgrade_mode_parameters")
    Call<JsonObject> getSmartlockFirmwareUpdateParameters(@Header("X-Home-User-Id") String currentHome,
                                                           @Header("Authorization") String token,
                                                           @Path("smartlock_mac") String smartlock_mac,
                                                           @Query(value = "version") String current_version);


    /**
     * Reuses UpdateTtlockSmartlockJsonObject as the body, so whatever auto-lock value it carries
     * is sent inside that object rather than in the URL.
     */
    @Headers("mobile: true")
    @POST("home_mobile/smartlock_ttlock/{smartlock_mac}/set_auto_lock_time")
    Call<JsonObject> updateSmartlockAutoLocking(@Header("X-Home-User-Id") String currentHome,
                                                 @Header("Authorization") String token,
                                                 @Path("smartlock_mac") String smartlock_mac,
                                                 @Body UpdateTtlockSmartlockJsonObject smartlock);


    /**
     * A bodiless POST in which the MAC path segment is the only request data beyond the headers.
     */
    @Headers("mobile: true")
    @POST("home_mobile/smartlock_ttlock/{smartlock_mac}/close_remote")
    Call<JsonObject> closeRemoteLock(@Header("X-Home-User-Id") String currentHome,
                                      @Header("Authorization") String token,
                                      @Path("smartlock_mac") String smartlock_mac);


    /**
     * No date is passed in the request; only the headers and the lock MAC are sent.
     */
    @Headers("mobile: true")
    @POST("home_mobile/smartlock_ttlock/{smartlock_mac}/set_lock_date")
    Call<JsonObject> updateSmartlockTime(@Header("X-Home-User-Id") String currentHome,
                                          @Header("Authorization") String token,
                                          @Path("smartlock_mac") String smartlock_mac);


    /**
     * A GET whose only inputs are the headers and the MAC path segment.
     */
    @GET("home_mobile/smartlock_ttlock/{smartlock_mac}/get_battery")
    @Headers("mobile: true")
    Call<JsonObject> getSmartlockBattery(@Header("X-Home-User-Id") String currentHome,
                                          @Header("Authorization") String token,
                                          @Path("smartlock_mac") String smartlock_mac);

    /**
     * battery is a primitive int, so the query parameter is always present; a value of 80, for
     * example, becomes battery=80 on the URL.
     */
    @Headers("mobile: true")
    @POST("home_mobile/smartlock_ttlock/{smartlock_mac}/set_battery")
    Call<JsonObject> setSmartlockBattery(@Header("X-Home-User-Id") String currentHome,
                                          @Header("Authorization") String token,
                                          @Path("smartlock_mac") String smartlock_mac,
                                          @Query(value = "battery") int battery);


    /**
     * Home-scoped online check, sent as a GET with no body.
     */
    @GET("home_mobile/smartlock_ttlock/{smartlock_mac}/is_online")
    @Headers("mobile: true")
    Call<JsonObject> isSmartlockOnline(@Header("X-Home-User-Id") String currentHome,
                                        @Header("Authorization") String token,
                                        @Path("smartlock_mac") String smartlock_mac);

    /**
     * User-scoped online check with the same path suffix as isSmartlockOnline, but under mobiles/
     * and sent with X-User-Id.
     */
    @GET("mobiles/smartlock_ttlock/{smartlock_mac}/is_online")
    @Headers("mobile: true")
    Call<JsonObject> isSmartlockOnlineBraletia(@Header("X-User-Id") String userId,
                                               @Header("Authorization") String token,
                                               @Path("smartlock_mac") String smartlock_mac);


    // endregion

    //region Credentials

    @GET("home_mobile/home_user/get_mobile_credentials")
    @Headers("mobile: true")
    Call<JsonObject> getSmartlockCredentials(@Header("X-Home-User-Id") String currentHome,
                                              @Header("Authorization") String token);

    /**
     * Unlike the home variant just above, which uses GET, this posts without a body to user/
     * rather than mobiles/, with only the two headers as input.
     */
    @Headers("mobile: true")
    @POST("user/get_ttlock_smartlock_credentials")
    Call<JsonObject> getSmartlockCredentialsBraletia(@Header("X-User-Id") String userId,
                                                     @Header("Authorization") String token);


    // endregion

    // region Config

    @Headers("mobile: true")
    @POST("home_mobile/smartlock_ttlock/{smartlock_mac}/set_passage_mode")
    Call<JsonObject> updateSmartlockPassageMode(@Header("X-Home-User-Id") String currentHome,
                                                 @Header("Authorization") String token,
                                                 @Path("smartlock_mac") String smartlock_mac,
                                                 @Body PassageModeConfigJsonObject passageModes);

    //endregion

    //region Authorizations


    @Headers("mobile: true")
    @POST("home_mobile/authorizations_ttlock/auth_send")
    Call<JsonObject> createAuthorization(@Header("X-Home-User-Id") String currentHome,
                                          @Header("Authorization") String token,
                                          @Body AuthorizationJsonObject auth);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments in the base URL that the other relative paths keep. The first argument is sent as
     * X-User-Id.
     */
    @Headers("mobile: true")
    @POST("/mobiles/smartlock_ttlock_auth_send")
    Call<JsonObject> createAuthorizationBraletia(@Header("X-User-Id") String currentHome,
                                                 @Header("Authorization") String token,
                                                 @Body AuthorizationJsonObject auth);


    /**
     * Editing uses PUT with the same AuthorizationJsonObject body type as creation and deletion.
     */
    @Headers("mobile: true")
    @PUT("home_mobile/authorizations_ttlock/auth_edit")
    Call<JsonObject> editAuthorization(@Header("X-Home-User-Id") String currentHome,
                                        @Header("Authorization") String token,
                                        @Body AuthorizationJsonObject auth);


    @HTTP(method = "DELETE", path = "home_mobile/authorizations_ttlock/auth_delete", hasBody = true)
    @Headers("mobile: true")
    Call<JsonObject> deleteAuthorization(@Header("X-Home-User-Id") String currentHome,
                                          @Header("Authorization") String token,
                                          @Body AuthorizationJsonObject auth);

    // endregion

    //region Histories

    @Headers("mobile: true")
    @POST("home_mobile/smartlock_ttlock/{smartlock_mac}/upload_records")
    Call<JsonObject> sendHistories(@Header("X-Home-User-Id") String currentHome,
                                    @Header("Authorization") String token,
                                    @Path("smartlock_mac") String smartlock_mac,
                                    @Body UpdateTtlockHistoriesJsonObject histories);

    // endregion
}
