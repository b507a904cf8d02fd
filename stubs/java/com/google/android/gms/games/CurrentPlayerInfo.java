// Stand-in for Play Games' CurrentPlayerInfo (com.google.android.gms.games.CurrentPlayerInfo): what only the
// signed-in player learns about itself (zzc reads it from a DataHolder row, zza is its frozen copy).
package com.google.android.gms.games;

public interface CurrentPlayerInfo {
    int getFriendsListVisibilityStatus();
}
