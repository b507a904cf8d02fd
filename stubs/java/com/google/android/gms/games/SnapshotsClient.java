// Stand-in for Play Games' SnapshotsClient (com.google.android.gms.games.SnapshotsClient): saved games kept in
// memory by the stand-in game server (PlayGamesServer), for an account granted Games.SCOPE_GAMES_SNAPSHOTS.
// Opening gives a copy of the saved game; committing it stores it, unless the saved game was committed since
// that copy was opened: then the commit is kept as a conflict, which the next open resolves by its policy
// (-1 manual: the caller gets the conflict and resolves it; 1 longest play time, 2 last known good (the stored
// one), 3 most recently modified, 4 highest progress). The selection screen is an Intent (action
// ACTION_SELECT_SNAPSHOT, with the saved games' metadata in EXTRA_SNAPSHOT_METADATA_LIST) that a runner answers
// like any activity, e.g. with a metadata in the extra that SnapshotsClientWrapper reads.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SnapshotsClient {
    public static final String ACTION_SELECT_SNAPSHOT = "com.google.android.gms.games.SELECT_SNAPSHOT";
    public static final String EXTRA_SNAPSHOT_METADATA_LIST = "com.google.android.gms.games.SNAPSHOT_METADATA_LIST";
    /**
     * Only the manual policy has a constant here; the library also names the other policies in
     * this class, which this stub takes as the bare numbers 1 to 4.
     */
    public static final int RESOLUTION_POLICY_MANUAL = -1;
    /**
     * Fixed here; the library's getMaxDataSize and getMaxCoverImageSize ask Play Games services
     * for the limits.
     */
    public static final int MAX_DATA_SIZE = 3 * 1024 * 1024, MAX_COVER_IMAGE_SIZE = 800 * 1024;

    private final PlayGamesServer server;

    SnapshotsClient(Context context) {
        server = PlayGamesServer.of(context);
    }

    static final class SavedGame {
        final String id, name;
        Version stored = new Version();
        int version;
        String conflictId;
        Version conflicting;

        SavedGame(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** One state of a saved game: contents and metadata. */
    private static final class Version {
        byte[] data = new byte[0];
        String description;
        long played = -1, progress = -1, modified = System.currentTimeMillis();
        float aspectRatio;

        Version changed(SnapshotMetadataChange change, byte[] newData) {
            Version v = new Version();
            v.data = newData;
            v.description = change.getDescription() != null ? change.getDescription() : description;
            v.played = change.getPlayedTimeMillis() != null ? change.getPlayedTimeMillis() : played;
            v.progress = change.getProgressValue() != null ? change.getProgressValue() : progress;
            Bitmap cover = change.getCoverImage();
            v.aspectRatio = cover != null ? (float) cover.getWidth() / cover.getHeight() : aspectRatio;
            return v;
        }
    }

    private <T> Task<T> call(Callable<T> work) {
        return server.call(() -> {
            if (!GoogleSignIn.hasPermissions(server.account(), Games.SCOPE_GAMES_SNAPSHOTS))
                throw PlayGamesServer.failure(GamesClientStatusCodes.SIGN_IN_REQUIRED);
            return work.call();
        });
    }

    private SavedGame saved(String name) throws ApiException {
        SavedGame s = server.savedGames.get(name);
        if (s == null) throw PlayGamesServer.failure(GamesClientStatusCodes.SNAPSHOT_NOT_FOUND);
        return s;
    }

    private SnapshotMetadata metadata(SavedGame s, Version v) {
        return new SnapshotMetadata(s.id, s.name, v.description, v.modified, v.played, v.progress, v.aspectRatio,
                server.game, server.self());
    }

    private Snapshot opened(SavedGame s, Version v) {
        Snapshot snapshot = new Snapshot(metadata(s, v), new SnapshotContents(v.data));
        server.openedAtVersion.put(snapshot, v == s.stored ? s.version : -1);
        return snapshot;
    }

    private DataOrConflict<Snapshot> store(SavedGame s, Version v) {
        s.stored = v;
        s.version++;
        s.conflictId = null;
        s.conflicting = null;
        return new DataOrConflict<>(opened(s, v), null);
    }

    private Version of(Snapshot snapshot, SnapshotMetadataChange change) throws Exception {
        SnapshotMetadata m = snapshot.getMetadata();
        Version v = new Version();
        v.description = m.getDescription();
        v.played = m.getPlayedTime();
        v.progress = m.getProgressValue();
        v.aspectRatio = m.getCoverImageAspectRatio();
        return v.changed(change, snapshot.getSnapshotContents().readFully());
    }

    /** The saved games' metadata as stored. */
    private ArrayList<SnapshotMetadata> stored() {
        ArrayList<SnapshotMetadata> list = new ArrayList<>();
        for (SavedGame s : server.savedGames.values()) list.add(metadata(s, s.stored));
        return list;
    }

    /**
     * forceReload is ignored; this stub always lists the saved games it holds in memory.
     */
    public Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload) {
        return call(() -> new AnnotatedData<>(new SnapshotMetadataBuffer(stored())));
    }

    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        return call(() -> new Intent(ACTION_SELECT_SNAPSHOT).putExtra("title", title).putExtra("allowAddButton", allowAddButton)
                .putExtra("allowDelete", allowDelete).putExtra("maxSnapshots", maxSnapshots)
                .putParcelableArrayListExtra(EXTRA_SNAPSHOT_METADATA_LIST, stored()));
    }

    public Task<Integer> getMaxDataSize() {
        return call(() -> MAX_DATA_SIZE);
    }

    public Task<Integer> getMaxCoverImageSize() {
        return call(() -> MAX_COVER_IMAGE_SIZE);
    }

    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound) {
        return open(fileName, createIfNotFound, RESOLUTION_POLICY_MANUAL);
    }

    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
        return open(metadata.getUniqueName(), false, RESOLUTION_POLICY_MANUAL);
    }

    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata, int conflictPolicy) {
        return open(metadata.getUniqueName(), false, conflictPolicy);
    }

    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        return call(() -> {
            if (createIfNotFound && !server.savedGames.containsKey(fileName))
                server.savedGames.put(fileName, new SavedGame("snapshot-" + ++server.nextId, fileName));
            SavedGame s = saved(fileName);
            if (s.conflicting == null) return new DataOrConflict<>(opened(s, s.stored), null);
            if (conflictPolicy == RESOLUTION_POLICY_MANUAL)
                return new DataOrConflict<>(null, new SnapshotConflict(s.conflictId, opened(s, s.conflicting)));
            Version a = s.stored, b = s.conflicting;
            boolean second = conflictPolicy == 1 ? b.played > a.played : conflictPolicy == 3 ? b.modified > a.modified
                    : conflictPolicy == 4 && b.progress > a.progress;
            return store(s, second ? b : a);
        });
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        return call(() -> {
            SavedGame s = saved(snapshot.getMetadata().getUniqueName());
            if (snapshot.getSnapshotContents().isClosed())
                throw PlayGamesServer.failure(GamesClientStatusCodes.SNAPSHOT_COMMIT_FAILED);
            Version v = of(snapshot, change);
            if (v.data.length > MAX_DATA_SIZE) throw PlayGamesServer.failure(GamesClientStatusCodes.SNAPSHOT_COMMIT_FAILED);
            snapshot.getSnapshotContents().close();
            Integer base = server.openedAtVersion.get(snapshot);
            if (base != null && base == s.version) {
                s.stored = v;
                s.version++;
            } else {
                s.conflictId = "conflict-" + ++server.nextId;
                s.conflicting = v;
            }
            return metadata(s, v);
        });
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        return call(() -> {
            snapshot.getSnapshotContents().close();
            return null;
        });
    }

    public Task<String> delete(SnapshotMetadata metadata) {
        return call(() -> {
            SavedGame s = saved(metadata.getUniqueName());
            server.savedGames.remove(s.name);
            return s.id;
        });
    }

    private SavedGame conflicted(String conflictId) throws ApiException {
        for (SavedGame s : server.savedGames.values()) if (conflictId.equals(s.conflictId)) return s;
        throw PlayGamesServer.failure(GamesClientStatusCodes.SNAPSHOT_CONFLICT_MISSING);
    }

    /** Stores the chosen snapshot (the stored or the conflicting one, maybe changed) as the saved game. */
    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        return call(() -> store(conflicted(conflictId), of(snapshot, SnapshotMetadataChange.EMPTY_CHANGE)));
    }

    /** Stores the stored version, changed by the metadata change and given the contents, as the saved game. */
    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, String snapshotId,
                                                          SnapshotMetadataChange change, SnapshotContents contents) {
        return call(() -> {
            SavedGame s = conflicted(conflictId);
            if (!s.id.equals(snapshotId)) throw PlayGamesServer.failure(GamesClientStatusCodes.SNAPSHOT_CONFLICT_MISSING);
            return store(s, s.stored.changed(change, contents.readFully()));
        });
    }

    public static class DataOrConflict<T> {
        private final T data;
        private final SnapshotConflict conflict;

        DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean isConflict() {
            return conflict != null;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return conflict;
        }
    }

    /**
     * Unlike the library's SnapshotConflict, which also gives the stored snapshot and contents to
     * write a resolution into, this stub carries only the conflict id and the conflicting
     * snapshot.
     */
    public static class SnapshotConflict {
        private final String conflictId;
        private final Snapshot conflictingSnapshot;

        SnapshotConflict(String conflictId, Snapshot conflictingSnapshot) {
            this.conflictId = conflictId;
            this.conflictingSnapshot = conflictingSnapshot;
        }

        public String getConflictId() {
            return conflictId;
        }

        /** The commit that came after the stored one was changed. */
        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }
    }

    /** Contents that cannot be had; the stand-in keeps all contents in memory, so it never reports this. */
    public static class SnapshotContentUnavailableApiException extends ApiException {
        /**
         * The library's exception also carries the saved game's metadata; this stub's takes only a
         * status.
         */
        public SnapshotContentUnavailableApiException(Status status) {
            super(status);
        }
    }
}
