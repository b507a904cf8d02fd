// Stand-in for Play Games' PlayerRelationshipInfo (com.google.android.gms.games.PlayerRelationshipInfo): how
// another player relates to the signed-in one (4 = friend).
package com.google.android.gms.games;

/**
 * A class here; the library's is an interface.
 */
public class PlayerRelationshipInfo {
    private final int friendStatus;

    PlayerRelationshipInfo(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public int getFriendStatus() {
        return friendStatus;
    }
}
