/*
 * Gives a B4A script read access to one PlayerStats object; every getter delegates to it, so on a
 * wrapper built with no arguments only IsInitialized is usable.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.stats.PlayerStats;

/**
 * Each wrapper holds its own stats.
 */
@BA.ShortName("GPGSPlayerStats")
public class PlayerStatsWrapper {
    private PlayerStats _ps = null;
    /**
     * The library's marker for a stat with no value; compare the float getters' results against it
     * before using them.
     */
    public static final float UNSET_VALUE = PlayerStats.UNSET_VALUE;  // static constant from Google Play services

    public PlayerStatsWrapper() {
        _ps = null;
    }

    public PlayerStatsWrapper(PlayerStats ps) {
        _ps = ps;
    }

    public float GetAverageSessionLength() {
        return _ps.getAverageSessionLength();
    }

    public int GetDaysSinceLastPlayed() {
        return _ps.getDaysSinceLastPlayed();
    }

    public int GetNumberOfPurchases() {
        return _ps.getNumberOfPurchases();
    }

    public int GetNumberOfSessions() {
        return _ps.getNumberOfSessions();
    }

    public float GetSessionPercentile() {
        return _ps.getSessionPercentile();
    }

    public float GetSpendPercentile() {
        return _ps.getSpendPercentile();
    }

    public boolean IsInitialized() {
        return _ps != null;
    }
}
