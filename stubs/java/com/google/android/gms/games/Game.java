// Stand-in for Play Games' Game (com.google.android.gms.games.Game): the game's metadata, as listed in the
// stand-in game server's data file (play-games-server.json). The stand-in has no game images.
package com.google.android.gms.games;

import android.net.Uri;

import org.json.JSONObject;

/**
 * A class in this stub; in the library Game is an interface, implemented by GameEntity.
 */
public class Game {
    private final JSONObject data;
    private final int achievements, leaderboards;

    Game(JSONObject data, int achievements, int leaderboards) {
        this.data = data;
        this.achievements = achievements;
        this.leaderboards = leaderboards;
    }

    public String getApplicationId() {
        return data.optString("applicationId");
    }

    public String getDisplayName() {
        return data.optString("displayName");
    }

    public String getDescription() {
        return data.optString("description");
    }

    public String getDeveloperName() {
        return data.optString("developerName");
    }

    public String getPrimaryCategory() {
        return data.optString("primaryCategory");
    }

    public String getSecondaryCategory() {
        return data.optString("secondaryCategory");
    }

    public String getThemeColor() {
        return data.optString("themeColor");
    }

    public boolean areSnapshotsEnabled() {
        return data.optBoolean("snapshotsEnabled");
    }

    public boolean hasGamepadSupport() {
        return data.optBoolean("gamepadSupport");
    }

    public int getAchievementTotalCount() {
        return achievements;
    }

    public int getLeaderboardCount() {
        return leaderboards;
    }

    public Uri getFeaturedImageUri() {
        return null;
    }

    public Uri getHiResImageUri() {
        return null;
    }

    public Uri getIconImageUri() {
        return null;
    }
}
