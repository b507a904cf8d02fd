// Stand-in for Play Games' AnnotatedData (com.google.android.gms.games.AnnotatedData): a load's result. The
// stand-in game server answers from its current state, so the data is never stale.
package com.google.android.gms.games;

public class AnnotatedData<T> {
    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }

    public boolean isStale() {
        return false;
    }
}
