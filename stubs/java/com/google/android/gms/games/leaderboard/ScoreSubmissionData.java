// Stand-in for Play Games' ScoreSubmissionData (com.google.android.gms.games.leaderboard.ScoreSubmissionData):
// what the stand-in game server says of a submitted score, per time span (0 daily, 1 weekly, 2 all time):
// newBest when it beats the player's earlier scores of that span (or is the first), and then the submitted
// score, else the player's best score of that span.
package com.google.android.gms.games.leaderboard;

import java.util.Arrays;

public final class ScoreSubmissionData {
    private final String leaderboardId, playerId;
    private final Result[] results;

    public ScoreSubmissionData(String leaderboardId, String playerId, Result[] results) {
        this.leaderboardId = leaderboardId;
        this.playerId = playerId;
        this.results = results;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public String getPlayerId() {
        return playerId;
    }

    /**
     * A time span outside the array throws here; the real method returns null when there is no
     * result for that span.
     */
    public Result getScoreResult(int timeSpan) {
        return results[timeSpan];
    }

    @Override
    public String toString() {
        return "ScoreSubmissionData{leaderboardId=" + leaderboardId + ", playerId=" + playerId
                + ", results=" + Arrays.toString(results) + "}";
    }

    public static final class Result {
        public final long rawScore;
        public final String formattedScore;
        public final String scoreTag;
        public final boolean newBest;

        public Result(long rawScore, String formattedScore, String scoreTag, boolean newBest) {
            this.rawScore = rawScore;
            this.formattedScore = formattedScore;
            this.scoreTag = scoreTag;
            this.newBest = newBest;
        }

        @Override
        public String toString() {
            return "Result{rawScore=" + rawScore + ", formattedScore=" + formattedScore + ", scoreTag=" + scoreTag
                    + ", newBest=" + newBest + "}";
        }
    }
}
