// Stand-in for Play Games' PlayerStats (com.google.android.gms.games.stats.PlayerStats): what the stand-in
// game server knows of the player's play: its sessions (sign-ins) in this process. It sells nothing and
// ranks no one, so purchases are 0 and the percentiles, like an unknown session length, are UNSET_VALUE.
package com.google.android.gms.games.stats;

public class PlayerStats {
    public static final float UNSET_VALUE = -1.0f;

    private final int numberOfSessions, daysSinceLastPlayed;

    public PlayerStats(int numberOfSessions, int daysSinceLastPlayed) {
        this.numberOfSessions = numberOfSessions;
        this.daysSinceLastPlayed = daysSinceLastPlayed;
    }

    public int getNumberOfSessions() {
        return numberOfSessions;
    }

    public int getDaysSinceLastPlayed() {
        return daysSinceLastPlayed;
    }

    public int getNumberOfPurchases() {
        return 0;
    }

    /**
     * Always UNSET_VALUE here, like both percentiles; the real stats give server-computed figures
     * when known.
     */
    public float getAverageSessionLength() {
        return UNSET_VALUE;
    }

    public float getSessionPercentile() {
        return UNSET_VALUE;
    }

    public float getSpendPercentile() {
        return UNSET_VALUE;
    }
}
