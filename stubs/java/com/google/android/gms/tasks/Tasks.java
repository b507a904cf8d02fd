// Stand-in for Google Play services' Tasks (com.google.android.gms.tasks.Tasks): call() runs a stand-in
// service's work on the main looper and completes the returned Task with its result or its exception.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> call(Callable<T> work) {
        Task<T> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            T value;
            try {
                value = work.call();
            } catch (Exception e) {
                task.finish(null, e);
                return;
            }
            task.finish(value, null);
        });
        return task;
    }
}
