/*
 * Adapts an OsList to one of two element types chosen by kind: 0 means Date and every other value
 * means float. addItem, setItem, insertItem and getItem each switch on kind and hand the cast or
 * converted item to the matching OsList call. checkType reports a wrong type as
 * IllegalArgumentException, while the write methods cast without checking.
 */
package app.realm;

import io.realm.internal.OsList;

import java.util.Date;
import java.util.Locale;

import lists.ValueListBase;

public final class DateFloatList extends ValueListBase
{
    /**
     * Fixed at construction and read by every switch below; kind 3 behaves exactly like kind 1, as
     * float.
     */
    public final int kind;

    public DateFloatList(io.realm.a_2 realm, OsList osList, Class clazz, int i)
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
                ((OsList) osList).c((Date) item);
                break;
            // Any Number is narrowed with floatValue, so an Integer 7 is stored as 7.0f and a
            // Double 0.1 is rounded to the nearest float.
            default:
                ((OsList) osList).f(((Number) item).floatValue());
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
                typeMismatch = (item != null && !(item instanceof Date));
                acceptableType = "java.util.Date";
                break;
            default:
                typeMismatch = (item != null && !(item instanceof Number));
                acceptableType = "java.lang.Number";
                break;
        }
        // Null passes for both kinds. The message names both classes; for example, a String given
        // to kind 0 yields "Acceptable: java.util.Date, actual: java.lang.String".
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
                return (Date) ((OsList) osList).r(index);
            default:
                return (Float) ((OsList) osList).r(index);
        }
    }

    @Override
    public void setItem(int index, Object item)
    {
        switch (kind)
        {
            case 0:
                ((OsList) osList).u(index, (Date) item);
                break;
            default:
                ((OsList) osList).x(index, ((Number) item).floatValue());
        }

    }

    @Override
    public void insertItem(int index, Object item)
    {
        switch (kind)
        {
            case 0:
                ((OsList) osList).L(index, (Date) item);
                break;
            default:
                ((OsList) osList).O(index, ((Number) item).floatValue());
        }
    }
}
