/*
 * Holds a Play Games snapshot for B4A and wraps its metadata and contents in new wrapper objects
 * on every call. The no-argument constructor leaves it empty, so check IsInitialized before
 * calling either getter.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.snapshot.Snapshot;

@BA.ShortName("GPGSSnapshot")
public class SnapshotWrapper {
    private Snapshot _snp;

    public SnapshotWrapper() {
        _snp = null;
    }

    public SnapshotWrapper(Snapshot snp) {
        _snp = snp;
    }

    public SnapshotMetadataWrapper GetMetadata() {
        return new SnapshotMetadataWrapper(_snp.getMetadata());
    }

    public SnapshotContentsWrapper GetSnapshotContents() {
        return new SnapshotContentsWrapper(_snp.getSnapshotContents());
    }

    public boolean IsInitialized() {
        return _snp != null;
    }

    public Snapshot getMainObject() {
        return _snp;
    }
}
