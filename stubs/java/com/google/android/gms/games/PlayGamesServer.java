// Stand-in for the game's Play Games server (the stand-in's own class, no Play services API): it serves the
// game, the one local player (whose Google account the device holds) and its friends, the leaderboards,
// achievements and events listed in the data file play-games-server.json (on the class path, from
// stubs/resources), and keeps in memory, for the running application, the submitted scores, the
// achievements' state and steps, event counts, saved games and play sessions. Every client call needs a
// signed-in account (else SIGN_IN_REQUIRED) and completes on the main looper.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.internal.player.zzd;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

public final class PlayGamesServer {
    static final int STATE_UNLOCKED = 0, STATE_REVEALED = 1, STATE_HIDDEN = 2, TYPE_INCREMENTAL = 1;

    private static Context application;
    private static PlayGamesServer server;

    private final JSONObject player;
    private final List<JSONObject> friends = new ArrayList<>();
    private final Map<String, Ach> achievements = new LinkedHashMap<>();
    private final Map<String, Board> leaderboards = new LinkedHashMap<>();
    private final Map<String, JSONObject> events = new LinkedHashMap<>();
    private final Map<String, Long> eventCounts = new LinkedHashMap<>();
    private final List<Long> sessions = new ArrayList<>();
    private GoogleSignInAccount sessionAccount;
    final Game game;
    final Map<String, SnapshotsClient.SavedGame> savedGames = new LinkedHashMap<>();
    final Map<Snapshot, Integer> openedAtVersion = new WeakHashMap<>();
    final Map<LeaderboardScoreBuffer, LeaderboardsClient.Page> pages = new WeakHashMap<>();
    int friendsShown;
    int nextId;

    /** The server of the running application: a new Application starts from the data file again. */
    public static PlayGamesServer of(Context context) {
        Context app = context.getApplicationContext();
        if (server == null || app != application) {
            server = new PlayGamesServer(read("play-games-server.json"));
            application = app;
        }
        return server;
    }

    static JSONObject read(String name) {
        try (InputStream in = PlayGamesServer.class.getClassLoader().getResourceAsStream(name)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the stand-in data file " + name, e);
        }
    }

    private PlayGamesServer(JSONObject data) {
        player = data.optJSONObject("player");
        JSONArray list = data.optJSONArray("friends");
        for (int i = 0; i < list.length(); i++) friends.add(list.optJSONObject(i));
        list = data.optJSONArray("achievements");
        for (int i = 0; i < list.length(); i++) {
            Ach a = new Ach(list.optJSONObject(i));
            achievements.put(a.def.optString("id"), a);
        }
        list = data.optJSONArray("leaderboards");
        for (int i = 0; i < list.length(); i++) {
            Board b = new Board(list.optJSONObject(i));
            leaderboards.put(b.def.optString("id"), b);
        }
        list = data.optJSONArray("events");
        for (int i = 0; i < list.length(); i++) {
            events.put(list.optJSONObject(i).optString("id"), list.optJSONObject(i));
            eventCounts.put(list.optJSONObject(i).optString("id"), 0L);
        }
        game = new Game(data.optJSONObject("game"), achievements.size(), leaderboards.size());
    }

    public String accountName() {
        return player.optString("account");
    }

    static ApiException failure(int statusCode) {
        return new ApiException(new Status(statusCode, GamesClientStatusCodes.getStatusCodeString(statusCode)));
    }

    /** Runs a client call on the main looper for the signed-in account; a new sign-in starts a play session. */
    <T> Task<T> call(Callable<T> work) {
        return Tasks.call(() -> {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(application);
            if (account == null) throw failure(GamesClientStatusCodes.SIGN_IN_REQUIRED);
            if (account != sessionAccount) sessions.add(System.currentTimeMillis());
            sessionAccount = account;
            return work.call();
        });
    }

    GoogleSignInAccount account() {
        return sessionAccount;
    }

    // Players

    Player self() {
        zzd columns = new zzd();
        DataHolder row = new DataHolder(new String[]{columns.zzL}, new Object[][]{{player.optInt("friendsListVisibility")}});
        long xp = 0;
        for (Ach a : achievements.values()) if (a.state == STATE_UNLOCKED) xp += a.def.optLong("xp");
        return new Player(player.optString("id"), player.optString("name"), player.optString("title"),
                new zzc(row, 0, columns), null, new PlayerLevelInfo(xp), System.currentTimeMillis());
    }

    List<Player> friends() {
        List<Player> list = new ArrayList<>();
        for (JSONObject f : friends) list.add(new Player(f.optString("id"), f.optString("name"), f.optString("title"),
                null, new PlayerRelationshipInfo(4), null, System.currentTimeMillis()));
        return list;
    }

    Player player(String playerId) throws ApiException {
        if (playerId.equals(player.optString("id"))) return self();
        for (Player p : friends()) if (p.getPlayerId().equals(playerId)) return p;
        throw failure(GamesClientStatusCodes.DEVELOPER_ERROR);
    }

    /** Sessions so far, and whole days from the one before the current session until now (0 if none). */
    int[] sessionStats() {
        int n = sessions.size();
        long days = n < 2 ? 0 : (System.currentTimeMillis() - sessions.get(n - 2)) / 86_400_000L;
        return new int[]{n, (int) days};
    }

    // Achievements

    private static final class Ach {
        final JSONObject def;
        int state, steps;
        long updated = -1;

        Ach(JSONObject def) {
            this.def = def;
            state = def.optInt("state", STATE_REVEALED);
        }
    }

    private Ach achievement(String id) throws ApiException {
        Ach a = achievements.get(id);
        if (a == null) throw failure(GamesClientStatusCodes.ACHIEVEMENT_UNKNOWN);
        return a;
    }

    List<Achievement> achievements() {
        List<Achievement> list = new ArrayList<>();
        Player self = self();
        for (Ach a : achievements.values()) {
            JSONObject d = a.def;
            list.add(new Achievement(d.optString("id"), d.optString("name"), d.optString("description"), d.optInt("type"),
                    a.state, a.steps, d.optInt("steps"), d.optLong("xp"), a.updated, self));
        }
        return list;
    }

    void unlock(String id) throws ApiException {
        Ach a = achievement(id);
        if (a.def.optInt("type") == TYPE_INCREMENTAL) a.steps = a.def.optInt("steps");
        a.state = STATE_UNLOCKED;
        a.updated = System.currentTimeMillis();
    }

    void reveal(String id) throws ApiException {
        Ach a = achievement(id);
        if (a.state == STATE_HIDDEN) {
            a.state = STATE_REVEALED;
            a.updated = System.currentTimeMillis();
        }
    }

    /**
     * Adds steps (or raises them to steps, when set) up to the total; reaching the total unlocks the
     * achievement. True when this call unlocked it.
     */
    boolean steps(String id, int steps, boolean set) throws ApiException {
        Ach a = achievement(id);
        if (a.def.optInt("type") != TYPE_INCREMENTAL) throw failure(GamesClientStatusCodes.ACHIEVEMENT_NOT_INCREMENTAL);
        if (a.state == STATE_UNLOCKED) return false;
        int total = a.def.optInt("steps");
        int now = Math.min(total, set ? Math.max(a.steps, steps) : a.steps + steps);
        if (now == a.steps) return false;
        a.steps = now;
        a.state = now >= total ? STATE_UNLOCKED : STATE_REVEALED;
        a.updated = System.currentTimeMillis();
        return a.state == STATE_UNLOCKED;
    }

    // Leaderboards: only the signed-in player submits scores here, so a ranking holds at most its best score.

    private static final class Board {
        final JSONObject def;
        final List<long[]> scores = new ArrayList<>();
        final List<String> tags = new ArrayList<>();

        Board(JSONObject def) {
            this.def = def;
        }

        boolean better(long score, long than) {
            return def.optInt("order", 1) == 1 ? score > than : score < than;
        }

        /** The index of the best score submitted in the time span that contains now, or -1. */
        int best(int timeSpan, long now) {
            // Day and week starts come from the device's default time zone and locale in this
            // stub, not from the service's reset schedule.
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(now);
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            if (timeSpan == 1) start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
            long from = timeSpan == 2 ? Long.MIN_VALUE : start.getTimeInMillis();
            int best = -1;
            for (int i = 0; i < scores.size(); i++)
                if (scores.get(i)[1] >= from && (best < 0 || better(scores.get(i)[0], scores.get(best)[0]))) best = i;
            return best;
        }
    }

    private Board board(String id) throws ApiException {
        Board b = leaderboards.get(id);
        if (b == null) throw failure(GamesClientStatusCodes.DEVELOPER_ERROR);
        return b;
    }

    ScoreSubmissionData submit(String id, long score, String tag) throws ApiException {
        Board b = board(id);
        long now = System.currentTimeMillis();
        ScoreSubmissionData.Result[] results = new ScoreSubmissionData.Result[3];
        for (int span = 0; span < 3; span++) {
            int best = b.best(span, now);
            boolean newBest = best < 0 || b.better(score, b.scores.get(best)[0]);
            long raw = newBest ? score : b.scores.get(best)[0];
            // Always formatted as a plain integer in the default locale; Play Games formats by the
            // leaderboard's configured score type, such as time or currency.
            results[span] = new ScoreSubmissionData.Result(raw, NumberFormat.getIntegerInstance().format(raw),
                    newBest ? tag : b.tags.get(best), newBest);
        }
        b.scores.add(new long[]{score, now});
        b.tags.add(tag);
        return new ScoreSubmissionData(id, player.optString("id"), results);
    }

    List<LeaderboardScore> ranking(String id, int timeSpan) throws ApiException {
        Board b = board(id);
        int best = b.best(timeSpan, System.currentTimeMillis());
        List<LeaderboardScore> list = new ArrayList<>();
        if (best >= 0) list.add(new LeaderboardScore(1, b.scores.get(best)[0], b.tags.get(best), b.scores.get(best)[1], self()));
        return list;
    }

    List<Leaderboard> leaderboards() throws ApiException {
        List<Leaderboard> list = new ArrayList<>();
        for (String id : leaderboards.keySet()) list.add(leaderboard(id));
        return list;
    }

    Leaderboard leaderboard(String id) throws ApiException {
        Board b = board(id);
        ArrayList<LeaderboardVariant> variants = new ArrayList<>();
        for (int span = 0; span < 3; span++) {
            List<LeaderboardScore> ranking = ranking(id, span);
            for (int collection : new int[]{0, 3})
                variants.add(new LeaderboardVariant(span, collection, ranking.size(), ranking.isEmpty() ? null : ranking.get(0)));
        }
        return new Leaderboard(id, b.def.optString("title"), b.def.optInt("order", 1), variants);
    }

    // Events

    void incrementEvent(String id, int amount) {
        if (eventCounts.containsKey(id)) eventCounts.put(id, eventCounts.get(id) + amount);
    }

    List<Event> events(String... ids) {
        List<Event> list = new ArrayList<>();
        Player self = self();
        for (JSONObject e : events.values()) {
            String id = e.optString("id");
            if (ids.length == 0 || List.of(ids).contains(id))
                list.add(new Event(id, e.optString("name"), e.optString("description"), eventCounts.get(id), self));
        }
        return list;
    }
}
