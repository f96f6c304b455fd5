package app.lock.contract;

import db.sqlite.ProgramBinder;

/**
 * Interface representing a smartlock operation.
 */
public interface SmartlockOperation {
    /**
     * Returns the name of the operation.
     */
    String getName();

    /**
     * Handles the operation using the provided binder.
     */
    void handle(ProgramBinder binder);
}
