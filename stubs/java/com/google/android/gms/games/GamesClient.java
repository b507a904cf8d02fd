// Stand-in for Play Games' GamesClient (com.google.android.gms.games.GamesClient): the game's application id
// (from the stand-in game server's data file), the signed-in account, the activation hint (the extras of the
// Intent that started the activity, when the client was made for one) and the settings screen, an Intent
// (action ACTION_SHOW_SETTINGS) that a runner answers like any activity. The stand-in shows no popups, so
// where they would go is not kept.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.tasks.Task;

public class GamesClient {
    public static final String ACTION_SHOW_SETTINGS = "com.google.android.gms.games.SHOW_SETTINGS";

    private final Context context;
    private final PlayGamesServer server;

    GamesClient(Context context) {
        this.context = context;
        server = PlayGamesServer.of(context);
    }

    public Task<String> getAppId() {
        return server.call(() -> server.game.getApplicationId());
    }

    public Task<String> getCurrentAccountName() {
        return server.call(() -> server.account().getEmail());
    }

    public Task<Bundle> getActivationHint() {
        return server.call(() -> context instanceof Activity ? ((Activity) context).getIntent().getExtras() : null);
    }

    public Task<Intent> getSettingsIntent() {
        return server.call(() -> new Intent(ACTION_SHOW_SETTINGS));
    }

    public void setGravityForPopups(int gravity) {
    }

    public void setViewForPopups(View view) {
    }
}
