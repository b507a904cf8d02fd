// Stand-in for Play Games' SnapshotContents (com.google.android.gms.games.snapshot.SnapshotContents): the
// bytes of an opened saved game, a copy that can be changed until it is committed or discarded (closed).
package com.google.android.gms.games.snapshot;

import java.io.IOException;
import java.util.Arrays;

public class SnapshotContents {
    private byte[] data;
    private boolean closed;

    public SnapshotContents(byte[] data) {
        this.data = data.clone();
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    public byte[] readFully() throws IOException {
        if (closed) throw new IOException("Snapshot contents closed");
        return data.clone();
    }

    public boolean writeBytes(byte[] content) {
        if (closed) return false;
        data = content.clone();
        return true;
    }

    /** Copies count bytes of content from sourceIndex to destination, growing the data as needed. */
    public boolean modifyBytes(int destination, byte[] content, int sourceIndex, int count) {
        if (closed) return false;
        if (destination + count > data.length) data = Arrays.copyOf(data, destination + count);
        System.arraycopy(content, sourceIndex, data, destination, count);
        return true;
    }
}
