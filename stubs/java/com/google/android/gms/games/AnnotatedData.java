// Stand-in for Play Games' AnnotatedData (com.google.android.gms.games.AnnotatedData): a load's result, as the
// stand-in game server had it then.
package com.google.android.gms.games;

/**
 * Lacks isStale(); this stub's data never comes from a cache.
 */
public class AnnotatedData<T> {
    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
