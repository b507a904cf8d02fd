// Stand-in for Play Games' LeaderboardScore (com.google.android.gms.games.leaderboard.LeaderboardScore): a
// player's best score in a leaderboard's time span, with its rank there. The stand-in has no player images.
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import com.google.android.gms.games.Player;

import java.text.NumberFormat;

public class LeaderboardScore {
    private final long rank, rawScore, timestamp;
    private final String tag;
    private final Player holder;

    public LeaderboardScore(long rank, long rawScore, String tag, long timestamp, Player holder) {
        this.rank = rank;
        this.rawScore = rawScore;
        this.tag = tag;
        this.timestamp = timestamp;
        this.holder = holder;
    }

    public long getRank() {
        return rank;
    }

    public String getDisplayRank() {
        return NumberFormat.getIntegerInstance().format(rank);
    }

    public long getRawScore() {
        return rawScore;
    }

    /**
     * Always a grouped integer here; the real display score follows the leaderboard's configured
     * score format.
     */
    public String getDisplayScore() {
        return NumberFormat.getIntegerInstance().format(rawScore);
    }

    public String getScoreTag() {
        return tag;
    }

    public long getTimestampMillis() {
        return timestamp;
    }

    public Player getScoreHolder() {
        return holder;
    }

    public String getScoreHolderDisplayName() {
        return holder.getDisplayName();
    }

    public Uri getScoreHolderHiResImageUri() {
        return null;
    }

    public Uri getScoreHolderIconImageUri() {
        return null;
    }
}
