/*
 * Abstract base for back-press handlers, holding a thread-safe list of Cancellable callbacks, an
 * optional Boolean consumer and an enabled flag that starts false.
 */
package app.tasks;

import java.util.concurrent.CopyOnWriteArrayList;

import functions.ValueConsumer;

public abstract class BackPressCallback {
    public final CopyOnWriteArrayList<Cancellable> callbacks = new CopyOnWriteArrayList<>();
    public ValueConsumer<Boolean> cancellable;
    public boolean enabled = false;

    public abstract void handleBackPress();
}
