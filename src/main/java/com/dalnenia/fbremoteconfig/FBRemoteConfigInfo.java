/*
 * Wraps one Remote Config fetch-state object for the B4A side and forwards status reads to it; it
 * holds no state of its own beyond that object.
 */
package com.dalnenia.fbremoteconfig;

import anywheresoftware.b4a.BA;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

/**
 * The state of the last fetch (FBRemoteConfig.Info and the configinforeceived event).
 */
@BA.ShortName("FirebaseRemoteConfigInfo")
public class FBRemoteConfigInfo {
    private final FirebaseRemoteConfigInfo _info;

    /**
     * The object is kept as given, so a null one makes getLastFetchStatus throw
     * NullPointerException.
     */
    public FBRemoteConfigInfo(FirebaseRemoteConfigInfo info) {
        _info = info;
    }

    /**
     * One of FBRemoteConfig's LAST_FETCH_STATUS_ constants.
     */
    public int getLastFetchStatus() {
        return _info.getLastFetchStatus();
    }
}
