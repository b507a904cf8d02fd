package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

@BA.ShortName("GPGSSnapshotMetadataChange")
public class SnapshotMetadataChangeWrapper {
    private SnapshotMetadataChange _smw;
    public static final long PROGRESS_VALUE_UNKNOWN = -1L;
    public static final long PLAYED_TIME_UNKNOWN = -1L;
    /**
     * Shared instance wrapping the library's empty change, for commits that alter no metadata.
     */
    public static final SnapshotMetadataChangeWrapper EMPTY_CHANGE = new SnapshotMetadataChangeWrapper(SnapshotMetadataChange.EMPTY_CHANGE);

    public SnapshotMetadataChangeWrapper() {
        _smw = null;
    }

    public SnapshotMetadataChangeWrapper(SnapshotMetadataChange smc) {
        _smw = smc;
    }

    /**
     * Replaces the wrapped change and returns this, so calls can chain; on EMPTY_CHANGE it returns
     * a new wrapper instead, so the shared empty change stays empty. bw must be non-null; a cover
     * image is set only when it wraps a bitmap.
     */
    public SnapshotMetadataChangeWrapper Builder(CanvasWrapper.BitmapWrapper bw, String Description, long PlayedTimeMillis, long ProgressValue) {
        SnapshotMetadataChange.Builder smc = new SnapshotMetadataChange.Builder();
        if (bw.getObjectOrNull() != null) {
            smc.setCoverImage(bw.getObjectOrNull());
        }
        smc.setDescription(Description);
        smc.setPlayedTimeMillis(PlayedTimeMillis);
        smc.setProgressValue(ProgressValue);
        if (this == EMPTY_CHANGE) return new SnapshotMetadataChangeWrapper(smc.build());
        _smw = smc.build();
        return this;
    }

    public CanvasWrapper.BitmapWrapper GetCoverImage() {
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        bw.Initialize3(_smw.getCoverImage());
        return bw;
    }

    public String GetDescription() {
        return _smw.getDescription();
    }

    public Long GetPlayedTimeMillis() {
        return _smw.getPlayedTimeMillis();
    }

    public Long GetProgressValue() {
        return _smw.getProgressValue();
    }

    public boolean IsInitialized() {
        return _smw != null;
    }

    public SnapshotMetadataChange getMainObject() {
        return _smw;
    }
}
