// Stand-in for Google Play services' DataHolder (com.google.android.gms.common.data.DataHolder): a small
// in-memory table of named columns, read row by row (games.zzq views one row).
package com.google.android.gms.common.data;

import java.util.Arrays;

public final class DataHolder {
    private final String[] columns;
    private final Object[][] rows;

    public DataHolder(String[] columns, Object[][] rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public boolean hasColumn(String column) {
        return Arrays.asList(columns).contains(column);
    }

    public boolean hasNull(String column, int row) {
        return rows[row][Arrays.asList(columns).indexOf(column)] == null;
    }

    public int getInteger(String column, int row) {
        return ((Number) rows[row][Arrays.asList(columns).indexOf(column)]).intValue();
    }
}
