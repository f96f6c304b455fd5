/*
 * Routes work for 28 model classes to their paired proxy classes in app.realm.proxy. The work
 * covers copying or updating an object into a realm (b), building column info (c), making detached
 * copies (d), listing expected object schemas (e), naming each class (i) and creating a proxy
 * around a row (j). Every dispatch method tests the class with equals against the same 28 classes
 * in the same order, and pairs each model class with the same proxy everywhere, for example
 * KeyValue with AreaGroupInviteProxy. A class outside the list ends in throw m_2.f(clazz). The
 * only shared state is the static MODEL_CLASSES set, which g returns as is.
 */
package io.realm;

import app.model.Album;
import app.model.Amount;
import app.model.Badge;
import app.model.Checkin;
import app.model.Comment;
import app.model.Counter;
import app.model.Counters;
import app.model.Endpoint;
import app.model.Event;
import app.model.Group;
import app.model.Invoice;
import app.model.KeyValue;
import app.model.Label;
import app.model.Order;
import app.model.Photo;
import app.model.Preference;
import app.model.Profile2;
import app.model.Profile3;
import app.model.Rating;
import app.model.Score;
import app.model.Session;
import app.model.Setting;
import app.model.Tag;
import app.model.Tally;
import app.model.Ticket;
import app.model.Track;
import app.model.Trip;
import app.model.Workspace;
import app.realm.proxy.AreaGroupInviteProxy;
import app.realm.proxy.AreaGroupRealmProxy;
import app.realm.proxy.AreaRealmProxy;
import app.realm.proxy.AvailableTimeRealmProxy;
import app.realm.proxy.CreatedInviteAreaGroupRealmProxy;
import app.realm.proxy.CreatedInviteAreaRealmProxy;
import app.realm.proxy.CreatedInviteRealmProxy;
import app.realm.proxy.DoorRealmProxy;
import app.realm.proxy.EventRealmProxy;
import app.realm.proxy.ExtendedPeriodRealmProxy;
import app.realm.proxy.IntegrationAreaRealmProxy;
import app.realm.proxy.InviteEventRealmProxy;
import app.realm.proxy.InviteLabelProxy;
import app.realm.proxy.InviteRealmProxy;
import app.realm.proxy.InviteTypeRealmProxy;
import app.realm.proxy.MonthlyTimeRealmProxy;
import app.realm.proxy.PermissionRealmProxy;
import app.realm.proxy.PlaceRealmProxy;
import app.realm.proxy.PlacesConfigRealmProxy;
import app.realm.proxy.RealmAreaGroupIdProxy;
import app.realm.proxy.ReservationRealmProxy;
import app.realm.proxy.SmartlockBindKeyRealmProxy;
import app.realm.proxy.SmartlockRealmProxy;
import app.realm.proxy.TagRealmProxy;
import app.realm.proxy.TallyRealmProxy;
import app.realm.proxy.UserEmailRealmProxy;
import app.realm.proxy.UserRealmProxy;
import app.realm.proxy.WeeklyTimeRealmProxy;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.realm.proxy.b0_2;
import app.realm.proxy.v_2;

import m9.c;
import m9.l_2;
import m9.m_2;
import m9.n_2;

@RealmModule
public class DefaultRealmModuleMediator extends m_2 {

    /**
     * Holds the 28 model classes handled here, and g hands out this same instance on every call.
     * The field is public, so outside code can read it directly, but the unmodifiable wrapper
     * makes add or remove throw UnsupportedOperationException.
     */
    public static final Set<Class<? extends b0_2>> MODEL_CLASSES;
    static {
        // The 28 given to HashSet is only an initial capacity hint, not a limit; the set grows as
        // needed, so adding classes needs no change to this number.
        Set<Class<? extends b0_2>> modelClasses = new HashSet<Class<? extends b0_2>>(28);
        // HashSet keeps no order, so iterating the set that g returns does not follow this listing
        // order.
        modelClasses.add(app.model.KeyValue.class);
        modelClasses.add(app.model.Track.class);
        modelClasses.add(app.model.Comment.class);
        modelClasses.add(app.model.Photo.class);
        modelClasses.add(app.model.Profile2.class);
        modelClasses.add(app.model.Badge.class);
        modelClasses.add(app.model.Order.class);
        modelClasses.add(app.model.Session.class);
        modelClasses.add(app.model.Workspace.class);
        modelClasses.add(app.model.Score.class);
        modelClasses.add(app.model.Setting.class);
        modelClasses.add(app.model.Tag.class);
        modelClasses.add(app.model.Event.class);
        modelClasses.add(app.model.Rating.class);
        modelClasses.add(app.model.Invoice.class);
        modelClasses.add(app.model.Checkin.class);
        modelClasses.add(Counters.class);
        modelClasses.add(Tally.class);
        modelClasses.add(app.model.Trip.class);
        modelClasses.add(app.model.Profile3.class);
        modelClasses.add(Group.class);
        modelClasses.add(app.model.Amount.class);
        modelClasses.add(app.model.Ticket.class);
        modelClasses.add(app.model.Label.class);
        modelClasses.add(app.model.Endpoint.class);
        modelClasses.add(app.model.Preference.class);
        modelClasses.add(app.model.Album.class);
        modelClasses.add(app.model.Counter.class);
        // Only the unmodifiable view is stored, and the local modelClasses is unreachable once the
        // static block ends, so the membership fixed here cannot change at run time.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Copies obj into realm or updates it through the copyOrUpdate method of the proxy paired with
     * its model class. The realm, the update flag and the cache are passed through unchanged, and
     * the result is cast back through clazz so the caller gets E.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends b0_2> E b(v_2 realm, E obj, boolean update,
                                Map<b0_2, l_2> cache) {

        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof l_2) ? obj.getClass().getSuperclass() : obj.getClass());

        // Matching uses equals, not isAssignableFrom, so only an exact model class hits a branch.
        // Example: an l_2 instance whose class extends Track resolves through getSuperclass to
        // Track.class and goes to AreaGroupRealmProxy. A plain subclass of Track that is not an
        // l_2 keeps its own class, matches nothing and reaches the throw at the end.
        if (clazz.equals(KeyValue.class)) {
            return clazz.cast(AreaGroupInviteProxy.copyOrUpdate(realm, (KeyValue) obj, update, cache));
        } else if (clazz.equals(Track.class)) {
            return clazz.cast(AreaGroupRealmProxy.copyOrUpdate(realm, (Track) obj, update, cache));
        } else if (clazz.equals(Comment.class)) {
            return clazz.cast(AreaRealmProxy.copyOrUpdate(realm, (Comment) obj, update, cache));
        } else if (clazz.equals(Photo.class)) {
            return clazz.cast(AvailableTimeRealmProxy.copyOrUpdate(realm, (Photo) obj, update, cache));
        } else if (clazz.equals(Profile2.class)) {
            return clazz.cast(CreatedInviteAreaGroupRealmProxy.copyOrUpdate(realm, (Profile2) obj, update, cache));
        } else if (clazz.equals(Badge.class)) {
            return clazz.cast(CreatedInviteAreaRealmProxy.copyOrUpdate(realm, (Badge) obj, update, cache));
        } else if (clazz.equals(Order.class)) {
            return clazz.cast(CreatedInviteRealmProxy.copyOrUpdate(realm, (Order) obj, update, cache));
        } else if (clazz.equals(Session.class)) {
            return clazz.cast(DoorRealmProxy.copyOrUpdate(realm, (Session) obj, update, cache));
        } else if (clazz.equals(Workspace.class)) {
            return clazz.cast(EventRealmProxy.copyOrUpdate(realm, (Workspace) obj, update, cache));
        } else if (clazz.equals(Score.class)) {
            return clazz.cast(ExtendedPeriodRealmProxy.copyOrUpdate(realm, (Score) obj, update, cache));
        } else if (clazz.equals(Setting.class)) {
            return clazz.cast(IntegrationAreaRealmProxy.copyOrUpdate(realm, (Setting) obj, update, cache));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(TagRealmProxy.copyOrUpdate(realm, (Tag) obj, update, cache));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(InviteEventRealmProxy.copyOrUpdate(realm, (Event) obj, update, cache));
        } else if (clazz.equals(Rating.class)) {
            return clazz.cast(InviteLabelProxy.copyOrUpdate(realm, (Rating) obj, update, cache));
        } else if (clazz.equals(Invoice.class)) {
            return clazz.cast(InviteRealmProxy.copyOrUpdate(realm, (Invoice) obj, update, cache));
        } else if (clazz.equals(Checkin.class)) {
            return clazz.cast(InviteTypeRealmProxy.copyOrUpdate(realm, (Checkin) obj, update, cache));
        } else if (clazz.equals(Counters.class)) {
            return clazz.cast(MonthlyTimeRealmProxy.copyOrUpdate(realm, (Counters) obj, update, cache));
        } else if (clazz.equals(Tally.class)) {
            return clazz.cast(TallyRealmProxy.copyOrUpdate(realm, (Tally) obj, update, cache));
        } else if (clazz.equals(Trip.class)) {
            return clazz.cast(PermissionRealmProxy.copyOrUpdate(realm, (Trip) obj, update, cache));
        } else if (clazz.equals(Profile3.class)) {
            return clazz.cast(PlaceRealmProxy.copyOrUpdate(realm, (Profile3) obj, update, cache));
        } else if (clazz.equals(Group.class)) {
            return clazz.cast(PlacesConfigRealmProxy.copyOrUpdate(realm, (Group) obj, update, cache));
        } else if (clazz.equals(Amount.class)) {
            return clazz.cast(RealmAreaGroupIdProxy.copyOrUpdate(realm, (Amount) obj, update, cache));
        } else if (clazz.equals(Ticket.class)) {
            return clazz.cast(ReservationRealmProxy.copyOrUpdate(realm, (Ticket) obj, update, cache));
        } else if (clazz.equals(Label.class)) {
            return clazz.cast(SmartlockBindKeyRealmProxy.copyOrUpdate(realm, (Label) obj, update, cache));
        } else if (clazz.equals(Endpoint.class)) {
            return clazz.cast(SmartlockRealmProxy.copyOrUpdate(realm, (Endpoint) obj, update, cache));
        } else if (clazz.equals(Preference.class)) {
            return clazz.cast(UserEmailRealmProxy.copyOrUpdate(realm, (Preference) obj, update, cache));
        } else if (clazz.equals(Album.class)) {
            return clazz.cast(UserRealmProxy.copyOrUpdate(realm, (Album) obj, update, cache));
        } else if (clazz.equals(Counter.class)) {
            return clazz.cast(WeeklyTimeRealmProxy.copyOrUpdate(realm, (Counter) obj, update, cache));
        } else {
            // The value m_2.f builds from clazz is what gets thrown, so the caller sees whatever
            // Throwable type m_2.f produces.
            throw m_2.f(clazz);
        }
    }

    /**
     * Returns the c built by the createColumnInfo of the proxy paired with clazz, reading from
     * schemaInfo; the result is whatever that proxy returns.
     */
    @Override
    public c c(Class<? extends b0_2> clazz, OsSchemaInfo schemaInfo) {
        // Runs before the equals chain on every call, so anything m_2.a rejects never reaches the
        // branches below.
        m_2.a(clazz);

        // Unlike b and d, clazz is used as given, with no getSuperclass step, so the caller must
        // pass the model class itself. Passing a proxy class such as AreaGroupInviteProxy.class
        // matches no branch and ends in the throw.
        if (clazz.equals(KeyValue.class)) {
            return AreaGroupInviteProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Track.class)) {
            return AreaGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Comment.class)) {
            return AreaRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Photo.class)) {
            return AvailableTimeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Profile2.class)) {
            return CreatedInviteAreaGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Badge.class)) {
            return CreatedInviteAreaRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Order.class)) {
            return CreatedInviteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Session.class)) {
            return DoorRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Workspace.class)) {
            return EventRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Score.class)) {
            return ExtendedPeriodRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Setting.class)) {
            return IntegrationAreaRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Tag.class)) {
            return TagRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Event.class)) {
            return InviteEventRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Rating.class)) {
            return InviteLabelProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Invoice.class)) {
            return InviteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Checkin.class)) {
            return InviteTypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Counters.class)) {
            return MonthlyTimeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Tally.class)) {
            return TallyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Trip.class)) {
            return PermissionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Profile3.class)) {
            return PlaceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Group.class)) {
            return PlacesConfigRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Amount.class)) {
            return RealmAreaGroupIdProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Ticket.class)) {
            return ReservationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Label.class)) {
            return SmartlockBindKeyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Endpoint.class)) {
            return SmartlockRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Preference.class)) {
            return UserEmailRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Album.class)) {
            return UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Counter.class)) {
            return WeeklyTimeRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Same failure path as in b for any class not in the list.
            throw m_2.f(clazz);
        }
    }

    /**
     * Builds a detached copy of realmObject through the createDetachedCopy of the matching proxy.
     * It passes 0 as the starting depth together with the caller's maxDepth, and hands that call
     * the caller's cache map.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends b0_2> E d(E realmObject, int maxDepth,
                                Map<b0_2, l_2.a<b0_2>> cache) {
        // realmObject is expected to be a proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The superclass is taken unconditionally, so a branch is hit only when the runtime class
        // directly extends one of the 28 model classes. Example: an object whose class extends
        // Event gives Event.class and goes to InviteEventRealmProxy. An Event instance itself
        // yields Event's own superclass and falls through to the throw unless that superclass is
        // in the list.
        if (clazz.equals(KeyValue.class)) {
            // The cast to KeyValue cannot fail here, because reaching this branch means the
            // runtime class directly extends KeyValue.
            return clazz.cast(AreaGroupInviteProxy.createDetachedCopy((KeyValue) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Track.class)) {
            return clazz.cast(AreaGroupRealmProxy.createDetachedCopy((Track) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Comment.class)) {
            return clazz.cast(AreaRealmProxy.createDetachedCopy((Comment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Photo.class)) {
            return clazz.cast(AvailableTimeRealmProxy.createDetachedCopy((Photo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Profile2.class)) {
            return clazz.cast(CreatedInviteAreaGroupRealmProxy.createDetachedCopy((Profile2) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Badge.class)) {
            return clazz.cast(CreatedInviteAreaRealmProxy.createDetachedCopy((Badge) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Order.class)) {
            return clazz.cast(CreatedInviteRealmProxy.createDetachedCopy((Order) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Session.class)) {
            return clazz.cast(DoorRealmProxy.createDetachedCopy((Session) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Workspace.class)) {
            return clazz.cast(EventRealmProxy.createDetachedCopy((Workspace) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Score.class)) {
            return clazz.cast(ExtendedPeriodRealmProxy.createDetachedCopy((Score) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Setting.class)) {
            return clazz.cast(IntegrationAreaRealmProxy.createDetachedCopy((Setting) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(TagRealmProxy.createDetachedCopy((Tag) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(InviteEventRealmProxy.createDetachedCopy((Event) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Rating.class)) {
            return clazz.cast(InviteLabelProxy.createDetachedCopy((Rating) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Invoice.class)) {
            return clazz.cast(InviteRealmProxy.createDetachedCopy((Invoice) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Checkin.class)) {
            return clazz.cast(InviteTypeRealmProxy.createDetachedCopy((Checkin) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Counters.class)) {
            return clazz.cast(MonthlyTimeRealmProxy.createDetachedCopy((Counters) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Tally.class)) {
            return clazz.cast(TallyRealmProxy.createDetachedCopy((Tally) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Trip.class)) {
            return clazz.cast(PermissionRealmProxy.createDetachedCopy((Trip) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Profile3.class)) {
            return clazz.cast(PlaceRealmProxy.createDetachedCopy((Profile3) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Group.class)) {
            return clazz.cast(PlacesConfigRealmProxy.createDetachedCopy((Group) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Amount.class)) {
            return clazz.cast(RealmAreaGroupIdProxy.createDetachedCopy((Amount) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Ticket.class)) {
            return clazz.cast(ReservationRealmProxy.createDetachedCopy((Ticket) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Label.class)) {
            return clazz.cast(SmartlockBindKeyRealmProxy.createDetachedCopy((Label) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Endpoint.class)) {
            return clazz.cast(SmartlockRealmProxy.createDetachedCopy((Endpoint) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Preference.class)) {
            return clazz.cast(UserEmailRealmProxy.createDetachedCopy((Preference) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Album.class)) {
            return clazz.cast(UserRealmProxy.createDetachedCopy((Album) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Counter.class)) {
            return clazz.cast(WeeklyTimeRealmProxy.createDetachedCopy((Counter) realmObject, 0, maxDepth, cache));
        } else {
            throw m_2.f(clazz);
        }
    }

    /**
     * Builds a new HashMap on each call, pairing every model class with the static
     * expectedObjectSchemaInfo of its proxy. Callers can change the returned map without affecting
     * later calls, but the OsObjectSchemaInfo values are the proxies' static objects and are
     * shared.
     */
    @Override
    public Map<Class<? extends b0_2>, OsObjectSchemaInfo> e() {
        // Each of the 28 keys below is put once, so no put replaces another and the map ends with
        // exactly 28 entries.
        Map<Class<? extends b0_2>, OsObjectSchemaInfo> map = new HashMap<Class<? extends b0_2>, OsObjectSchemaInfo>(28);
        map.put(KeyValue.class, AreaGroupInviteProxy.expectedObjectSchemaInfo);
        map.put(Track.class, AreaGroupRealmProxy.expectedObjectSchemaInfo);
        map.put(Comment.class, AreaRealmProxy.expectedObjectSchemaInfo);
        map.put(Photo.class, AvailableTimeRealmProxy.expectedObjectSchemaInfo);
        map.put(Profile2.class, CreatedInviteAreaGroupRealmProxy.expectedObjectSchemaInfo);
        map.put(Badge.class, CreatedInviteAreaRealmProxy.expectedObjectSchemaInfo);
        map.put(Order.class, CreatedInviteRealmProxy.expectedObjectSchemaInfo);
        map.put(Session.class, DoorRealmProxy.expectedObjectSchemaInfo);
        map.put(Workspace.class, EventRealmProxy.expectedObjectSchemaInfo);
        map.put(Score.class, ExtendedPeriodRealmProxy.expectedObjectSchemaInfo);
        map.put(Setting.class, IntegrationAreaRealmProxy.expectedObjectSchemaInfo);
        map.put(Tag.class, TagRealmProxy.expectedObjectSchemaInfo);
        map.put(Event.class, InviteEventRealmProxy.expectedObjectSchemaInfo);
        map.put(Rating.class, InviteLabelProxy.expectedObjectSchemaInfo);
        map.put(Invoice.class, InviteRealmProxy.expectedObjectSchemaInfo);
        map.put(Checkin.class, InviteTypeRealmProxy.expectedObjectSchemaInfo);
        map.put(Counters.class, MonthlyTimeRealmProxy.expectedObjectSchemaInfo);
        map.put(Tally.class, TallyRealmProxy.expectedObjectSchemaInfo);
        map.put(Trip.class, PermissionRealmProxy.expectedObjectSchemaInfo);
        map.put(Profile3.class, PlaceRealmProxy.expectedObjectSchemaInfo);
        map.put(Group.class, PlacesConfigRealmProxy.expectedObjectSchemaInfo);
        map.put(Amount.class, RealmAreaGroupIdProxy.expectedObjectSchemaInfo);
        map.put(Ticket.class, ReservationRealmProxy.expectedObjectSchemaInfo);
        map.put(Label.class, SmartlockBindKeyRealmProxy.expectedObjectSchemaInfo);
        map.put(Endpoint.class, SmartlockRealmProxy.expectedObjectSchemaInfo);
        map.put(Preference.class, UserEmailRealmProxy.expectedObjectSchemaInfo);
        map.put(Album.class, UserRealmProxy.expectedObjectSchemaInfo);
        map.put(Counter.class, WeeklyTimeRealmProxy.expectedObjectSchemaInfo);
        return map;
    }

    /**
     * Returns MODEL_CLASSES itself rather than a copy; because the set is unmodifiable, every
     * caller sees the same 28 classes.
     */
    @Override
    public Set<Class<? extends b0_2>> g() {
        return MODEL_CLASSES;
    }

    /**
     * Maps each model class to a fixed name string that does not follow the Java class name. For
     * example, Tag gives InviteDataRealm, Tally gives OneDayRealm and Amount gives
     * RealmAreaGroupId. Renaming a Java model class leaves its returned name unchanged, while
     * editing a string here changes the name reported for that class.
     */
    @Override
    public String i(Class<? extends b0_2> clazz) {
        // As in c, clazz is used as given, so passing a proxy class instead of a model class
        // reaches the final throw.
        m_2.a(clazz);

        // The 28 strings are all distinct. A new class needs a string of its own, since two
        // classes returning one string could no longer be told apart by it.
        if (clazz.equals(KeyValue.class)) {
            return "AreaGroupInviteRealm";
        } else if (clazz.equals(Track.class)) {
            return "AreaGroupRealm";
        } else if (clazz.equals(Comment.class)) {
            return "AreaRealm";
        } else if (clazz.equals(Photo.class)) {
            return "AvailableTimeRealm";
        } else if (clazz.equals(Profile2.class)) {
            return "CreatedInviteAreaGroupRealm";
        } else if (clazz.equals(Badge.class)) {
            return "CreatedInviteAreaRealm";
        } else if (clazz.equals(Order.class)) {
            return "CreatedInviteRealm";
        } else if (clazz.equals(Session.class)) {
            return "DoorRealm";
        } else if (clazz.equals(Workspace.class)) {
            return "EventRealm";
        } else if (clazz.equals(Score.class)) {
            return "ExtendedPeriodRealm";
        } else if (clazz.equals(Setting.class)) {
            return "IntegrationAreaRealm";
        } else if (clazz.equals(Tag.class)) {
            return "InviteDataRealm";
        } else if (clazz.equals(Event.class)) {
            return "InviteEventRealm";
        } else if (clazz.equals(Rating.class)) {
            return "InviteLabelRealm";
        } else if (clazz.equals(Invoice.class)) {
            return "InviteRealm";
        } else if (clazz.equals(Checkin.class)) {
            return "InviteTypeRealm";
        } else if (clazz.equals(Counters.class)) {
            return "MonthlyTimeRealm";
        } else if (clazz.equals(Tally.class)) {
            return "OneDayRealm";
        } else if (clazz.equals(Trip.class)) {
            return "PermissionRealm";
        } else if (clazz.equals(Profile3.class)) {
            return "PlaceRealm";
        } else if (clazz.equals(Group.class)) {
            return "PlacesConfigRealm";
        } else if (clazz.equals(Amount.class)) {
            return "RealmAreaGroupId";
        } else if (clazz.equals(Ticket.class)) {
            return "ReservationRealm";
        } else if (clazz.equals(Label.class)) {
            return "SmartlockBindKeyRealm";
        } else if (clazz.equals(Endpoint.class)) {
            return "SmartlockRealm";
        } else if (clazz.equals(Preference.class)) {
            return "UserEmailRealm";
        } else if (clazz.equals(Album.class)) {
            return "UserRealm";
        } else if (clazz.equals(Counter.class)) {
            return "WeeklyTimeRealm";
        } else {
            // Same failure path as in b and c for any class not in the list.
            throw m_2.f(clazz);
        }
    }

    /**
     * Creates a proxy for clazz while objectContext, taken from l9.a.L, holds baseRealm, row,
     * columnInfo, acceptDefaultValue and excludeFields. The proxy constructors take no arguments,
     * and this method stores those inputs nowhere but in objectContext.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends b0_2> E j(Class<E> clazz, Object baseRealm, n_2 row,
            c columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // L.get() is read once and cast to l9.a.b, so objectContext.b before construction and
        // objectContext.a in the finally block act on the same object.
        final l9.a.b objectContext = (l9.a.b) l9.a.L.get();
        try {
            // baseRealm is cast to l9.a here. A value of another type throws ClassCastException
            // inside the try, so objectContext.a still runs even though objectContext.b was never
            // reached.
            objectContext.b((l9.a) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Checked only after objectContext.b has run, so if m_2.a throws, the context has
            // already received the inputs and still gets objectContext.a from the finally block.
            m_2.a(clazz);

            // Each branch calls the proxy's no-argument constructor and casts through clazz. For
            // example, KeyValue.class yields a new AreaGroupInviteProxy, and the cast succeeds
            // only if that proxy is a KeyValue.
            if (clazz.equals(KeyValue.class)) {
                return clazz.cast(new AreaGroupInviteProxy());
            } else if (clazz.equals(Track.class)) {
                return clazz.cast(new AreaGroupRealmProxy());
            } else if (clazz.equals(Comment.class)) {
                return clazz.cast(new AreaRealmProxy());
            } else if (clazz.equals(Photo.class)) {
                return clazz.cast(new AvailableTimeRealmProxy());
            } else if (clazz.equals(Profile2.class)) {
                return clazz.cast(new CreatedInviteAreaGroupRealmProxy());
            } else if (clazz.equals(Badge.class)) {
                return clazz.cast(new CreatedInviteAreaRealmProxy());
            } else if (clazz.equals(Order.class)) {
                return clazz.cast(new CreatedInviteRealmProxy());
            } else if (clazz.equals(Session.class)) {
                return clazz.cast(new DoorRealmProxy());
            } else if (clazz.equals(Workspace.class)) {
                return clazz.cast(new EventRealmProxy());
            } else if (clazz.equals(Score.class)) {
                return clazz.cast(new ExtendedPeriodRealmProxy());
            } else if (clazz.equals(Setting.class)) {
                return clazz.cast(new IntegrationAreaRealmProxy());
            } else if (clazz.equals(Tag.class)) {
                return clazz.cast(new TagRealmProxy());
            } else if (clazz.equals(Event.class)) {
                return clazz.cast(new InviteEventRealmProxy());
            } else if (clazz.equals(Rating.class)) {
                return clazz.cast(new InviteLabelProxy());
            } else if (clazz.equals(Invoice.class)) {
                return clazz.cast(new InviteRealmProxy());
            } else if (clazz.equals(Checkin.class)) {
                return clazz.cast(new InviteTypeRealmProxy());
            } else if (clazz.equals(Counters.class)) {
                return clazz.cast(new MonthlyTimeRealmProxy());
            } else if (clazz.equals(Tally.class)) {
                return clazz.cast(new TallyRealmProxy());
            } else if (clazz.equals(Trip.class)) {
                return clazz.cast(new PermissionRealmProxy());
            } else if (clazz.equals(Profile3.class)) {
                return clazz.cast(new PlaceRealmProxy());
            } else if (clazz.equals(Group.class)) {
                return clazz.cast(new PlacesConfigRealmProxy());
            } else if (clazz.equals(Amount.class)) {
                return clazz.cast(new RealmAreaGroupIdProxy());
            } else if (clazz.equals(Ticket.class)) {
                return clazz.cast(new ReservationRealmProxy());
            } else if (clazz.equals(Label.class)) {
                return clazz.cast(new SmartlockBindKeyRealmProxy());
            } else if (clazz.equals(Endpoint.class)) {
                return clazz.cast(new SmartlockRealmProxy());
            } else if (clazz.equals(Preference.class)) {
                return clazz.cast(new UserEmailRealmProxy());
            } else if (clazz.equals(Album.class)) {
                return clazz.cast(new UserRealmProxy());
            } else if (clazz.equals(Counter.class)) {
                return clazz.cast(new WeeklyTimeRealmProxy());
            } else {
                // This throw also passes through the finally block, so objectContext.a runs before
                // the exception leaves the method.
                throw m_2.f(clazz);
            }
        } finally {
            // Runs on every exit: after a branch returns, after the final throw, and after any
            // exception from the casts, m_2.a or a constructor.
            objectContext.a();
        }
    }

    /**
     * Answers true on every call, whatever the listed classes or the arguments of the other
     * methods.
     */
    @Override
    public boolean k() {
        return true;
    }
}
