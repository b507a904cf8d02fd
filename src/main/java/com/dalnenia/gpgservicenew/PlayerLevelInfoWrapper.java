/*
 * Wraps a player's level and experience data for the B4A side. An empty wrapper made by the
 * no-argument constructor reports false from IsInitialized.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.PlayerLevelInfo;

/**
 * A player's experience (PlayerWrapper.GetLevelInfo).
 */
@BA.ShortName("GPGSPlayerLevelInfo")
public class PlayerLevelInfoWrapper {
    private PlayerLevelInfo _pli = null;

    public PlayerLevelInfoWrapper() {
        _pli = null;
    }

    public PlayerLevelInfoWrapper(PlayerLevelInfo pli) {
        _pli = pli;
    }

    /**
     * This throws NullPointerException on an empty wrapper, so check IsInitialized first.
     */
    public long GetCurrentXpTotal() {
        return _pli.getCurrentXpTotal();
    }

    public boolean IsInitialized() {
        return _pli != null;
    }
}
