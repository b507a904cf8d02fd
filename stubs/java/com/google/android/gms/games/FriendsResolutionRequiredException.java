// Stand-in for Play Games' FriendsResolutionRequiredException
// (com.google.android.gms.games.FriendsResolutionRequiredException): a friends-list load that needs the
// player's consent first. The stand-in player's friends list is visible (play-games-server.json), so no
// stand-in call needs that consent.
package com.google.android.gms.games;

import android.app.PendingIntent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class FriendsResolutionRequiredException extends ApiException {
    private final PendingIntent resolution;

    public FriendsResolutionRequiredException(Status status, PendingIntent resolution) {
        super(status);
        this.resolution = resolution;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
