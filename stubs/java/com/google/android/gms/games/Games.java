// Stand-in for Play Games' Games (com.google.android.gms.games.Games): the games scopes a sign-in asks for and
// the clients of the stand-in game server (PlayGamesServer). A client acts for whichever account is signed in
// on the device when it is called (the account passed here is not checked).
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

public final class Games {
    public static final Scope SCOPE_GAMES = new Scope("games");
    public static final Scope SCOPE_GAMES_LITE = new Scope("games_lite");
    public static final Scope SCOPE_GAMES_SNAPSHOTS = new Scope("games_snapshots");

    private Games() {
    }

    public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) {
        return new GamesClient(context);
    }

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient(context);
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(context);
    }

    public static PlayersClient getPlayersClient(Context context, GoogleSignInAccount account) {
        return new PlayersClient(context);
    }

    public static EventsClient getEventsClient(Context context, GoogleSignInAccount account) {
        return new EventsClient(context);
    }

    public static GamesMetadataClient getGamesMetadataClient(Context context, GoogleSignInAccount account) {
        return new GamesMetadataClient(context);
    }

    public static PlayerStatsClient getPlayerStatsClient(Context context, GoogleSignInAccount account) {
        return new PlayerStatsClient(context);
    }

    public static SnapshotsClient getSnapshotsClient(Context context, GoogleSignInAccount account) {
        return new SnapshotsClient(context);
    }

    public static VideosClient getVideosClient(Context context, GoogleSignInAccount account) {
        return new VideosClient(context);
    }
}
