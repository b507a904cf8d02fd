// Stand-in for Play Games' AchievementsClient (com.google.android.gms.games.AchievementsClient): the stand-in
// game server's achievements (PlayGamesServer). The achievements screen is an Intent (action
// ACTION_SHOW_ACHIEVEMENTS) that a runner answers like any activity. The calls without "Immediate" do the
// same and drop the result.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    private final PlayGamesServer server;

    AchievementsClient(Context context) {
        server = PlayGamesServer.of(context);
    }

    public Task<Intent> getAchievementsIntent() {
        return server.call(() -> new Intent(ACTION_SHOW_ACHIEVEMENTS));
    }

    /**
     * forceReload is ignored in this stub, so every load reads the server's current state.
     */
    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        return server.call(() -> new AnnotatedData<>(new AchievementBuffer(server.achievements())));
    }

    public Task<Void> unlockImmediate(String id) {
        return server.call(() -> {
            server.unlock(id);
            return null;
        });
    }

    public void unlock(String id) {
        unlockImmediate(id);
    }

    public Task<Void> revealImmediate(String id) {
        return server.call(() -> {
            server.reveal(id);
            return null;
        });
    }

    public void reveal(String id) {
        revealImmediate(id);
    }

    /** True when this increment unlocked the achievement. */
    public Task<Boolean> incrementImmediate(String id, int numSteps) {
        return server.call(() -> server.steps(id, numSteps, false));
    }

    public void increment(String id, int numSteps) {
        incrementImmediate(id, numSteps);
    }

    /** True when the new step count unlocked the achievement. */
    public Task<Boolean> setStepsImmediate(String id, int numSteps) {
        return server.call(() -> server.steps(id, numSteps, true));
    }

    public void setSteps(String id, int numSteps) {
        setStepsImmediate(id, numSteps);
    }
}
