/*
 * Runs a single decision while holding the monitor of the worker's p field. If q is set, a new
 * ListenableWorker.a_2.b_2 is passed to x.i. Otherwise, the future given at construction is passed
 * to x.k.
 */
package app.work;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class WorkRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final l6.a_2 future;

    public WorkRunnable(ConstraintTrackingWorker worker, l6.a_2 future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public final void run() {
        // Holding this monitor makes the q check and the call below one step for any code that
        // also synchronizes on p.
        synchronized (this.worker.p) {
            if (this.worker.q) {
                ListenableWorker.a_2.b_2 result = new ListenableWorker.a_2.b_2();
                this.worker.x.i(result);

            } else {
                this.worker.x.k(future);
            }
        }
    }
}
