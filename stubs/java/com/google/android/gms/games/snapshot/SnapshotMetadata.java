// Stand-in for Play Games' SnapshotMetadata (com.google.android.gms.games.snapshot.SnapshotMetadata): a saved
// game's metadata as it stood when read. Kept in memory, so it has no cover image Uri (the commit's cover
// bitmap only sets the aspect ratio) and no change pending. Parcelable so that it travels in Intent extras.
package com.google.android.gms.games.snapshot;

import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;

public class SnapshotMetadata implements Parcelable {
    private final String snapshotId, uniqueName, description;
    private final long lastModified, playedTime, progressValue;
    private final float coverImageAspectRatio;
    private final Game game;
    private final Player owner;

    public SnapshotMetadata(String snapshotId, String uniqueName, String description, long lastModified,
                            long playedTime, long progressValue, float coverImageAspectRatio, Game game, Player owner) {
        this.snapshotId = snapshotId;
        this.uniqueName = uniqueName;
        this.description = description;
        this.lastModified = lastModified;
        this.playedTime = playedTime;
        this.progressValue = progressValue;
        this.coverImageAspectRatio = coverImageAspectRatio;
        this.game = game;
        this.owner = owner;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Always this device's model here; the real metadata names the device that wrote the snapshot,
     * which may be another one.
     */
    public String getDeviceName() {
        return Build.MODEL;
    }

    public long getLastModifiedTimestamp() {
        return lastModified;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public long getProgressValue() {
        return progressValue;
    }

    public float getCoverImageAspectRatio() {
        return coverImageAspectRatio;
    }

    public Uri getCoverImageUri() {
        return null;
    }

    public Game getGame() {
        return game;
    }

    public Player getOwner() {
        return owner;
    }

    /**
     * Always false here; the real metadata is true while a local change still waits to reach the
     * server.
     */
    public boolean hasChangePending() {
        return false;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(snapshotId);
        dest.writeString(uniqueName);
        dest.writeString(description);
        dest.writeLong(lastModified);
        dest.writeLong(playedTime);
        dest.writeLong(progressValue);
        dest.writeFloat(coverImageAspectRatio);
    }
}
