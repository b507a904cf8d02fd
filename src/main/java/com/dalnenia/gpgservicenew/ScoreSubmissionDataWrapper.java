/*
 * Exposes a leaderboard ScoreSubmissionData to B4A as GPGSScoreSubmissionData. Each read is passed
 * to the wrapped object, and per-time-span results are wrapped in
 * ScoreSubmissionDataResultWrapper.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

@BA.ShortName("GPGSScoreSubmissionData")

public class ScoreSubmissionDataWrapper {
	/**
	 * Null after the no-argument constructor; every method except IsInitialized then throws a
	 * NullPointerException.
	 */
	private ScoreSubmissionData _ssd	=	null;

	public ScoreSubmissionDataWrapper() {
		_ssd	=	null;
	}

	public ScoreSubmissionDataWrapper(ScoreSubmissionData ssd) {
		_ssd	=	ssd;
	}

	/**
	 * Time-span values for GetScoreResult.
	 */
	public static final int TIME_SPAN_DAILY = 0;
	public static final int TIME_SPAN_WEEKLY = 1;
	public static final int TIME_SPAN_ALL_TIME = 2;

	public String GetLeaderboardId() {
		return	_ssd.getLeaderboardId();
	}

	public String GetPlayerId() {
		return	_ssd.getPlayerId();
	}

	public ScoreSubmissionDataResultWrapper GetScoreResult(int timeSpan) {
		return	new ScoreSubmissionDataResultWrapper(_ssd.getScoreResult(timeSpan));
	}

	public boolean IsInitialized() {
		return _ssd	!=	null;
	}

	public String ToString() {
		return	_ssd.toString();
	}
}
