/*
 * Stand-in for Realm (io.realm), whose native code cannot load on the JVM. A field marked with it
 * is not stored: copies into and out of the store leave it at its default.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
