/*
 * Loads the signed-in player's statistics from Google Play Games and delivers them to a B4A script
 * as a _playerstatsloaded event under SignInManager's prefix, carrying a PlayerStatsWrapper and a
 * status code.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.PlayerStatsClient;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Each instance holds its own client; the no-arg form has none.
 */
@BA.ShortName("GPGSPlayerStatsClient")
public class PlayerStatsClientWrapper {
    private PlayerStatsClient _psc = null;

    public PlayerStatsClientWrapper() {
        _psc = null;
    }

    public PlayerStatsClientWrapper(PlayerStatsClient psc) {
        _psc = psc;
    }

    public boolean IsInitialized() {
        return _psc != null;
    }

    /**
     * Needs IsInitialized to be true, as it calls the client directly. forceReload passes through
     * to the library, where true skips cached data. Success raises the event with the stats and
     * status 0; failure raises it with null and the ApiException status code, or
     * CommonStatusCodes.ERROR after logging the message for any other exception.
     */
    public void LoadPlayerStats(final BA ba, boolean forceReload) {
        _psc.loadPlayerStats(forceReload).addOnSuccessListener(new OnSuccessListener<AnnotatedData<PlayerStats>>() {
            @Override
            public void onSuccess(AnnotatedData<PlayerStats> annotatedData) {
                ba.raiseEvent(this, SignInManager._eventName + "_playerstatsloaded", new PlayerStatsWrapper(annotatedData.get()), 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int statusCode = CommonStatusCodes.ERROR;
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    statusCode = apiException.getStatusCode();
                } else {
                    BA.Log(e.getMessage());
                }
                ba.raiseEvent(this, SignInManager._eventName + "_playerstatsloaded", null, statusCode);
            }
        });
    }
}
