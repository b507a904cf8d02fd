// Stand-in for Firebase's FirebaseRemoteConfigInfo (com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo):
// the time of the last successful fetch (-1 if none) and the last fetch's status (FirebaseRemoteConfig.
// LAST_FETCH_STATUS_*).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private final long fetchTimeMillis;
    private final int lastFetchStatus;

    FirebaseRemoteConfigInfo(long fetchTimeMillis, int lastFetchStatus) {
        this.fetchTimeMillis = fetchTimeMillis;
        this.lastFetchStatus = lastFetchStatus;
    }

    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }

    public int getLastFetchStatus() {
        return lastFetchStatus;
    }
}
