// Stand-in for Play Games' PlayerBuffer (com.google.android.gms.games.PlayerBuffer): players a load returned.
package com.google.android.gms.games;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

/**
 * Backed by a plain list here, not by a DataHolder as the library's buffer is.
 */
public class PlayerBuffer extends AbstractDataBuffer<Player> {
    PlayerBuffer(List<Player> players) {
        super(players);
    }
}
