/*
 * Handles clicks on the password-creation screen: action 0 opens the start-date picker, and any
 * other action validates the form and sends a time-limited password request. Validation stops at
 * the first failing rule and shows a toast. On success the form values, the lock description and
 * the stored user's credentials are gathered, the SDK is initialised, the entered dates and times
 * become Unix timestamps, and one of two server paths runs depending on the activity's password
 * type. Results and errors go to presenter-backed callbacks rather than being returned.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.scan.LockRecord;
import app.invite.PasswordErrorHandler;
import app.invite.SmartlockPasswordHelper;
import app.invite.TtlockPasswordListener;
import app.lock.callbacks.CreatePasswordServerCallback;
import app.lock.callbacks.PasscodeAuthorizer;
import app.lock.callbacks.AuthorizationResponseCallback;
import br.com.taldator.braletia.accessManagement.boundary.CreateTtlockSmartlockPasswordActivity;
import br.com.taldator.braletia.accessManagement.entity.TtlockSmartlockJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;
import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;
import br.com.taldator.braletia_android_sdk.BraletiaTimeConfig;
import br.com.taldator.braletia_android_sdk.jsonLibrary.AuthorizationJsonObject;
import br.com.taldator.braletia_android_sdk.jsonLibrary.TimeConfigJsonObject;
import br.com.taldator.braletia_android_sdk.braletiaServer.BraletiaServerInterface;

import java.util.Calendar;

public final class CreatePasswordSubmitListener implements View.OnClickListener {
    public final CreateTtlockSmartlockPasswordActivity passwordActivity;
    /**
     * 0 selects the start-date picker; every other value selects form submission.
     */
    public final int action;

    public CreatePasswordSubmitListener(CreateTtlockSmartlockPasswordActivity activity, int action) {
        this.action = action;
        this.passwordActivity = activity;
    }

    /** Turns a dd/MM/yyyy date into yyyyMMdd so that dates compare in calendar order. */
    private static String sortableDate(String date) {
        // Example: "05/03/2024" becomes "20240305". Input that does not split into exactly three
        // parts is returned unchanged. The result is compared as text, so calendar order holds
        // only when day and month have two digits; "5/3/2024" would give "202435".
        String[] parts = date.split("/");
        if (parts.length != 3) {
            return date;
        }
        return parts[2] + parts[1] + parts[0];
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                passwordActivity.showDatePicker(passwordActivity.startDateInput);
                break;
            }
            default: {
                // The six-digit length rule applies only when passwordType is 2; other types
                // accept any password text, even empty.
                if (passwordActivity.passwordType == 2 && passwordActivity.passwordInput.getText().toString().length() != 6) {
                    Toast.makeText(passwordActivity.activity, "Senha precisa ter 6 dígitos", Toast.LENGTH_SHORT).show();
                } else if (passwordActivity.startDateInput.getText().toString().equals("") || passwordActivity.endDateInput.getText().toString().equals("") || passwordActivity.startTimeInput.getText().toString().equals("") || passwordActivity.endTimeInput.getText().toString().equals("")) {
                    Toast.makeText(passwordActivity.activity, "É preciso preencher todos os campos de data e horário", Toast.LENGTH_SHORT).show();
                } else if (sortableDate(passwordActivity.startDateInput.getText().toString()).compareTo(sortableDate(passwordActivity.endDateInput.getText().toString())) > 0) {
                    Toast.makeText(passwordActivity.activity, "Data de início não pode ser inferior a data de fim", Toast.LENGTH_SHORT).show();
                } else if (passwordActivity.nameInput.getText().toString().length() == 0) {
                    Toast.makeText(passwordActivity.activity, "É preciso definir um nome para a senha", Toast.LENGTH_SHORT).show();
                } else {
                    // Every input is read once into locals before the request is built.
                    SmartlockPasswordHelper presenter = passwordActivity.presenter;
                    CreateTtlockSmartlockPasswordActivity activity = passwordActivity.activity;
                    TtlockSmartlockJson smartlock = passwordActivity.smartlock;
                    int passwordType = passwordActivity.passwordType;
                    String name = passwordActivity.nameInput.getText().toString();
                    String password = passwordActivity.passwordInput.getText().toString();
                    String startDate = passwordActivity.startDateInput.getText().toString();
                    String endDate = passwordActivity.endDateInput.getText().toString();
                    String startTime = passwordActivity.startTimeInput.getText().toString();
                    String endTime = passwordActivity.endTimeInput.getText().toString();
                    // The progress bar is shown before any SDK call; when it is null nothing is
                    // shown.
                    View loadingView = presenter.activity.progressBar;
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    UserJson user = presenter.placeRepo.loadUser();
                    BraletiaSdk sdk = BraletiaSdk.getInstance();
                    // The stored user's id and mobile token initialise the SDK on every submit,
                    // before the initialized flag is read below.
                    sdk.init(activity, String.valueOf(user.getId()), user.getMobileToken(), Boolean.FALSE);
                    // The lock record is filled from the smartlock JSON; serial holds the MAC
                    // address used later for the online check, and model holds the alias as text.
                    LockRecord device = new LockRecord();
                    device.address = smartlock.getName();
                    device.model = String.valueOf(smartlock.getAlias());
                    device.name = smartlock.getAdvertiseName();
                    device.serial = smartlock.getMacAddress();
                    device.type = smartlock.getLockData();
                    // dates come as dd/MM/yyyy, times as HH:mm
                    String[] startDateParts = startDate.split("/");
                    String[] endDateParts = endDate.split("/");
                    String[] startTimeParts = startTime.split(":");
                    String[] endTimeParts = endTime.split(":");
                    // Each calendar starts from the current moment, so any field not set below
                    // would keep today's value; seconds and milliseconds are zeroed so the time
                    // lands on a whole minute.
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(startDateParts[0]));
                    // Calendar months are zero-based, so "03" becomes 2, which is March.
                    startCalendar.set(Calendar.MONTH, Integer.parseInt(startDateParts[1]) - 1);
                    startCalendar.set(Calendar.YEAR, Integer.parseInt(startDateParts[2]));
                    // "18:45" gives hour 18, minute 45.
                    startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTimeParts[0]));
                    startCalendar.set(Calendar.MINUTE, Integer.parseInt(startTimeParts[1]));
                    startCalendar.set(Calendar.SECOND, 0);
                    startCalendar.set(Calendar.MILLISECOND, 0);
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(endDateParts[0]));
                    endCalendar.set(Calendar.MONTH, Integer.parseInt(endDateParts[1]) - 1);
                    endCalendar.set(Calendar.YEAR, Integer.parseInt(endDateParts[2]));
                    endCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTimeParts[0]));
                    endCalendar.set(Calendar.MINUTE, Integer.parseInt(endTimeParts[1]));
                    endCalendar.set(Calendar.SECOND, 0);
                    endCalendar.set(Calendar.MILLISECOND, 0);
                    Log.e("------", String.valueOf(startCalendar.getTimeInMillis()));
                    BraletiaTimeConfig timeConfig = new BraletiaTimeConfig();
                    timeConfig.authPeriodType = BraletiaTimeConfig.AuthPeriodType.PERIOD;
                    // Dividing milliseconds by 1000 gives seconds, e.g. 1700000000000 ms becomes
                    // 1700000000, which is then narrowed to int.
                    timeConfig.startUnixTimestamp = (int) (startCalendar.getTimeInMillis() / 1000L);
                    timeConfig.endUnixTimestamp = (int) (endCalendar.getTimeInMillis() / 1000L);
                    // Type 2 first asks the server whether the lock is online; every other type
                    // posts an authorization directly.
                    if (passwordType == 2) {
                        TtlockPasswordListener callback = new TtlockPasswordListener(presenter);
                        // If the flag is still false after init, the callback receives
                        // SDK_NOT_INIT with an empty message and no request is made.
                        if (BraletiaSdk.initialized) {
                            PasscodeAuthorizer serverManager = sdk.gatewayService;
                            // The online-check callback gets the gateway service, lock record,
                            // name, password and time config, so it holds everything the next step
                            // needs once the server answers.
                            AuthorizationResponseCallback onlineCallback = new AuthorizationResponseCallback(serverManager, device, name, password, timeConfig, callback);
                            boolean useStandardApi = serverManager.useStandardApi;
                            String mobileToken = serverManager.accessToken;
                            String userId = serverManager.clientId;
                            BraletiaServerInterface serverInterface = serverManager.server;
                            // The flag only selects between two endpoint variants; both take the
                            // same client id, access token and lock serial, and the call is queued
                            // with enqueue so its answer goes to the callback.
                            if (useStandardApi) {
                                serverInterface.isSmartlockOnline(userId, mobileToken, device.serial).enqueue(onlineCallback);
                            } else {
                                serverInterface.isSmartlockOnlineBraletia(userId, mobileToken, device.serial).enqueue(onlineCallback);
                            }
                        } else {
                            BraletiaError error = new BraletiaError();
                            error.errorCode = BraletiaError.ErrorCode.SDK_NOT_INIT;
                            error.message = "";
                            callback.onError(error);
                        }
                    } else {
                        PasswordErrorHandler callback = new PasswordErrorHandler(presenter);
                        if (BraletiaSdk.initialized) {
                            PasscodeAuthorizer serverManager = sdk.gatewayService;
                            AuthorizationJsonObject authorization = new AuthorizationJsonObject();
                            authorization.setSmartlockAlias(device.model);
                            // A newly created authorization is marked as not synced.
                            authorization.setSynced(false);
                            authorization.setName(name);
                            // Enum ordinals are sent, so reordering those enums would change the
                            // numbers the server receives.
                            authorization.setAuthType(HelperFunctions.authType.PASSWORD.ordinal());
                            authorization.setAuthPeriodType(timeConfig.authPeriodType.ordinal());
                            TimeConfigJsonObject timeConfigJson = new TimeConfigJsonObject();
                            // Only the period type and the two timestamps were set above;
                            // weekdays, hours and minutes keep BraletiaTimeConfig's defaults.
                            timeConfigJson.setWeekdays(timeConfig.weekdays);
                            timeConfigJson.setStartHour(timeConfig.startHour);
                            timeConfigJson.setEndHour(timeConfig.endHour);
                            timeConfigJson.setStartMinutes(timeConfig.startMinute);
                            timeConfigJson.setEndMinutes(timeConfig.endMinute);
                            timeConfigJson.setStartUnixTimestamp(timeConfig.startUnixTimestamp);
                            timeConfigJson.setEndUnixTimestamp(timeConfig.endUnixTimestamp);
                            authorization.setTime(timeConfigJson);
                            // The server callback wraps the same error handler that receives
                            // SDK_NOT_INIT in the branch below.
                            CreatePasswordServerCallback authorizationCallback = new CreatePasswordServerCallback(callback);
                            boolean useStandardApi = serverManager.useStandardApi;
                            String mobileToken = serverManager.accessToken;
                            String userId = serverManager.clientId;
                            BraletiaServerInterface serverInterface = serverManager.server;
                            // Same endpoint choice as the online check, here for creating the
                            // authorization.
                            if (useStandardApi) {
                                serverInterface.createAuthorization(userId, mobileToken, authorization).enqueue(authorizationCallback);
                            } else {
                                serverInterface.createAuthorizationBraletia(userId, mobileToken, authorization).enqueue(authorizationCallback);
                            }
                        } else {
                            BraletiaError error = new BraletiaError();
                            error.errorCode = BraletiaError.ErrorCode.SDK_NOT_INIT;
                            error.message = "";
                            callback.onPasswordError(error);
                        }
                    }
                }
                break;
            }
        }
    }
}
