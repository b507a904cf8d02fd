// Stand-in for Play Games' AchievementBuffer (com.google.android.gms.games.achievement.AchievementBuffer): achievements a load returned.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

/**
 * Backed by a plain list here, not by a DataHolder.
 */
public class AchievementBuffer extends AbstractDataBuffer<Achievement> {
    public AchievementBuffer(List<Achievement> items) {
        super(items);
    }
}
