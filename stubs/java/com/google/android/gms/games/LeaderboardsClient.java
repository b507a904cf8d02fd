// Stand-in for Play Games' LeaderboardsClient (com.google.android.gms.games.LeaderboardsClient): the stand-in
// game server's leaderboards (PlayGamesServer), which keeps the submitted scores. The leaderboard screens are
// Intents (actions ACTION_SHOW_LEADERBOARDS and ACTION_SHOW_LEADERBOARD with EXTRA_LEADERBOARD_ID,
// EXTRA_TIME_SPAN, EXTRA_COLLECTION; -1 when not given) that a runner answers like any activity. Time spans:
// 0 daily, 1 weekly, 2 all time; collections: 0 public, 3 friends; page directions: 0 next, 1 previous.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
    public static final String EXTRA_TIME_SPAN = "timeSpan";
    public static final String EXTRA_COLLECTION = "collection";

    private final PlayGamesServer server;

    LeaderboardsClient(Context context) {
        server = PlayGamesServer.of(context);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return server.call(() -> new Intent(ACTION_SHOW_LEADERBOARDS));
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return getLeaderboardIntent(leaderboardId, -1, -1);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan) {
        return getLeaderboardIntent(leaderboardId, timeSpan, -1);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan, int collection) {
        return server.call(() -> {
            server.leaderboard(leaderboardId);
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
                    .putExtra(EXTRA_TIME_SPAN, timeSpan).putExtra(EXTRA_COLLECTION, collection);
        });
    }

    /**
     * forceReload is ignored here, as in every load of this stub, so each load reads the scores as
     * they stand now.
     */
    public Task<AnnotatedData<LeaderboardBuffer>> loadLeaderboardMetadata(boolean forceReload) {
        return server.call(() -> new AnnotatedData<>(new LeaderboardBuffer(server.leaderboards())));
    }

    public Task<AnnotatedData<Leaderboard>> loadLeaderboardMetadata(String leaderboardId, boolean forceReload) {
        return server.call(() -> new AnnotatedData<>(server.leaderboard(leaderboardId)));
    }

    /** The player's best score of the time span, or null data when it has none. */
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan, int collection) {
        // collection is ignored in this stub: public and friends give the same one-entry ranking,
        // while the library ranks the players of the chosen collection.
        return server.call(() -> {
            List<LeaderboardScore> ranking = server.ranking(leaderboardId, timeSpan);
            return new AnnotatedData<>(ranking.isEmpty() ? null : ranking.get(0));
        });
    }

    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
        // collection and forceReload are ignored here, as in loadCurrentPlayerLeaderboardScore.
        return server.call(() -> page(server.ranking(leaderboardId, timeSpan), leaderboardId, timeSpan, 0, maxResults));
    }

    /** The page of the ranking that holds the player: a ranking holds at most the player's score, so its top page. */
    public Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
        return loadTopScores(leaderboardId, timeSpan, collection, maxResults, forceReload);
    }

    /** The page before (1) or after (0) the one in buffer, of the same ranking as it stands now. */
    public Task<AnnotatedData<LeaderboardScores>> loadMoreScores(LeaderboardScoreBuffer buffer, int maxResults, int pageDirection) {
        return server.call(() -> {
            Page p = server.pages.get(buffer);
            int from = pageDirection == 1 ? Math.max(0, p.from - maxResults) : p.from + p.count;
            return page(server.ranking(p.id, p.timeSpan), p.id, p.timeSpan, from, maxResults);
        });
    }

    record Page(String id, int timeSpan, int from, int count) {
    }

    private AnnotatedData<LeaderboardScores> page(List<LeaderboardScore> ranking, String id, int timeSpan, int from, int max) {
        List<LeaderboardScore> scores = ranking.subList(Math.min(from, ranking.size()), Math.min(from + max, ranking.size()));
        LeaderboardScoreBuffer buffer = new LeaderboardScoreBuffer(scores);
        server.pages.put(buffer, new Page(id, timeSpan, from, scores.size()));
        return new AnnotatedData<>(new LeaderboardScores(buffer));
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        return submitScoreImmediate(leaderboardId, score, null);
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score, String scoreTag) {
        return server.call(() -> server.submit(leaderboardId, score, scoreTag));
    }

    public void submitScore(String leaderboardId, long score) {
        submitScoreImmediate(leaderboardId, score, null);
    }

    public void submitScore(String leaderboardId, long score, String scoreTag) {
        submitScoreImmediate(leaderboardId, score, scoreTag);
    }

    /**
     * Has only getScores(); the library's LeaderboardScores also offers getLeaderboard() and
     * release().
     */
    public static class LeaderboardScores {
        private final LeaderboardScoreBuffer scores;

        LeaderboardScores(LeaderboardScoreBuffer scores) {
            this.scores = scores;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }
    }
}
