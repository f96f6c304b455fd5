/*
 * Single-action contract; execute() takes and returns nothing, and T appears in no method
 * signature.
 */
package app.realm;

public interface Executable<T> {
    public void execute();
}
