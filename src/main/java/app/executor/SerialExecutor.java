/*
 * Runs submitted tasks one at a time, in the order they were submitted, on a delegate executor.
 * Each task is wrapped so that when it finishes, even by throwing, the next queued task is passed
 * on. The tasks queue and the active field are only changed inside the synchronized methods.
 */
package app.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** A {@link java.util.concurrent.Executor} implementation that executes work serially
 */
public final class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    /**
     * Holds the wrapped task last passed to the delegate, and is null once the queue has drained.
     */
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    public final synchronized void scheduleNext() {
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }

    @Override
    public final synchronized void execute(final Runnable command) {
        tasks.offer(new Runnable() {
            @Override
            public final void run() {
                try {
                    command.run();

                } finally {
                    // Sitting in finally, this keeps the chain moving even when the command
                    // throws.
                    scheduleNext();
                }
            }
        });

        // The chain starts only when idle. For example, if A and B are submitted together, A runs
        // at once and B waits in the queue until A's finally polls it.
        if (active == null) {
            scheduleNext();
        }
    }
}
