// Stand-in for Play Games' PlayerLevelInfo (com.google.android.gms.games.PlayerLevelInfo): the player's
// experience, the XP of the achievements it has unlocked.
package com.google.android.gms.games;

/**
 * Only the XP total here; the library's class also gives levels.
 */
public final class PlayerLevelInfo {
    private final long currentXpTotal;

    PlayerLevelInfo(long currentXpTotal) {
        this.currentXpTotal = currentXpTotal;
    }

    public long getCurrentXpTotal() {
        return currentXpTotal;
    }
}
