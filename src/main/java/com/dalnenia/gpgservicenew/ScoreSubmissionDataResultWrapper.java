/*
 * Wraps one score-submission result for the B4A side. The no-argument constructor gives an empty
 * wrapper that IsInitialized reports as false.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

/**
 * The outcome of a submitted score in one time span (ScoreSubmissionDataWrapper.GetScoreResult).
 */
@BA.ShortName("GPGSScoreSubmissionDataResult")
public class ScoreSubmissionDataResultWrapper {
    private ScoreSubmissionData.Result _r = null;

    public ScoreSubmissionDataResultWrapper() {
        _r = null;
    }

    public ScoreSubmissionDataResultWrapper(ScoreSubmissionData.Result r) {
        _r = r;
    }

    public boolean IsInitialized() {
        return _r != null;
    }

    /**
     * True when the submitted score is the player's best in that time span.
     */
    public boolean NewBest() {
        // This reads the newBest field directly, so it throws NullPointerException on an empty
        // wrapper. Call IsInitialized first.
        return _r.newBest;
    }
}
