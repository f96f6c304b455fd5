/*
 * Read-only List view over an OsResults query result. Each overridden add, addAll, remove,
 * removeAll, retainAll, set and clear throws UnsupportedOperationException; reads go through one
 * ElementAccessor that turns a row index into an element, used by get via getAt and by both
 * iterator classes via getFrom. contains, size, hasItems and get call realm.k() before reading,
 * and size and contains treat a false results.e flag as an empty result.
 */
package app.realm;

import io.realm.OrderedRealmCollection;
import io.realm.internal.InvalidRow;
import io.realm.internal.OsResults;
import proxy.ManagedRealmObject;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public abstract class ManagedResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    public final OsResults results;
    public final io.realm.a_2 realm;
    /**
     * The only place elements are built; changing it changes what get, contains and every iterator
     * return.
     */
    public final ElementAccessor<E> accessor;

    /**
     * Forward iterator over results whose b override forwards each index and results object to the
     * accessor's getFrom.
     */
    public final class ResultsIterator extends OsResults.a_2<E> {
        public ResultsIterator() {
            super(results);
        }

        @Override
        public final E b(int index, OsResults osResults) {
            return accessor.getFrom(index, osResults);
        }
    }

    public final class ResultsListIterator extends OsResults.b_2<E> {

        public ResultsListIterator(int itr) {
            super(itr, results);
        }

        @Override
        public final E b(int index, OsResults osResults) {
            return accessor.getFrom(index, osResults);
        }
    }

    /**
     * getAt reads from the stored results, while getFrom takes the results as an argument, so the
     * iterators can pass in the one they were built on.
     */
    public abstract static class ElementAccessor<T> {
        public final Class<T> elementClass;
        public final String className;
        public final io.realm.a_2 realm;
        public final OsResults results;

        public ElementAccessor(io.realm.m_2 r, OsResults result, Class clazz) {
            realm = r;
            results = result;
            elementClass = clazz;
            // className is always null, so RowBackedAccessor passes null as the class name to
            // realm.z.
            className = null;
        }

        public abstract T getAt(int index);
        public abstract T getFrom(int index, OsResults result);
    }

    public static final class RowBackedAccessor<T> extends ElementAccessor<T> {
        @Override
        public final T getAt(int index) {
            // Both methods hand realm.z the elementClass, the null className and c(index) of a
            // results object, differing only in which results they use.
            return realm.z(elementClass, className, results.c(index));
        }

        @Override
        public final T getFrom(int index, OsResults result) {
            return realm.z(elementClass, className, result.c(index));
        }

        public RowBackedAccessor(io.realm.m_2 realm, OsResults results, Class<T> clazz) {
            super(realm, results, clazz);
        }
    }

    public ManagedResults(io.realm.m_2 realm, OsResults results, ElementAccessor accessor) {
        this.realm = realm;
        this.results = results;
        this.accessor = accessor;
    }

    /**
     * This and the other add, addAll, remove, removeAll, retainAll, set and clear overrides below
     * throw, keeping the list unmodifiable through this interface.
     */
    @Override
    @Deprecated
    public final void add(int index, E ignore) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public final boolean add(E ignore) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection<? extends E> ignore) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection<? extends E> ignore) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    public final boolean contains(Object object) {
        realm.k();

        // With a false e flag the answer is false for every argument, null included.
        if (!results.e) {
            return false;
        }

        // A managed object whose row has been deleted is never contained.
        if (object instanceof ManagedRealmObject
                && ((ManagedRealmObject) object).getRow().row == InvalidRow.INSTANCE) {
            return false;
        }

        // Linear scan in row order: for rows [null, x], contains(null) returns true on the first
        // row and contains(y) checks both rows before returning false.
        ResultsIterator iterator = new ResultsIterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Byte arrays are compared by content.
            if (element instanceof byte[] && object instanceof byte[]) {
                if (Arrays.equals((byte[]) element, (byte[]) object)) {
                    return true;
                }
                continue;
            }
            // A byte[] row compared with a non-array argument lands here, where array equals is
            // identity, so it matches only the same instance.
            if (element != null && element.equals(object)) {
                return true;
            }
            if (element == null && object == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Deprecated
    public final boolean remove(Object ignore) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public final E remove(int index) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public final E set(int index, E ignore) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    public final int size(){
        realm.k();
        if (!results.e) {
            return 0;
        }
        long size = results.e();
        // The count is a long and is clamped: 3,000,000,000 rows report 2147483647, while 5 rows
        // report 5.
        return (size >= (long) Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int) size;
    }

    /**
     * True only when size() exceeds zero, and only then is results.a() called; size() calls
     * realm.k() a second time.
     */
    public final boolean hasItems(){
        realm.k();
        if (size() > 0) {
            results.a();
            return true;
        }
        return false;
    }

    @Override
    public final E get(int index) {
        realm.k();
        // The index reaches getAt unchecked; this method adds no bounds check of its own.
        return accessor.getAt(index);
    }

    @Override
    public final Iterator<E> iterator() {
        return new ResultsIterator();
    }

    @Override
    public final ListIterator<E> listIterator() {
        return new ResultsListIterator(0);
    }

    /**
     * location is passed unchanged as the iterator's starting index, without a check against
     * size().
     */
    @Override
    public final ListIterator<E> listIterator(int location) {
        return new ResultsListIterator(location);
    }
}
