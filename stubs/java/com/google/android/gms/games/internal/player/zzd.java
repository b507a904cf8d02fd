// Stand-in for Play Games' player column names (com.google.android.gms.games.internal.player.zzd): zzL names
// the friends-list visibility column that zzc reads.
package com.google.android.gms.games.internal.player;

public class zzd {
    public String zzL = "friends_list_visibility";
}
