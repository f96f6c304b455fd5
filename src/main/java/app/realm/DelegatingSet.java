/*
 * Provides a Set whose every operation is forwarded to the nested HashBackedSet, which forwards in
 * turn to a plain HashSet. Uniqueness, null handling and iteration order are therefore those of
 * HashSet: duplicates are ignored, order is unspecified, and changing the set during iteration,
 * other than through the iterator, fails fast. AbstractRealmSet only joins Set and RealmCollection
 * into one base type for HashBackedSet.
 */
package app.realm;

import io.realm.RealmCollection;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class DelegatingSet<E> implements Set<E>, RealmCollection<E>
{
    /**
     * Created with the instance and never replaced, so it alone holds the elements, and anyone
     * reading it sees every change made through this set.
     */
    public final HashBackedSet<E> backing = new HashBackedSet<E>();

    @Override
    public boolean add(E arg0)
    {
        // Returns false for a duplicate: adding "a" twice gives true and then false, and size
        // stays 1.
        return backing.add(arg0);
    }

    @Override
    public boolean addAll(Collection<? extends E> arg0)
    {
        return backing.addAll(arg0);
    }

    @Override
    public void clear()
    {
        backing.clear();
    }

    @Override
    public boolean contains(Object arg0)
    {
        return backing.contains(arg0);
    }

    @Override
    public boolean containsAll(Collection<?> arg0)
    {
        return backing.containsAll(arg0);
    }

    @Override
    public boolean isEmpty()
    {
        return backing.isEmpty();
    }

    @Override
    public Iterator<E> iterator()
    {
        return backing.iterator();
    }

    @Override
    public boolean remove(Object arg0)
    {
        return backing.remove(arg0);
    }

    @Override
    public boolean removeAll(Collection<?> arg0)
    {
        return backing.removeAll(arg0);
    }

    @Override
    public boolean retainAll(Collection<?> arg0)
    {
        // Returns true only when some element absent from the argument was removed.
        return backing.retainAll(arg0);
    }

    @Override
    public int size()
    {
        return backing.size();
    }

    @Override
    public Object[] toArray()
    {
        return backing.toArray();
    }

    @SuppressWarnings("hiding")
    @Override
    public <T> T[] toArray(T[] arg0)
    {
        // Reuses the argument array when it is large enough; otherwise it returns a new array of
        // the same runtime type.
        return backing.toArray(arg0);
    }

    public static final class HashBackedSet<E> extends
            AbstractRealmSet<E>
    {
        /**
         * The actual storage; every method below reads or writes only this field.
         */
        public final HashSet<E> items = new HashSet<E>();

        @Override
        public boolean add(E arg0)
        {
            boolean added = items.add(arg0);

            return added;
        }

        @Override
        public boolean addAll(Collection<? extends E> arg0)
        {
            boolean added = items.addAll(arg0);

            return added;
        }

        @Override
        public void clear()
        {
            items.clear();
        }

        @Override
        public boolean contains(Object arg0)
        {
            return items.contains(arg0);
        }

        @Override
        public boolean containsAll(Collection<?> arg0)
        {
            return items.containsAll(arg0);
        }

        @Override
        public boolean isEmpty()
        {
            return items.isEmpty();
        }

        @Override
        public Iterator<E> iterator()
        {
            return items.iterator();
        }

        @Override
        public boolean remove(Object arg0)
        {
            boolean removed = items.remove(arg0);

            return removed;
        }

        @Override
        public boolean removeAll(Collection<?> arg0)
        {
            boolean removed = items.removeAll(arg0);

            return removed;
        }

        @Override
        public boolean retainAll(Collection<?> arg0)
        {

            boolean removed = items.retainAll(arg0);

            return removed;
        }

        @Override
        public int size()
        {
            return items.size();
        }

        @Override
        public Object[] toArray()
        {
            return items.toArray();
        }

        @SuppressWarnings("hiding")
        @Override
        public <T> T[] toArray(T[] arg0)
        {
            return items.toArray(arg0);
        }

    }

    public abstract static class AbstractRealmSet<E> implements Set<E>, RealmCollection<E>
    {
    }

}
