/*
 * Marker interface with no members, typed by O; EmptyOptions implements it.
 */
package api.scope;

public interface Options<O> {
}
