/*
 * Adapts an OsList to one of three element types chosen by kind: 0 is Boolean, 1 is ObjectId, and
 * any other value is RealmAny. Boolean and ObjectId items are handed to OsList with a plain cast.
 * RealmAny items are first passed with the owning realm through io.realm.d_2.c, and the a() of the
 * result is what gets written. checkType reports mismatched types as IllegalArgumentException; the
 * write methods cast without checking.
 */
package app.realm;

import io.realm.RealmAny;
import io.realm.internal.OsList;
import io.realm.internal.core.NativeRealmAny;

import java.util.Locale;

import lists.ValueListBase;

import org.bson.types.ObjectId;

public final class ManagedValueList extends ValueListBase
{
    /**
     * Fixed at construction; kind 2, 7 or -1 all select the RealmAny branch.
     */
    public final int kind;

    public ManagedValueList(io.realm.a_2 realm, OsList osList, Class clazz, int i)
    {
        super(realm, osList, clazz);
        this.kind = i;
    }

    @Override
    public void addItem(Object item)
    {
        switch (kind)
        {
            case 0:
                ((OsList) osList).b((Boolean) item);
                break;
            case 1:
                ((OsList) osList).i((ObjectId) item);
                break;
            // The caller's RealmAny is never written as given. In add, set and insert alike, only
            // the value returned by io.realm.d_2.c for this realm reaches the list.
            default:
                final RealmAny any = (RealmAny) item;
                final RealmAny copied = io.realm.d_2.c((io.realm.a_2) baseRealm, any);
                ((OsList) osList).j(copied.a());
        }
    }

    @Override
    public void checkType(Object item)
    {
        boolean typeMismatch = false;
        String acceptableType;
        switch (kind)
        {
            // Null passes for every kind, so only a non-null value of another class is rejected.
            case 0:
                typeMismatch = (item != null && !(item instanceof Boolean));
                acceptableType = "java.lang.Boolean";
                break;
            case 1:
                typeMismatch = (item != null && !(item instanceof ObjectId));
                acceptableType = "org.bson.types.ObjectId";
                break;
            default:
                typeMismatch = (item != null && !(item instanceof RealmAny));
                acceptableType = "java.util.RealmAny";
                break;
        }
        if (typeMismatch)
        {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", acceptableType, item.getClass().getName()));
        }
    }

    @Override
    public Object getItem(int index)
    {
        switch (kind)
        {
            case 0:
                return (Boolean) ((OsList) osList).r(index);
            case 1:
                return (ObjectId) ((OsList) osList).r(index);
            // An absent entry is replaced by an empty NativeRealmAny. This branch therefore always
            // returns a RealmAny object and never null, unlike the Boolean and ObjectId branches.
            default:
                final NativeRealmAny raw = (NativeRealmAny) ((OsList) osList).r(index);

                return new RealmAny(io.realm.n_2.b((io.realm.a_2) baseRealm, raw != null ? raw : new NativeRealmAny()));
        }
    }

    @Override
    public void setItem(int index, Object item)
    {
        switch (kind)
        {
            case 0:
                ((OsList) osList).t(index, (Boolean) item);
                break;
            case 1:
                ((OsList) osList).A(index, (ObjectId) item);
                break;
            default:
                // Only the RealmAny branch calls prepareSet before overwriting the slot.
                prepareSet(index);
                final RealmAny any = (RealmAny) item;

                final RealmAny copied = io.realm.d_2.c((io.realm.a_2) baseRealm, any);
                ((OsList) osList).B(index, copied.a());
                break;
        }

    }

    @Override
    public void insertItem(int index, Object item)
    {
        switch (kind)
        {
            case 0:
                ((OsList) osList).K(index, (Boolean) item);
                break;
            case 1:
                ((OsList) osList).R(index, (ObjectId) item);
                break;
            default:
                final RealmAny any = (RealmAny) item;

                final RealmAny copied = io.realm.d_2.c((io.realm.a_2) baseRealm, any);
                ((OsList) osList).S(index, copied.a());
                break;
        }
    }
}
