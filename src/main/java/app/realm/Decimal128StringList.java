/*
 * Adapts an OsList to one of two element types chosen by kind: 0 means Decimal128 and every other
 * value means String. Each read and write method switches on kind and hands the cast item to the
 * matching OsList call. checkType reports a wrong type as IllegalArgumentException, while the
 * write methods cast without checking.
 */
package app.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import lists.ValueListBase;

import org.bson.types.Decimal128;

public final class Decimal128StringList extends ValueListBase
{
    /**
     * Fixed at construction; any nonzero value, such as 1 or -4, selects the String branch
     * everywhere.
     */
    public final int kind;

    public Decimal128StringList(io.realm.a_2 realm, OsList osList, Class clazz, int i)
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
                ((OsList) osList).d((Decimal128) item);
                break;
            // Strings are not converted. An Integer reaching this cast throws ClassCastException,
            // whereas checkType would report it as an IllegalArgumentException instead.
            default:
                ((OsList) osList).l((String) item);
        }
    }

    @Override
    public void checkType(Object item)
    {
        boolean typeMismatch = false;
        String acceptableType;
        switch (kind)
        {
            case 0:
                typeMismatch = (item != null && !(item instanceof Decimal128));
                acceptableType = "org.bson.types.Decimal128";
                break;
            default:
                typeMismatch = (item != null && !(item instanceof String));
                acceptableType = "java.lang.String";
                break;
        }
        // Null passes for both kinds. A Long given to kind 0 yields "Acceptable:
        // org.bson.types.Decimal128, actual: java.lang.Long".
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
                return (Decimal128) ((OsList) osList).r(index);
            default:
                return (String) ((OsList) osList).r(index);
        }
    }

    @Override
    public void setItem(int index, Object item)
    {
        switch (kind)
        {
            case 0:
                ((OsList) osList).v(index, (Decimal128) item);
                break;
            default:
                ((OsList) osList).D(index, (String) item);
        }

    }

    @Override
    public void insertItem(int index, Object item)
    {
        switch (kind)
        {
            case 0:
                ((OsList) osList).M(index, (Decimal128) item);
                break;
            default:
                ((OsList) osList).U(index, (String) item);
        }
    }
}
