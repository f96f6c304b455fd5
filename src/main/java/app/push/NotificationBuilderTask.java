/*
 * Each run loads the stored user, parses the JSON payload and branches on its numeric type: 0 and
 * 1 open ViewInviteActivity, the event case of 1 opens EditEventActivity, and 2 opens
 * BottomNavigationActivity. Every branch follows the same order: build the target Intent with
 * extras, wrap it in a one-shot immutable PendingIntent, pick the text, configure one
 * Notification.Builder per Android version, wrap it in BigTextStyle and post it. The only state
 * shared across runs is the static invite counter; the service, store and payload are fixed per
 * instance. Any other type, or type 1 with neither invite nor event, posts nothing.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import notifications.BuilderCompat;

import notifications.NotificationChannels;

import app.persistence.UserStore;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.ViewInviteActivity;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.accessManagement.entity.InviteJson;
import br.com.taldator.braletia.accessManagement.entity.InviteJsonFromNotification;
import br.com.taldator.braletia.accessManagement.entity.NotificationReceivedJson;
import br.com.taldator.braletia.eventManagement.boundary.EditEventActivity;
import br.com.taldator.braletia.eventManagement.entity.EventJson;
import br.com.taldator.braletia.eventManagement.entity.EventJsonFromNotification;
import br.com.taldator.braletia.gcmManagement.MyFirebaseService;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import com.google.gson.Gson;
import app.persistence.DayOfMonthListType;
import app.persistence.ExtendedDateListType;
import app.persistence.WeekDayListType;

/**
 * Turns one push payload into a system notification. It does nothing unless a user is stored, and
 * the JSON type field picks the screen a tap opens and the text.
 */
public final class NotificationBuilderTask implements Runnable {

    /**
     * Serves as the Context for resources, system services, intents and PendingIntents in every
     * branch.
     */
    public final MyFirebaseService service;
    /**
     * Read once per run; a null user means no notification is built.
     */
    public final UserStore session;
    /**
     * Raw JSON text, parsed with Gson into NotificationReceivedJson at the start of run.
     */
    public final String payload;

    /**
     * The cast keeps only the low 32 bits of the clock, so the seed can be negative.
     * incrementAndGet wraps from Integer.MAX_VALUE to Integer.MIN_VALUE instead of throwing. Being
     * static and atomic, the counter is shared by every task and gives distinct values even when
     * tasks run on different threads.
     */
    private static final AtomicInteger NEXT_INVITE_ID = new AtomicInteger((int) System.currentTimeMillis());

    /**
     * Only stores the references; no parsing or posting happens until run is called.
     */
    public NotificationBuilderTask(MyFirebaseService service, UserStore session, String payload) {
        this.service = service;
        this.session = session;
        this.payload = payload;
    }

    @Override
    public final void run() {

        UserJson user = session.loadUser();

        // String.valueOf never returns null, so userId is null exactly when user is null and the
        // check below acts as a logged-in test.
        String userId = (user == null) ? null : String.valueOf(user.getId());

        if (userId != null) {
            Gson gson = new Gson();

            // The result is dereferenced straight away, so the payload is expected to be a JSON
            // object carrying at least the type field.
            NotificationReceivedJson notificationReceivedJson = (NotificationReceivedJson) gson.fromJson(payload, NotificationReceivedJson.class);
            // The Firebase service is a Context, which is all the Android calls below need.
            Context context = this.service;

            // Type 0: the user received an invite, and tapping opens ViewInviteActivity with a
            // copy of that invite.
            if (notificationReceivedJson.getType() == 0) { // INVITE TO USER

                // Copied into the NOTIFICATION_TYPE extra so the opened screen can tell type 0
                // from type 1.
                int notificationType = notificationReceivedJson.getType();

                int messageId = MyFirebaseService.jobId;

                Intent intent = new Intent(context, ViewInviteActivity.class);
                Bundle bundle = new Bundle();

                Log.e("---------", "RECEIVE INVITE NOTIFICATION");

                boolean isInviteFromNotification = true;

                InviteJsonFromNotification inviteJsonFromNotification = new InviteJsonFromNotification();

                InviteJson inviteFromReceivedNotification = notificationReceivedJson.getInvite();

                // Runs before the field copy, so whatever it changes on the invite object is what
                // gets copied into the extra.
                MyFirebaseService.parseInviteDates(inviteFromReceivedNotification);

                // Field-by-field copy from the parsed InviteJson into InviteJsonFromNotification,
                // the Serializable object put into the Bundle. A new field on the invite is not
                // carried to the screen unless a line is added here.
                inviteJsonFromNotification.setId(inviteFromReceivedNotification.getId());
                inviteJsonFromNotification.setName(inviteFromReceivedNotification.getName());
                inviteJsonFromNotification.setPhotoUrl(inviteFromReceivedNotification.getPhotoUrl());
                inviteJsonFromNotification.setPlaceId(inviteFromReceivedNotification.getPlaceId());
                inviteJsonFromNotification.setEmail(inviteFromReceivedNotification.getEmail());
                inviteJsonFromNotification.setLabelId(inviteFromReceivedNotification.getLabelId());
                inviteJsonFromNotification.setAreasGroupId(inviteFromReceivedNotification.getAreasGroupId());
                inviteJsonFromNotification.setAreasGroup(inviteFromReceivedNotification.getAreasGroup());
                inviteJsonFromNotification.setCard(inviteFromReceivedNotification.getCard());
                inviteJsonFromNotification.setObservation(inviteFromReceivedNotification.getObservation());
                inviteJsonFromNotification.setDateType(inviteFromReceivedNotification.getDateType());
                inviteJsonFromNotification.setResponsibleEmail(inviteFromReceivedNotification.getResponsibleEmail());
                inviteJsonFromNotification.setPending(inviteFromReceivedNotification.isPending());
                inviteJsonFromNotification.setToSendNotification(inviteFromReceivedNotification.isToSendNotification());
                inviteJsonFromNotification.setResponsibleName(inviteFromReceivedNotification.getResponsibleName());
                inviteJsonFromNotification.setValidityInfo(inviteFromReceivedNotification.getValidityInfo());

                // The four schedule fields (one day, extended, monthly, weekly) are all copied as
                // they are; the date type set above tells the screen which of them applies.
                inviteJsonFromNotification.setOneDayJson(inviteFromReceivedNotification.getOneDayJson());

                inviteJsonFromNotification.setExtendedDateJson(inviteFromReceivedNotification.getExtendedDateJson());

                inviteJsonFromNotification.setMonthlyJson(inviteFromReceivedNotification.getMonthlyJson());

                inviteJsonFromNotification.setWeeklyJson(inviteFromReceivedNotification.getWeeklyJson());

                // These three keys are the extras ViewInviteActivity receives from this branch;
                // type 1 adds PLACE_JSON_EXTRA as well.
                bundle.putSerializable("INVITE_FROM_NOTIFICATION_JSON_EXTRA", inviteJsonFromNotification);
                bundle.putBoolean("IS_FROM_NOTIFICATION", isInviteFromNotification);
                bundle.putInt("NOTIFICATION_TYPE", notificationType);
                intent.putExtras(bundle);

                Random gerador = new Random();

                // Taken from a counter and also serves as the notification id, so each invite
                // gets its own notification and its own pending intent.
                int pendingIntentId = NEXT_INVITE_ID.incrementAndGet();

                // If ViewInviteActivity is already in the task, the activities above it are closed
                // and the existing instance gets the intent, instead of another copy being
                // stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Android matches PendingIntents by intent and request code but not by extras, so
                // a distinct request code keeps one invite's extras from being reused for another.
                // FLAG_ONE_SHOT allows the intent to be sent once, and FLAG_IMMUTABLE stops the
                // extras being changed after creation.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, pendingIntentId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                String contentTitle = context.getResources().getString(R.string.message_title_received_invite);
                // Two formatted resources joined by a space: part1 takes the inviter's responsible
                // name and part2 the place name. For inviter A and place B the text is part1(A) +
                // " " + part2(B). This text only appears in the expanded big-text view.
                String message = context.getResources().getString(R.string.message_body_received_invite_part1, notificationReceivedJson.getInvite().getResponsibleName()) + " " + context.getResources().getString(R.string.message_body_received_invite_part2, notificationReceivedJson.getPlaceJson().getName());

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                Notification notification;

                // One builder is configured in either branch below and then wrapped by
                // BigTextStyle, so both branches share the style and posting steps that follow.
                Notification.Builder notificationBuilder = new Notification.Builder(context);

                // From Android 8.0 a notification needs a channel, so that branch registers one
                // and routes the builder through BuilderCompat.withChannel.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

                    Log.e("---------", "RECEIVE INVITE NOTIFICATION IS ANDROID 8.0");

                    // The channel is created and registered on every notification; registering an
                    // id that already exists does not reset the user's settings for that channel.
                    NotificationChannel notificationChannel = NotificationChannels.createDefault();

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    notificationManager.createNotificationChannel(notificationChannel);

                    // The collapsed view shows the app name as its title and the short invite
                    // title as its text. This branch does not call setSound, whereas the pre-8.0
                    // branch does.
                    BuilderCompat.withChannel(notificationBuilder.setContentTitle(context.getResources().getString(com.ttlock.bl.sdk.R.string.app_name))
                            .setContentText(contentTitle)
                            .setSmallIcon(R.drawable.app_icon_small)
                            .setColor(context.getResources().getColor(R.color.dodger_blue))
                            .setAutoCancel(true))
                            .setContentIntent(pendingIntent);

                }else{
                    // Same appearance as the 8.0 branch, plus the default notification sound set
                    // directly on the builder.
                    notificationBuilder.setContentTitle(context.getResources().getString(com.ttlock.bl.sdk.R.string.app_name))
                            .setContentText(contentTitle)
                            .setSmallIcon(R.drawable.app_icon_small)
                            .setColor(context.getResources().getColor(R.color.dodger_blue))
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);
                }

                // BigTextStyle keeps the builder's collapsed text and adds the longer message for
                // the expanded view; build produces the final Notification.
                notification = new Notification.BigTextStyle(notificationBuilder)
                        .bigText(message)
                        .build();

                // The notify id matches the PendingIntent request code, so the notification and
                // its tap action use the same value.
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Posting with the counter id means that separate notifications stack rather
                // than replace each other.
                notificationManager.notify(pendingIntentId, notification);

                Log.e("---------", "RECEIVE INVITE NOTIFICATION NOTIFIED");
            } else if (notificationReceivedJson.getType() == 1) {

                // Type 1 carries either an invite or an event; the invite is checked first, so a
                // payload holding both is shown as an invite.
                if (notificationReceivedJson.getInvite() != null) {
                    // Set to 1 here, which lets ViewInviteActivity tell this case apart from a
                    // received invite.
                    int notificationType = notificationReceivedJson.getType();

                    int messageId = MyFirebaseService.jobId;

                    Intent intent = new Intent(context, ViewInviteActivity.class);
                    Bundle bundle = new Bundle();

                    InviteJsonFromNotification inviteJsonFromNotification = new InviteJsonFromNotification();

                    InviteJson inviteFromReceivedNotification = notificationReceivedJson.getInvite();

                    // As in type 0, this is called before copying so the copied fields reflect its
                    // effect.
                    MyFirebaseService.parseInviteDates(inviteFromReceivedNotification);

                    // Same field copy as type 0; the two lists have to be changed together to keep
                    // both screens in step.
                    inviteJsonFromNotification.setId(inviteFromReceivedNotification.getId());
                    inviteJsonFromNotification.setName(inviteFromReceivedNotification.getName());
                    inviteJsonFromNotification.setPhotoUrl(inviteFromReceivedNotification.getPhotoUrl());
                    inviteJsonFromNotification.setPlaceId(inviteFromReceivedNotification.getPlaceId());
                    inviteJsonFromNotification.setEmail(inviteFromReceivedNotification.getEmail());
                    inviteJsonFromNotification.setLabelId(inviteFromReceivedNotification.getLabelId());
                    inviteJsonFromNotification.setAreasGroupId(inviteFromReceivedNotification.getAreasGroupId());
                    inviteJsonFromNotification.setAreasGroup(inviteFromReceivedNotification.getAreasGroup());
                    inviteJsonFromNotification.setCard(inviteFromReceivedNotification.getCard());
                    inviteJsonFromNotification.setObservation(inviteFromReceivedNotification.getObservation());
                    inviteJsonFromNotification.setDateType(inviteFromReceivedNotification.getDateType());
                    inviteJsonFromNotification.setResponsibleEmail(inviteFromReceivedNotification.getResponsibleEmail());
                    inviteJsonFromNotification.setPending(inviteFromReceivedNotification.isPending());
                    inviteJsonFromNotification.setToSendNotification(inviteFromReceivedNotification.isToSendNotification());
                    inviteJsonFromNotification.setResponsibleName(inviteFromReceivedNotification.getResponsibleName());
                    inviteJsonFromNotification.setValidityInfo(inviteFromReceivedNotification.getValidityInfo());
                    inviteJsonFromNotification.setOneDayJson(inviteFromReceivedNotification.getOneDayJson());
                    inviteJsonFromNotification.setExtendedDateJson(inviteFromReceivedNotification.getExtendedDateJson());
                    inviteJsonFromNotification.setMonthlyJson(inviteFromReceivedNotification.getMonthlyJson());
                    inviteJsonFromNotification.setWeeklyJson(inviteFromReceivedNotification.getWeeklyJson());

                    bundle.putSerializable("INVITE_FROM_NOTIFICATION_JSON_EXTRA", inviteJsonFromNotification);
                    // Unlike type 0, the place is passed as its own extra next to the invite.
                    bundle.putSerializable("PLACE_JSON_EXTRA", notificationReceivedJson.getPlaceJson());
                    // Stored as a Boolean object; Bundle.getBoolean reads it the same way as a
                    // value put with putBoolean.
                    bundle.putSerializable("IS_FROM_NOTIFICATION", Boolean.TRUE);
                    bundle.putInt("NOTIFICATION_TYPE", notificationType);

                    intent.putExtras(bundle);

                    Random gerador = new Random();

                    // nextInt(1000) returns 0 to 999, and this value is both the PendingIntent
                    // request code and the notify id. It is not drawn from the shared counter used
                    // by type 0.
                    int pendingIntentId = gerador.nextInt(1000);

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    PendingIntent pendingIntent = PendingIntent.getActivity(context, pendingIntentId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                    // The title text says that a user invited by the current user reached the
                    // place.
                    String contentTitle = context.getResources().getString(R.string.message_title_user_invited_accessed_place);
                    // part1 takes the invited person's name and part2 the place name; for invitee
                    // A at place B the expanded text is part1(A) + " " + part2(B).
                    String message = context.getResources().getString(R.string.message_body_user_invited_accessed_place_part1, notificationReceivedJson.getInvite().getName()) + " " + context.getResources().getString(R.string.message_body_user_invited_accessed_place_part2, notificationReceivedJson.getPlaceJson().getName());

                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    Notification notification;

                    Notification.Builder notificationBuilder = new Notification.Builder(context);

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

                        Log.e("---------", "RECEIVE INVITE NOTIFICATION IS ANDROID 8.0");

                        NotificationChannel notificationChannel = NotificationChannels.createDefault();

                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                        notificationManager.createNotificationChannel(notificationChannel);

                        // In this case the default sound is also set on the 8.0 path, after the
                        // withChannel call.
                        BuilderCompat.withChannel(notificationBuilder.setContentTitle(context.getResources().getString(com.ttlock.bl.sdk.R.string.app_name))
                                .setContentText(contentTitle)
                                .setSmallIcon(R.drawable.app_icon_small)
                                .setColor(context.getResources().getColor(R.color.dodger_blue))
                                .setAutoCancel(true))
                                .setSound(defaultSoundUri).setContentIntent(pendingIntent);

                    }else{
                        notificationBuilder.setContentTitle(context.getResources().getString(com.ttlock.bl.sdk.R.string.app_name))
                                .setContentText(contentTitle)
                                .setSmallIcon(R.drawable.app_icon_small)
                                .setColor(context.getResources().getColor(R.color.dodger_blue))
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri).setContentIntent(pendingIntent);
                    }

                    // Same BigTextStyle wrapping as type 0, using the message built above.
                    notification = new Notification.BigTextStyle(notificationBuilder)
                            .bigText(message)
                            .build();

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    notificationManager.notify(pendingIntentId, notification);

                } else if (notificationReceivedJson.getEvent() != null) {
                    int messageId = MyFirebaseService.jobId;

                    EventJsonFromNotification eventJsonFromNotification = new EventJsonFromNotification();

                    EventJson eventFromReceivedNotification = notificationReceivedJson.getEvent();

                    // Copies the event's scalar fields, area groups, integrations, permissions and
                    // place name into EventJsonFromNotification.
                    eventJsonFromNotification.setId(eventFromReceivedNotification.getId());
                    eventJsonFromNotification.setPlaceId(eventFromReceivedNotification.getPlaceId());
                    eventJsonFromNotification.setName(eventFromReceivedNotification.getName());
                    eventJsonFromNotification.setDescription(eventFromReceivedNotification.getDescription());
                    eventJsonFromNotification.setDateType(eventFromReceivedNotification.getDateType());

                    eventJsonFromNotification.setAreasGroups(eventFromReceivedNotification.getAreasGroups());

                    eventJsonFromNotification.setIntegrations(eventFromReceivedNotification.getIntegrations());
                    eventJsonFromNotification.setResponsibleEmail(eventFromReceivedNotification.getResponsibleEmail());
                    eventJsonFromNotification.setCanEdit((eventFromReceivedNotification.isCanEdit()));
                    eventJsonFromNotification.setCanSeeInvites(eventFromReceivedNotification.isCanSeeInvites());
                    eventJsonFromNotification.setValidityInfo(eventFromReceivedNotification.getValidityInfo());

                    eventJsonFromNotification.setPlaceName(eventFromReceivedNotification.getPlaceName());

                    // The date type decides how getTimes is turned into a typed list. Multiple
                    // days and extended period both become ExtendedDateJson lists, weekly becomes
                    // WeeDayInfoJson and monthly becomes DayOfMonthInfoJson. Any other code leaves
                    // all three list fields unset.
                    if (eventFromReceivedNotification.getDateType() == InviteDateType.MULTIPLEDAYS.getCode()) {
                        Gson jp = new Gson();

                        // Serializing getTimes back to JSON and reading it again with the type
                        // token turns an untyped value into elements of the right class. Casting
                        // the original value would keep whatever element type Gson first gave it.
                        ArrayList<ExtendedDateJson> extendedDateJson = (ArrayList<ExtendedDateJson>) jp.fromJson(jp.toJson(eventFromReceivedNotification.getTimes()), new ExtendedDateListType().getType());

                        eventJsonFromNotification.setExtendedDateJson(extendedDateJson);

                    } else if (eventFromReceivedNotification.getDateType() == InviteDateType.WEEKLY.getCode()) {
                        // The weekly case does the same round trip, with WeekDayListType from the
                        // persistence package.
                        Gson jp = new Gson();

                        ArrayList<WeeDayInfoJson> weDayInfoJson = (ArrayList<WeeDayInfoJson>) jp.fromJson(jp.toJson(eventFromReceivedNotification.getTimes()), new WeekDayListType().getType());

                        eventJsonFromNotification.setWeeklyJson(weDayInfoJson);

                    } else if (eventFromReceivedNotification.getDateType() == InviteDateType.MONTHLY.getCode()) {

                        // The monthly case does the same round trip, with DayOfMonthListType from
                        // the persistence package.
                        Gson jp = new Gson();

                        ArrayList<DayOfMonthInfoJson> dayOfMonthInfoJson = (ArrayList<DayOfMonthInfoJson>) jp.fromJson(jp.toJson(eventFromReceivedNotification.getTimes()), new DayOfMonthListType().getType());

                        eventJsonFromNotification.setMonthlyJson(dayOfMonthInfoJson);

                    } else if (eventFromReceivedNotification.getDateType() == InviteDateType.EXTENDED_PERIOD.getCode()) {
                        // The extended-period case fills the same field as the multiple-days case,
                        // so the screen has to tell them apart by dateType.
                        Gson jp = new Gson();

                        ArrayList<ExtendedDateJson> extendedDateJson = (ArrayList<ExtendedDateJson>) jp.fromJson(jp.toJson(eventFromReceivedNotification.getTimes()), new ExtendedDateListType().getType());

                        eventJsonFromNotification.setExtendedDateJson(extendedDateJson);
                    }

                    // The extras go straight onto the intent here, under a different key than the
                    // invite branches use.
                    Intent intent = new Intent(context, EditEventActivity.class);

                    intent.putExtra("EDIT_EVENT_FROM_NOTIFICATION_JSON_EXTRA", eventJsonFromNotification);
                    intent.putExtra("IS_FROM_NOTIFICATION", true);

                    Random generator = new Random();

                    // Random request code in 0 to 999, also used as the notify id below.
                    int pendingIntentId = generator.nextInt(1000);

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    PendingIntent pendingIntent = PendingIntent.getActivity(context, pendingIntentId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                    // Reuses the same title resource as the invite case of type 1.
                    String contentTitle = context.getResources().getString(R.string.message_title_user_invited_accessed_place);
                    // part1 is filled with getInviteEventName from the payload and part2 with the
                    // event name. For name A and event E the expanded text is part1(A) + " " +
                    // part2(E).
                    String message = context.getResources().getString(R.string.message_body_user_invited_accessed_place_part1, notificationReceivedJson.getInviteEventName()) + " " + context.getResources().getString(R.string.message_body_user_invited_accessed_event_part2, notificationReceivedJson.getEvent().getName());

                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    Notification notification;

                    Notification.Builder notificationBuilder = new Notification.Builder(context);

                    // Same split by version as the other branches; the 8.0 path here also sets the
                    // default sound.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

                        Log.e("---------", "RECEIVE INVITE NOTIFICATION IS ANDROID 8.0");

                        NotificationChannel notificationChannel = NotificationChannels.createDefault();

                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                        notificationManager.createNotificationChannel(notificationChannel);

                        BuilderCompat.withChannel(notificationBuilder.setContentTitle(context.getResources().getString(com.ttlock.bl.sdk.R.string.app_name))
                                .setContentText(contentTitle)
                                .setSmallIcon(R.drawable.app_icon_small)
                                .setColor(context.getResources().getColor(R.color.dodger_blue))
                                .setAutoCancel(true))
                                .setSound(defaultSoundUri).setContentIntent(pendingIntent);

                    }else{
                        notificationBuilder.setContentTitle(context.getResources().getString(com.ttlock.bl.sdk.R.string.app_name))
                                .setContentText(contentTitle)
                                .setSmallIcon(R.drawable.app_icon_small)
                                .setColor(context.getResources().getColor(R.color.dodger_blue))
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri).setContentIntent(pendingIntent);
                    }

                    notification = new Notification.BigTextStyle(notificationBuilder)
                            .bigText(message)
                            .build();

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    // Posted under the random id, matching its PendingIntent request code.
                    notificationManager.notify(pendingIntentId, notification);

                }
            }else if(notificationReceivedJson.getType() == 2){ //message for generic notification

                // No extras are added, so tapping simply opens BottomNavigationActivity.
                Intent generalIntent = new Intent(context, BottomNavigationActivity.class);

                Random generator = new Random();

                // Request code and notify id from 0 to 999, as in type 1.
                int pendingIntentId = generator.nextInt(1000);

                generalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                PendingIntent pendingIntent = PendingIntent.getActivity(context, pendingIntentId, generalIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                // Both strings come from the payload and are passed to the builder as received.
                String title = notificationReceivedJson.getTitle();
                String content = notificationReceivedJson.getContent();

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                Notification notification;

                Notification.Builder notificationBuilder = new Notification.Builder(context);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

                    Log.e("---------", "RECEIVE MESSAGE NOTIFICATION IS ANDROID 8.0");

                    NotificationChannel notificationChannel = NotificationChannels.createDefault();

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    notificationManager.createNotificationChannel(notificationChannel);

                    // The payload title becomes the collapsed text under the app name; as in type
                    // 0, this 8.0 path does not call setSound.
                    BuilderCompat.withChannel(notificationBuilder.setContentTitle(context.getResources().getString(com.ttlock.bl.sdk.R.string.app_name))
                            .setContentText(title)
                            .setSmallIcon(R.drawable.app_icon_small)
                            .setColor(context.getResources().getColor(R.color.dodger_blue))
                            .setAutoCancel(true))
                            .setContentIntent(pendingIntent);

                }else{
                    notificationBuilder.setContentTitle(context.getResources().getString(com.ttlock.bl.sdk.R.string.app_name))
                            .setContentText(title)
                            .setSmallIcon(R.drawable.app_icon_small)
                            .setColor(context.getResources().getColor(R.color.dodger_blue))
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);
                }

                // The payload content is shown only in the expanded big-text view.
                notification = new Notification.BigTextStyle(notificationBuilder)
                        .bigText(content)
                        .build();

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Posting uses the same random value as the PendingIntent request code.
                notificationManager.notify(pendingIntentId, notification);
            }
        }
    }
}
