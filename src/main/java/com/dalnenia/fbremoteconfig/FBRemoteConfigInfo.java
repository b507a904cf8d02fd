package com.dalnenia.fbremoteconfig;

import anywheresoftware.b4a.BA;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

/**
 * The state of the last fetch (FBRemoteConfig.Info and the configinforeceived event).
 */
@BA.ShortName("FirebaseRemoteConfigInfo")
public class FBRemoteConfigInfo {
    private final FirebaseRemoteConfigInfo _info;

    public FBRemoteConfigInfo(FirebaseRemoteConfigInfo info) {
        _info = info;
    }

    /**
     * Time of the last successful fetch in milliseconds, or -1 when there was none.
     */
    public long getFetchTimeMillis() {
        return _info.getFetchTimeMillis();
    }

    /**
     * One of FBRemoteConfig's LAST_FETCH_STATUS_ constants.
     */
    public int getLastFetchStatus() {
        return _info.getLastFetchStatus();
    }
}
