// Stand-in for Play Games' PlayersClient (com.google.android.gms.games.PlayersClient): the signed-in player
// and its friends on the stand-in game server (PlayGamesServer). The profile and search screens are Intents
// (actions ACTION_SHOW_PROFILE with EXTRA_PLAYER_ID and the name hints, ACTION_SEARCH_PLAYERS) that a runner
// answers like any activity.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.List;

public class PlayersClient {
    public static final String ACTION_SHOW_PROFILE = "com.google.android.gms.games.SHOW_PROFILE";
    public static final String ACTION_SEARCH_PLAYERS = "com.google.android.gms.games.SEARCH_PLAYERS";
    public static final String EXTRA_PLAYER_ID = "playerId";

    private final PlayGamesServer server;

    PlayersClient(Context context) {
        server = PlayGamesServer.of(context);
    }

    /**
     * forceReload is ignored here and in loadPlayer, while the library, given true, skips its
     * cache and asks the server.
     */
    public Task<AnnotatedData<Player>> getCurrentPlayer(boolean forceReload) {
        return server.call(() -> new AnnotatedData<>(server.self()));
    }

    public Task<String> getCurrentPlayerId() {
        return server.call(() -> server.self().getPlayerId());
    }

    public Task<AnnotatedData<Player>> loadPlayer(String playerId, boolean forceReload) {
        return server.call(() -> new AnnotatedData<>(server.player(playerId)));
    }

    /** The first pageSize friends. */
    public Task<AnnotatedData<PlayerBuffer>> loadFriends(int pageSize, boolean forceReload) {
        // Unlike the library, whose friends loads can fail with FriendsResolutionRequiredException
        // until the player consents, this stub never raises that exception.
        return server.call(() -> {
            server.friendsShown = 0;
            return friendsPage(pageSize);
        });
    }

    /** The next pageSize friends after those loaded so far. */
    public Task<AnnotatedData<PlayerBuffer>> loadMoreFriends(int pageSize) {
        return server.call(() -> friendsPage(pageSize));
    }

    private AnnotatedData<PlayerBuffer> friendsPage(int pageSize) {
        List<Player> friends = server.friends();
        int from = Math.min(server.friendsShown, friends.size());
        server.friendsShown = Math.min(from + pageSize, friends.size());
        return new AnnotatedData<>(new PlayerBuffer(friends.subList(from, server.friendsShown)));
    }

    public Task<Intent> getCompareProfileIntent(String playerId) {
        return getCompareProfileIntentWithAlternativeNameHints(playerId, null, null);
    }

    public Task<Intent> getCompareProfileIntent(Player player) {
        return getCompareProfileIntent(player.getPlayerId());
    }

    public Task<Intent> getCompareProfileIntentWithAlternativeNameHints(String playerId, String currentPlayerName, String otherPlayerName) {
        return server.call(() -> {
            server.player(playerId);
            return new Intent(ACTION_SHOW_PROFILE).putExtra(EXTRA_PLAYER_ID, playerId)
                    .putExtra("currentPlayerName", currentPlayerName).putExtra("otherPlayerName", otherPlayerName);
        });
    }

    public Task<Intent> getPlayerSearchIntent() {
        return server.call(() -> new Intent(ACTION_SEARCH_PLAYERS));
    }
}
