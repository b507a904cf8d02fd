// Stand-in for Play Games' frozen CurrentPlayerInfo (com.google.android.gms.games.zza): a copy that no longer
// reads the DataHolder, and the equality, hash and text that zzc uses.
package com.google.android.gms.games;

public final class zza implements CurrentPlayerInfo {
    private final int friendsListVisibilityStatus;

    public zza(CurrentPlayerInfo info) {
        friendsListVisibilityStatus = info.getFriendsListVisibilityStatus();
    }

    public int getFriendsListVisibilityStatus() {
        return friendsListVisibilityStatus;
    }

    static int zza(CurrentPlayerInfo info) {
        return info.getFriendsListVisibilityStatus();
    }

    static String zzb(CurrentPlayerInfo info) {
        return "CurrentPlayerInfo{friendsListVisibilityStatus=" + info.getFriendsListVisibilityStatus() + "}";
    }

    static boolean zzc(CurrentPlayerInfo info, Object other) {
        return other instanceof CurrentPlayerInfo
                && ((CurrentPlayerInfo) other).getFriendsListVisibilityStatus() == info.getFriendsListVisibilityStatus();
    }
}
