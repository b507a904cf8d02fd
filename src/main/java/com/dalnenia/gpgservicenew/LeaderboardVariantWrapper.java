/*
 * Exposes one leaderboard variant to B4A code through getters that forward to the wrapped
 * LeaderboardVariant, plus integer constants for comparing their results.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.leaderboard.LeaderboardVariant;

@BA.ShortName("GPGSLeaderboardVariant")
public class LeaderboardVariantWrapper {
    private LeaderboardVariant _lbv = null;

    /**
     * Time-span codes run from 0 to 2 and NUM_TIME_SPANS counts them; getTimeSpan returns the
     * client's value unchanged rather than mapping it.
     */
    public static final int NUM_TIME_SPANS = 3;
    public static final int TIME_SPAN_DAILY = 0;
    public static final int TIME_SPAN_WEEKLY = 1;
    public static final int TIME_SPAN_ALL_TIME = 2;

    public static final int COLLECTION_PUBLIC = 0;
    public static final int COLLECTION_FRIENDS = 3;

    /**
     * The -1 values mark counts, ranks and scores that are not known; getNumScores, getPlayerRank
     * and getRawPlayerScore return whatever the client gives without checking hasPlayerInfo.
     */
    public static final int NUM_SCORES_UNKNOWN = -1;

    public static final int PLAYER_RANK_UNKNOWN = -1;
    public static final int PLAYER_SCORE_UNKNOWN = -1;

    public LeaderboardVariantWrapper() {
        _lbv = null;
    }

    public LeaderboardVariantWrapper(LeaderboardVariant lbv) {
        _lbv = lbv;
    }

    public boolean IsInitialized() {
        return _lbv != null;
    }

    // ## Public Methods ##
    public int getCollection() {
        return _lbv.getCollection();
    }

    public String getDisplayPlayerRank() {
        return _lbv.getDisplayPlayerRank();
    }

    public String getDisplayPlayerScore() {
        return _lbv.getDisplayPlayerScore();
    }

    public long getNumScores() {
        return _lbv.getNumScores();
    }

    public long getPlayerRank() {
        return _lbv.getPlayerRank();
    }

    public String getPlayerScoreTag() {
        return _lbv.getPlayerScoreTag();
    }

    public long getRawPlayerScore() {
        return _lbv.getRawPlayerScore();
    }

    public int getTimeSpan() {
        return _lbv.getTimeSpan();
    }

    public boolean hasPlayerInfo() {
        return _lbv.hasPlayerInfo();
    }
}
