// Stand-in for Play Games' PlayerStatsClient (com.google.android.gms.games.PlayerStatsClient): the player's
// stats as the stand-in game server (PlayGamesServer) counts them.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.tasks.Task;

public class PlayerStatsClient {
    private final PlayGamesServer server;

    PlayerStatsClient(Context context) {
        server = PlayGamesServer.of(context);
    }

    /**
     * forceReload is ignored here; the library may answer from its cache unless it is set.
     */
    public Task<AnnotatedData<PlayerStats>> loadPlayerStats(boolean forceReload) {
        return server.call(() -> {
            int[] stats = server.sessionStats();
            return new AnnotatedData<>(new PlayerStats(stats[0], stats[1]));
        });
    }
}
