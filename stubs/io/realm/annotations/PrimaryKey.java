/*
 * Stand-in for Realm (io.realm), whose native code cannot load on the JVM. Marks the primary-key
 * field of a model: createObject(Class, key) sets it and copyToRealmOrUpdate upserts by it.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
