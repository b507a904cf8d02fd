// Stand-in for Play Games' Leaderboard (com.google.android.gms.games.leaderboard.Leaderboard): a leaderboard
// of the stand-in game server, with the signed-in player's standing in each time span and collection when
// loaded. Score order 1: larger is better, 0: smaller is better. The stand-in has no leaderboard icons.
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import java.util.ArrayList;

public class Leaderboard {
    private final String id, displayName;
    private final int scoreOrder;
    private final ArrayList<LeaderboardVariant> variants;

    public Leaderboard(String id, String displayName, int scoreOrder, ArrayList<LeaderboardVariant> variants) {
        this.id = id;
        this.displayName = displayName;
        this.scoreOrder = scoreOrder;
        this.variants = variants;
    }

    public String getLeaderboardId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getScoreOrder() {
        return scoreOrder;
    }

    public ArrayList<LeaderboardVariant> getVariants() {
        return variants;
    }

    /**
     * Always null in this stub; the real Leaderboard returns the icon image Uri when the
     * leaderboard has one.
     */
    public Uri getIconImageUri() {
        return null;
    }
}
