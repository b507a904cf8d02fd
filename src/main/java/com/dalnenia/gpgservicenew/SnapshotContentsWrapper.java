/*
 * Gives B4A code access to a Play Games snapshot's contents by passing each call to the held
 * object. The no-argument constructor leaves it empty, so check IsInitialized first; other methods
 * throw on null.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.snapshot.SnapshotContents;

import java.io.IOException;

@BA.ShortName("GPGSSnapshotContents")
public class SnapshotContentsWrapper {
    private SnapshotContents _sc;

    public SnapshotContentsWrapper() {
        _sc = null;
    }

    public SnapshotContentsWrapper(SnapshotContents sc) {
        _sc = sc;
    }

    public boolean IsClosed() {
        return _sc.isClosed();
    }

    public boolean IsInitialized() {
        return _sc != null;
    }

    /**
     * Forwards to the wrapped contents, copying Count bytes of Content from StartIndex to the
     * Destination offset.
     */
    public boolean ModifyBytes(int Destination, byte[] Content, int StartIndex, int Count) {
        return _sc.modifyBytes(Destination, Content, StartIndex, Count);
    }

    public byte[] ReadFully() throws IOException {
        return _sc.readFully();
    }

    public boolean WriteBytes(byte[] bt) {
        return _sc.writeBytes(bt);
    }

    public SnapshotContents getMainObject() {
        return _sc;
    }
}
