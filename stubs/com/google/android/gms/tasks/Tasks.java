/*
 * Stand-in for Play services Tasks (see Task.java): the stand-ins' tasks are finished when made,
 * so await hands back the result, or the failure wrapped as the real library does.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException {
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
