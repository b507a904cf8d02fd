// Stand-in for Play Games' GamesMetadataClient (com.google.android.gms.games.GamesMetadataClient): the game's
// metadata from the stand-in game server (PlayGamesServer).
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public class GamesMetadataClient {
    private final PlayGamesServer server;

    GamesMetadataClient(Context context) {
        server = PlayGamesServer.of(context);
    }

    public Task<Game> getCurrentGame() {
        return server.call(() -> server.game);
    }

    public Task<AnnotatedData<Game>> loadGame() {
        return server.call(() -> new AnnotatedData<>(server.game));
    }
}
