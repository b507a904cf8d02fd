// Stand-in for Play Games' LeaderboardVariant (com.google.android.gms.games.leaderboard.LeaderboardVariant):
// one time span (0 daily, 1 weekly, 2 all time) and collection (0 public, 3 friends) of a leaderboard, with
// the signed-in player's best score there (the score is null when the player has none: rank and score -1).
package com.google.android.gms.games.leaderboard;

public class LeaderboardVariant {
    private final int timeSpan, collection;
    private final long numScores;
    private final LeaderboardScore best;

    public LeaderboardVariant(int timeSpan, int collection, long numScores, LeaderboardScore best) {
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.numScores = numScores;
        this.best = best;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public int getCollection() {
        return collection;
    }

    public long getNumScores() {
        return numScores;
    }

    public boolean hasPlayerInfo() {
        return best != null;
    }

    public long getRawPlayerScore() {
        return best == null ? -1 : best.getRawScore();
    }

    public String getDisplayPlayerScore() {
        return best == null ? null : best.getDisplayScore();
    }

    public long getPlayerRank() {
        return best == null ? -1 : best.getRank();
    }

    public String getDisplayPlayerRank() {
        return best == null ? null : best.getDisplayRank();
    }

    public String getPlayerScoreTag() {
        return best == null ? null : best.getScoreTag();
    }
}
