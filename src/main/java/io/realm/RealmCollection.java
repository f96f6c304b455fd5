/*
 * Declares a generic collection type that extends java.util.Collection and adds one boolean
 * method.
 */
package io.realm;

import java.util.Collection;

public interface RealmCollection<E> extends Collection<E> {

    boolean f();
}
