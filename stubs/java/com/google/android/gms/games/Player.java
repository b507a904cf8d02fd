// Stand-in for Play Games' Player (com.google.android.gms.games.Player): a player as the stand-in game server
// (PlayGamesServer) describes it when asked. The stand-in has no profile images.
package com.google.android.gms.games;

import android.net.Uri;

/**
 * A plain class here, while the library's Player is an interface; the constructor is
 * package-private, so only code in this package builds one.
 */
public class Player {
    private final String id, name, title;
    private final CurrentPlayerInfo currentPlayerInfo;
    private final PlayerRelationshipInfo relationshipInfo;
    private final PlayerLevelInfo levelInfo;
    private final long retrieved;

    Player(String id, String name, String title, CurrentPlayerInfo currentPlayerInfo,
           PlayerRelationshipInfo relationshipInfo, PlayerLevelInfo levelInfo, long retrieved) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.currentPlayerInfo = currentPlayerInfo;
        this.relationshipInfo = relationshipInfo;
        this.levelInfo = levelInfo;
        this.retrieved = retrieved;
    }

    public String getPlayerId() {
        return id;
    }

    public String getDisplayName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    /** Only for the signed-in player; null for others. */
    public CurrentPlayerInfo getCurrentPlayerInfo() {
        return currentPlayerInfo;
    }

    /** Only for other players; null for the signed-in player. */
    public PlayerRelationshipInfo getRelationshipInfo() {
        return relationshipInfo;
    }

    public PlayerLevelInfo getLevelInfo() {
        return levelInfo;
    }

    public long getRetrievedTimestamp() {
        return retrieved;
    }

    public Uri getBannerImageLandscapeUri() {
        return null;
    }

    public Uri getBannerImagePortraitUri() {
        return null;
    }

    public Uri getHiResImageUri() {
        return null;
    }

    public Uri getIconImageUri() {
        return null;
    }

    public boolean hasHiResImage() {
        return false;
    }

    public boolean hasIconImage() {
        return false;
    }
}
