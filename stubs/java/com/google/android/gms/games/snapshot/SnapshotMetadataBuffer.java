// Stand-in for Play Games' SnapshotMetadataBuffer (com.google.android.gms.games.snapshot.SnapshotMetadataBuffer): saved games' metadata a load returned.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class SnapshotMetadataBuffer extends AbstractDataBuffer<SnapshotMetadata> {
    public SnapshotMetadataBuffer(List<SnapshotMetadata> items) {
        super(items);
    }
}
