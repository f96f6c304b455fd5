/*
 * Stand-in for Realm (io.realm), whose native code cannot load on the JVM: an in-memory object
 * store with only the members this app calls. The list type of a model's to-many field; copying an
 * object into the store also stores the objects in its lists.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        items.addAll(Arrays.asList(objects));
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        items.add(location, object);
    }

    @Override
    public E remove(int location) {
        return items.remove(location);
    }

    @Override
    public int size() {
        return items.size();
    }
}
