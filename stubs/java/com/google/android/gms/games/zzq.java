// Stand-in for Play Games' internal row view (com.google.android.gms.games.zzq), zzc's superclass: reads
// the columns of one DataHolder row.
package com.google.android.gms.games;

import com.google.android.gms.common.data.DataHolder;

public class zzq {
    protected final DataHolder holder;
    protected final int row;

    public zzq(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }

    protected boolean hasColumn(String column) {
        return holder.hasColumn(column);
    }

    protected boolean hasNull(String column) {
        return holder.hasNull(column, row);
    }

    /** The row's int in column, or fallback when the row has no value there. */
    protected int zzq(String column, int fallback) {
        return hasColumn(column) && !hasNull(column) ? holder.getInteger(column, row) : fallback;
    }
}
