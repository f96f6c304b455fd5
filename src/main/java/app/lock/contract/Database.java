package app.lock.contract;

import java.io.Closeable;

/**
 * A database that runs SmartlockOperation queries (see db.sqlite.DatabaseWrapper); closing it
 * closes the underlying database.
 */
public interface Database extends Closeable {
}
