/*
 * Function type with one method, mapping a T to a U.
 */
package app.encoding;

public interface Converter<T, U> {
  U transform( T arg );
}
