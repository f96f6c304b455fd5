/*
 * Adapts a native OsList to typed list operations for four element kinds chosen by kind: byte
 * arrays, doubles, integral numbers and UUIDs. Each operation switches on kind; writes turn a
 * Number into a double or long before handing it to the matching OsList call, and reads cast the
 * stored value back. The write methods cast without checking, so a wrong type there fails with
 * ClassCastException rather than the IllegalArgumentException that checkType throws. Integral
 * reads narrow the stored Long to the element class.
 */
package app.realm;

import collection.ListOperator;
import io.realm.internal.OsList;

import java.util.Locale;
import java.util.UUID;

public final class ListTypeAdapter extends ListOperator {
    // element kind: 0 = byte[], 1 = double, 2 = integral number, otherwise UUID
    public final int kind;

    public ListTypeAdapter(io.realm.a_2 realm, OsList osList, Class cls, int i) {
        super(realm, osList, cls);
        this.kind = i;
    }

    @Override // ListOperator
    public final void addItem(Object obj) {
        // Kinds 1 and 2 accept any Number by converting it, so an Integer can fill a double list
        // and a Double is truncated for an integral one.
        switch (kind) {
            case 0:
                ((OsList) this.backingList).a((byte[]) obj);
                return;
            case 1:
                ((OsList) this.backingList).e(((Number) obj).doubleValue());
                return;
            case 2:
                ((OsList) this.backingList).g(((Number) obj).longValue());
                return;
            default:
                ((OsList) this.backingList).m((UUID) obj);
                return;
        }
    }

    @Override // ListOperator
    public final void checkType(Object obj) {
        boolean invalid;
        boolean invalidNumber;
        boolean invalidInteger;
        // Null passes for every kind; only a non-null value of the wrong class throws, and the
        // message names the accepted type and the actual class.
        switch (kind) {
            case 0:
                invalid = obj != null && !(obj instanceof byte[]);
                if (invalid) {
                    throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "byte[]", obj.getClass().getName()));
                }
                return;
            case 1:
                invalidNumber = obj != null && !(obj instanceof Number);
                if (invalidNumber) {
                    throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.Number", obj.getClass().getName()));
                }
                return;
            case 2:
                // Any Number instance passes here, even though the message lists only the integral
                // wrapper types.
                invalidInteger = obj != null && !(obj instanceof Number);
                if (invalidInteger) {
                    throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.Long, java.lang.Integer, java.lang.Short, java.lang.Byte", obj.getClass().getName()));
                }
                return;
            default:
                invalid = obj != null && !(obj instanceof UUID);
                if (invalid) {
                    throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.util.UUID", obj.getClass().getName()));
                }
                return;
        }
    }

    @Override // ListOperator
    public final Object getItem(int i) {
        switch (kind) {
            case 0:
                return (byte[]) ((OsList) this.backingList).r(i);
            case 1:
                return (Double) ((OsList) this.backingList).r(i);
            case 2:
                Long l = (Long) ((OsList) this.backingList).r(i);
                // A null stored value comes back as null before any narrowing by element class.
                if (l == null) {
                    return null;
                }
                Class cls = (Class) this.elementClass;
                // The stored Long is narrowed to elementClass with Java primitive casts, so
                // out-of-range values wrap: stored 300 read as Byte returns 44, as 300 - 256.
                if (cls == Long.class) {
                    return Long.valueOf(l.longValue());
                }
                if (cls == Integer.class) {
                    return Integer.valueOf(l.intValue());
                }
                if (cls == Short.class) {
                    return Short.valueOf(l.shortValue());
                }
                if (cls == Byte.class) {
                    return Byte.valueOf(l.byteValue());
                }
                // Any other element class is rejected at read time, not when the adapter is built.
                throw new IllegalStateException("Unexpected element type: " + ((Class) this.elementClass).getName());
            default:
                return (UUID) ((OsList) this.backingList).r(i);
        }
    }

    @Override // ListOperator
    public final void setItem(int i, Object obj) {
        // Index i goes unchanged to the OsList call, with the same per-kind conversion as addItem.
        switch (kind) {
            case 0:
                ((OsList) this.backingList).s(i, (byte[]) obj);
                return;
            case 1:
                ((OsList) this.backingList).w(i, ((Number) obj).doubleValue());
                return;
            case 2:
                ((OsList) this.backingList).y(i, ((Number) obj).longValue());
                return;
            default:
                ((OsList) this.backingList).E(i, (UUID) obj);
                return;
        }
    }

    @Override // ListOperator
    public final void insertItem(int i, Object obj) {
        // Insertion uses the same per-kind conversion as addItem, with i passed to the OsList call
        // for that kind.
        switch (kind) {
            case 0:
                ((OsList) this.backingList).J(i, (byte[]) obj);
                return;
            case 1:
                ((OsList) this.backingList).N(i, ((Number) obj).doubleValue());
                return;
            case 2:
                ((OsList) this.backingList).P(i, ((Number) obj).longValue());
                return;
            default:
                ((OsList) this.backingList).V(i, (UUID) obj);
                return;
        }
    }
}
