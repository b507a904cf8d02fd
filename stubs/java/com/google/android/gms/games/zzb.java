// Stand-in for Play Games' CurrentPlayerInfo parcel writer (com.google.android.gms.games.zzb).
package com.google.android.gms.games;

import android.os.Parcel;

public final class zzb {
    private zzb() {
    }

    static void zza(zza info, Parcel dest, int flags) {
        dest.writeInt(info.getFriendsListVisibilityStatus());
    }
}
