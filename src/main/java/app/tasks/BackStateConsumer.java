/*
 * A raw ValueConsumer that ignores the value it receives and, only when
 * PlatformSupport.isAvailable() returns true, calls c() on the dispatcher fixed at construction.
 */
package app.tasks;

import androidx.activity.OnBackPressedDispatcher;

import compat.PlatformSupport;
import functions.ValueConsumer;

public final class BackStateConsumer implements ValueConsumer {
    public final OnBackPressedDispatcher dispatcher;

    public BackStateConsumer(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void accept(Object value) {
        OnBackPressedDispatcher dispatcher = this.dispatcher;
        if (PlatformSupport.isAvailable()) {
            dispatcher.c();
        }
    }
}
