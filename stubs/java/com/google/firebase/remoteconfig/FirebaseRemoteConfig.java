// Stand-in for Firebase's FirebaseRemoteConfig (com.google.firebase.remoteconfig.FirebaseRemoteConfig): remote
// config kept in memory for the default FirebaseApp. Defaults come from a map; a fetch reads the stand-in
// server's parameters from the data file remote-config-server.properties (on the class path, from
// stubs/resources) unless the last successful fetch is younger than the minimum fetch interval, and fails when
// the device has no active network; activate makes
// the fetched values current (true when there were fetched values not yet activated); the getters read the
// active value, else the default, else the static default ("", 0, false). Info has the last fetch's status and
// time; reset clears values, defaults and info (the settings stay). Tasks complete on the main looper.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class FirebaseRemoteConfig {
    public static final byte[] DEFAULT_VALUE_FOR_BYTE_ARRAY = new byte[0];
    public static final int LAST_FETCH_STATUS_SUCCESS = -1, LAST_FETCH_STATUS_NO_FETCH_YET = 0, LAST_FETCH_STATUS_FAILURE = 1;
    public static final int VALUE_SOURCE_STATIC = 0, VALUE_SOURCE_DEFAULT = 1, VALUE_SOURCE_REMOTE = 2;

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private long fetchTime = -1;
    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseRemoteConfig(app);
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings newSettings) {
        return Tasks.call(() -> {
            settings = newSettings;
            return null;
        });
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> map) {
        return Tasks.call(() -> {
            defaults.clear();
            for (Map.Entry<String, Object> e : map.entrySet())
                defaults.put(e.getKey(), e.getValue() instanceof byte[] ? new String((byte[]) e.getValue(), StandardCharsets.UTF_8)
                        : String.valueOf(e.getValue()));
            return null;
        });
    }

    public Task<Void> fetch() {
        return fetch(settings.getMinimumFetchIntervalInSeconds());
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.call(() -> {
            fetchFromServer(minimumFetchIntervalInSeconds);
            return null;
        });
    }

    public Task<Boolean> activate() {
        return Tasks.call(this::activateFetched);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(() -> {
            fetchFromServer(settings.getMinimumFetchIntervalInSeconds());
            return activateFetched();
        });
    }

    public Task<FirebaseRemoteConfigInfo> ensureInitialized() {
        return Tasks.call(this::getInfo);
    }

    /**
     * Settings stay as they were, whereas Firebase's reset also returns the config settings, such
     * as the minimum fetch interval, to their defaults.
     */
    public Task<Void> reset() {
        return Tasks.call(() -> {
            defaults.clear();
            active = new HashMap<>();
            fetched = null;
            fetchTime = -1;
            lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
            return null;
        });
    }

    private void fetchFromServer(long minimumFetchIntervalInSeconds) throws Exception {
        long now = System.currentTimeMillis();
        if (lastFetchStatus == LAST_FETCH_STATUS_SUCCESS && now - fetchTime < minimumFetchIntervalInSeconds * 1000) return;
        ConnectivityManager network = (ConnectivityManager) app.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network.getActiveNetwork() == null) {
            lastFetchStatus = LAST_FETCH_STATUS_FAILURE;
            throw new Exception("Remote config fetch failed: no network");
        }
        Properties server = new Properties();
        try (InputStream in = FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream("remote-config-server.properties")) {
            server.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            lastFetchStatus = LAST_FETCH_STATUS_FAILURE;
            throw new Exception("Remote config fetch failed: " + e, e);
        }
        fetched = new HashMap<>();
        for (String key : server.stringPropertyNames()) fetched.put(key, server.getProperty(key));
        fetchTime = now;
        lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
    }

    private boolean activateFetched() {
        if (fetched == null) return false;
        active = fetched;
        fetched = null;
        return true;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        if (active.containsKey(key)) return new FirebaseRemoteConfigValue(active.get(key), VALUE_SOURCE_REMOTE);
        if (defaults.containsKey(key)) return new FirebaseRemoteConfigValue(defaults.get(key), VALUE_SOURCE_DEFAULT);
        return new FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public double getDouble(String key) {
        return getValue(key).asDouble();
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (String key : defaults.keySet()) if (key.startsWith(prefix)) keys.add(key);
        for (String key : active.keySet()) if (key.startsWith(prefix)) keys.add(key);
        return keys;
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : getKeysByPrefix("")) all.put(key, getValue(key));
        return all;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(fetchTime, lastFetchStatus);
    }
}
