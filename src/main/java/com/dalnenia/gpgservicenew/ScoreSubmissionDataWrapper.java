package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

/**
 * All getters use the wrapped data, so the wrapper must be built with non-null
 * ScoreSubmissionData.
 */
@BA.ShortName("GPGSScoreSubmissionData")

public class ScoreSubmissionDataWrapper {
	private ScoreSubmissionData _lb	=	null;

	public ScoreSubmissionDataWrapper() {
		_lb	=	null;
	}

	public ScoreSubmissionDataWrapper(ScoreSubmissionData lb) {
		_lb	=	lb;
	}

	public static final int TIME_SPAN_DAILY = 0;
	public static final int TIME_SPAN_WEEKLY = 1;
	public static final int TIME_SPAN_ALL_TIME = 2;

	public String GetLeaderboardId() {
		return	_lb.getLeaderboardId();
	}

	public String GetPlayerId() {
		return	_lb.getPlayerId();
	}

	/**
	 * timeSpan is one of the TIME_SPAN constants, 0 to 2.
	 */
	public ScoreSubmissionDataResultWrapper GetScoreResult(int timeSpan) {
		return	new ScoreSubmissionDataResultWrapper(_lb.getScoreResult(timeSpan));
	}

	public boolean IsInitialized() {
		return _lb	!=	null;
	}

	public String ToString() {
		return	_lb.toString();
	}
}
