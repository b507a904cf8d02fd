/*
 * Exposes a Play Games snapshot's metadata to B4A, forwarding each getter to the wrapped object
 * and putting game and owner into new GameWrapper and PlayerWrapper objects. SetCoverImage is the
 * only asynchronous method: it loads the cover and raises an event named from
 * SignInManager._eventName, so SignInManager.Initialize must have run. An instance built empty
 * throws on every method except IsInitialized and getMainObject.
 */
package com.dalnenia.gpgservicenew;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

@BA.ShortName("GPGSSnapshotMetadata")
public class SnapshotMetadataWrapper {

    private SnapshotMetadata _smd;
    public static final long PROGRESS_VALUE_UNKNOWN = -1L;
    public static final long PLAYED_TIME_UNKNOWN = -1L;

    public SnapshotMetadataWrapper() {
        _smd = null;
    }

    public SnapshotMetadataWrapper(SnapshotMetadata smt) {
        _smd = smt;
    }

    public float GetCoverImageAspectRatio() {
        return _smd.getCoverImageAspectRatio();
    }

    public String GetCoverImageUri() {
        // Returns an empty string instead of null when the snapshot has no cover image.
        return _smd.getCoverImageUri() != null ? _smd.getCoverImageUri().toString() :"";
    }

    public String GetDescription() {
        return _smd.getDescription();
    }

    public String GetDeviceName() {
        return _smd.getDeviceName();
    }

    public GameWrapper GetGame() {
        return new GameWrapper(_smd.getGame());
    }

    public long GetLastModifiedTimestamp() {
        return _smd.getLastModifiedTimestamp();
    }

    public PlayerWrapper GetOwner() {
        return new PlayerWrapper(_smd.getOwner());
    }

    public long GetPlayedTime() {
        return _smd.getPlayedTime();
    }

    public long GetProgressValue() {
        return _smd.getProgressValue();
    }

    public String GetSnapshotId() {
        return _smd.getSnapshotId();
    }

    public String GetUniqueName() {
        return _smd.getUniqueName();
    }

    public boolean HasChangePending() {
        return _smd.hasChangePending();
    }

    public boolean IsInitialized() {
        return _smd != null;
    }

    /**
     * Raises snapshotcoverimageloaded exactly once per call: after loading when a cover URI
     * exists, or immediately otherwise.
     */
    public void SetCoverImage(BA ba, ImageViewWrapper IV) {
        if (_smd.getCoverImageUri() != null) {
            ImageManager im = ImageManager.create(ba.context);
            im.loadImage(new ImageManager.OnImageLoadedListener() {
                public void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable) {
                    // The bitmap is set only when the loaded drawable is the requested one; the
                    // cast assumes a BitmapDrawable.
                    if (isRequestedDrawable) {
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        IV.setBitmap(bd.getBitmap());
                    }
                    // The event carries the URI text and whether the requested image arrived.
                    ba.raiseEvent(this, SignInManager._eventName + "_" + "snapshotcoverimageloaded", uri.toString(), isRequestedDrawable);
                }
            }, _smd.getCoverImageUri());
        } else {
            // Without a cover URI, the event carries a null URI and false, so callers handle one
            // event either way.
            ba.raiseEvent(this, SignInManager._eventName + "_" + "snapshotcoverimageloaded", null, false);
        }
    }

    public SnapshotMetadata getMainObject() {
        return _smd;
    }
}
