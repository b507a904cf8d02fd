// Stand-in for Google Play services' AbstractDataBuffer (com.google.android.gms.common.data.AbstractDataBuffer):
// the items a load returned, as they were at that time; release() empties it.
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDataBuffer<T> {
    private final List<T> items;

    protected AbstractDataBuffer(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public T get(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    public void release() {
        items.clear();
    }
}
