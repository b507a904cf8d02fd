// Stand-in for Play Games' Achievement (com.google.android.gms.games.achievement.Achievement): an achievement
// of the stand-in game server, as it stood when loaded. Type 0 standard, 1 incremental; state 0 unlocked,
// 1 revealed, 2 hidden. The stand-in has no achievement images.
package com.google.android.gms.games.achievement;

import android.net.Uri;

import com.google.android.gms.games.Player;

import java.text.NumberFormat;

/**
 * A plain class with a public constructor here; the library's Achievement is an interface whose
 * objects come from a loaded buffer.
 */
public class Achievement {
    private final String id, name, description;
    private final int type, state, currentSteps, totalSteps;
    private final long xp, lastUpdated;
    private final Player player;

    public Achievement(String id, String name, String description, int type, int state, int currentSteps,
                       int totalSteps, long xp, long lastUpdated, Player player) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.type = type;
        this.state = state;
        this.currentSteps = currentSteps;
        this.totalSteps = totalSteps;
        this.xp = xp;
        this.lastUpdated = lastUpdated;
        this.player = player;
    }

    public String getAchievementId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public String getFormattedCurrentSteps() {
        return NumberFormat.getIntegerInstance().format(currentSteps);
    }

    public String getFormattedTotalSteps() {
        return NumberFormat.getIntegerInstance().format(totalSteps);
    }

    public long getXpValue() {
        return xp;
    }

    public long getLastUpdatedTimestamp() {
        return lastUpdated;
    }

    public Player getPlayer() {
        return player;
    }

    public Uri getRevealedImageUri() {
        return null;
    }

    public Uri getUnlockedImageUri() {
        return null;
    }
}
