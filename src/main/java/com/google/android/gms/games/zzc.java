/*
 * Presents one DataHolder row as CurrentPlayerInfo, finding its columns through the zzd held in
 * playerColumns. equals, hashCode and toString go to static methods of zza, and freeze and
 * writeToParcel both build a new zza from this row.
 */
package com.google.android.gms.games;

import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.internal.player.zzd;

public final class zzc extends zzq implements CurrentPlayerInfo {
   private final zzd playerColumns;

   public zzc(DataHolder holder, int dataRow, zzd playerColumns) {
      super(holder, dataRow);
      this.playerColumns = playerColumns;
   }

   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      return zza.zzc(this, other);
   }

   public final Object freeze() {
      return new zza(this);
   }

   public final int getFriendsListVisibilityStatus() {
      return this.zzq(this.playerColumns.zzL, 0);
   }

   @Override
   public final int hashCode() {
      return zza.zza(this);
   }

   @Override
   public final String toString() {
      return zza.zzb(this);
   }

   public final void writeToParcel(Parcel dest, int flags) {
      zzb.zza(new zza(this), dest, flags);
   }

   public final boolean zza() {
      // True only when the holder has column zzL and this row's value in it is not null.
      return this.hasColumn(this.playerColumns.zzL) && !this.hasNull(this.playerColumns.zzL);
   }
}
