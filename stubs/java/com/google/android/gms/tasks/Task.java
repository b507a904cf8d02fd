// Stand-in for Google Play services' Task (com.google.android.gms.tasks.Task): the result of a call to a
// stand-in service. It completes on the main looper (see Tasks.call); listeners added before completion run
// then, listeners added afterwards are posted to the main looper, as on a device.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    Task() {
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Returns the field as is, null when incomplete or failed; Play services throws
     * IllegalStateException or RuntimeExecutionException there.
     */
    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return when(() -> { if (exception == null) listener.onSuccess(result); });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return when(() -> { if (exception != null) listener.onFailure(exception); });
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return when(() -> listener.onComplete(this));
    }

    /**
     * The activity is ignored; Play services removes this listener when the activity stops.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }

    private Task<TResult> when(Runnable run) {
        if (complete) new Handler(Looper.getMainLooper()).post(run);
        else waiting.add(run);
        return this;
    }

    void finish(TResult value, Exception failure) {
        result = value;
        exception = failure;
        complete = true;
        for (Runnable run : waiting) run.run();
        waiting.clear();
    }
}
