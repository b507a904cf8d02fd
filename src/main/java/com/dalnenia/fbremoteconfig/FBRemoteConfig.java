package com.dalnenia.fbremoteconfig;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.HashMap;

/**
 * Events are raised as "<EventName>_<suffix>" using the prefix lowercased in Initialize. All state
 * is static, so every instance drives the same config object.
 */
@BA.Author("Example Author")
@BA.ShortName("FirebaseRemoteConfig")
@BA.Version(1.0f)
public class FBRemoteConfig {

    /**
     * Success is -1 and 0 means no fetch has happened yet, so a status of 0 must not be read as
     * success.
     */
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int VALUE_SOURCE_REMOTE = 2;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    /**
     * This holds the library's own array object, not a copy, so writing into it also changes the
     * library constant.
     */
    public static final byte[] DEFAULT_VALUE_FOR_BYTE_ARRAY = FirebaseRemoteConfig.DEFAULT_VALUE_FOR_BYTE_ARRAY;
    /**
     * This is null until Initialize runs. Every other method dereferences it and throws
     * NullPointerException before that.
     */
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;
    private static FirebaseRemoteConfigSettings configSettings;
    /**
     * This is static and shared by all instances, so a second Initialize renames the events of
     * every instance.
     */
    protected static String _eventName;

    private BA _ba;

    /**
     * Asynchronously activates the most recently fetched configs, so that the
     * fetched key value pairs take effect.
     * If it is successful, "Firebase"_activated will fire, else "Firebase"_error
     * will fire with the error message.
     * The returned value in the Success Event is a Boolean Result.
     */

    public void Activate() {
        mFirebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // updated is false when no newer fetched config was waiting to be activated.
                    boolean updated = task.getResult();
                    _ba.raiseEvent(this, _eventName + "_activated", updated);

                } else {
                    // Failures from every call go to the single _error event with only the
                    // message, so a handler cannot tell which call failed.
                    _ba.raiseEvent(this, _eventName + "_error", task.getException().getLocalizedMessage());

                }
            }
        });
    }

    /**
     * Ensures the last activated config are available.
     * If Success, "Firebase"_configinforeceived will happen. The return value will be
     * an instance of FBRemoteConfigInfo
     */

    public void EnsureInitialized() {
        mFirebaseRemoteConfig.ensureInitialized().addOnCompleteListener(new OnCompleteListener<FirebaseRemoteConfigInfo>() {
            @Override
            public void onComplete(Task<FirebaseRemoteConfigInfo> task) {
                if (task.isSuccessful()) {
                    FBRemoteConfigInfo info = new FBRemoteConfigInfo(task.getResult());
                    _ba.raiseEvent(this, _eventName + "_configinforeceived", info);
                } else {
                    _ba.raiseEvent(this, _eventName + "_error", task.getException().getLocalizedMessage());

                }
            }
        });
    }

    /**
     * Executes throttleable fetch with default cache expiration.
     * If Success, "Firebase"_fetched will happen.
     * After fetching the configs, they must be activated to be used in your app.
     */

    public void Fetch() {
        // This uses the 3600-second minimum interval set in Initialize. Inside that window cached
        // values are kept and _fetched still fires; a throttled fetch ends in _error.
        mFirebaseRemoteConfig.fetch().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    _ba.raiseEvent(this, _eventName + "_fetched");
                } else {
                    _ba.raiseEvent(this, _eventName + "_error", task.getException().getLocalizedMessage());

                }
            }
        });
    }

    /**
     * Executes throttleable fetch with specified cache expiration.
     * Use cacheExpiration to specify the cache expiration duration (in seconds).
     * If Success, "Firebase"_fetched will happen.
     * After fetching the configs, they must be activated to be used in your app.
     *
     * @param cacheExpiration The cache expiration duration, in seconds.
     */

    public void Fetch2(long cacheExpiration) {
        // cacheExpiration replaces the minimum interval for this call only. For example, 0 asks
        // the server every time, still subject to throttling.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    _ba.raiseEvent(this, _eventName + "_fetched");
                } else {
                    _ba.raiseEvent(this, _eventName + "_error", task.getException().getLocalizedMessage());

                }
            }
        });
    }

    /**
     * Executes throttleable fetch and activates fetched configs.
     * If Success, "Firebase"_fetchedandactivated will happen.
     * The returned value in the Success Event is a Boolean Result.
     */

    public void FetchAndActivate() {
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // updated is true only when newly fetched values were activated.
                    boolean updated = task.getResult();
                    _ba.raiseEvent(this, _eventName + "_fetchedandactivated", updated);
                } else {
                    _ba.raiseEvent(this, _eventName + "_error", task.getException().getLocalizedMessage());

                }
            }
        });
    }

    /**
     * Gets all config data
     *
     * @return A map containing all parameter keys and their values.
     */

    public Map GetAll() {
        Map all = new Map();
        all.Initialize();
        // Values are wrapped, not converted, so callers pick the type per key. An empty config
        // gives an empty, initialized Map.
        for (java.util.Map.Entry<String, FirebaseRemoteConfigValue> e : mFirebaseRemoteConfig.getAll().entrySet()) {
            all.Put(e.getKey(), new FBRemoteConfigValue(e.getValue()));
        }
        return all;
    }

    /**
     * Gets a value as a boolean.
     * All values can be interpreted as Booleans.
     * Returns Boolean.FALSE if a key does not exist.
     */

    public boolean GetBoolean(String key) {

        return mFirebaseRemoteConfig.getBoolean(key);
    }

    /**
     * Gets a value as a double.
     * All values can be interpreted as doubles.
     * Returns 0 if a key does not exist.
     */

    public double GetDouble(String key) {

        return mFirebaseRemoteConfig.getDouble(key);
    }

    /**
     * Gets keys with the specified prefix.
     *
     * @return A list containing all keys with the specified prefix.
     */

    public List GetKeysByPrefix(String pref) {

        List all = new List();
        all.Initialize();
        // The order follows the set returned by the library and is not guaranteed.
        for (String item : mFirebaseRemoteConfig.getKeysByPrefix(pref)) {
            all.Add(item);
        }
        return all;
    }

    /**
     * Gets a value as a long.
     * All values can be interpreted as longs.
     * Returns 0 if a key does not exist.
     */

    public long GetLong(String key) {

        return mFirebaseRemoteConfig.getLong(key);
    }

    /**
     * Gets a value as a String.
     * All values can be interpreted as Strings.
     * Returns "" if a key does not exist.
     */

    public String GetString(String key) {
        return mFirebaseRemoteConfig.getString(key);
    }

    /**
     * Gets the value of a key wrapped as an FBRemoteConfigValue.
     */

    public FBRemoteConfigValue GetValue(String key) {
        return new FBRemoteConfigValue(mFirebaseRemoteConfig.getValue(key));
    }

    /**
     * Initializes the instance using the given tag.
     * cacheExpiration is not applied; the minimum fetch interval is fixed at 3600 seconds.
     * fetchTimeout is the fetch timeout in seconds.
     * When initialized successfully, "Firebase"_initialized will happen.
     */

    public void Initialize(BA ba, String EventName, long cacheExpiration, long fetchTimeout) {
        _ba = ba;
        // B4A matches event subs in lower case, so the prefix is lowered once here and every
        // suffix below is written in lower case.
        _eventName = EventName.toLowerCase(BA.cul);
        // This must run before getInstance, which needs the default app to exist.
        FirebaseApp.initializeApp(BA.applicationContext);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // With a 3600-second minimum interval, Fetch() contacts the server at most once an hour.
        // fetchTimeout is in seconds.
        configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .setFetchTimeoutInSeconds(fetchTimeout)
                .build();
        // Settings are applied asynchronously, so wait for _initialized before fetching if these
        // settings must be in effect.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            _ba.raiseEvent(this, _eventName + "_initialized");
                        } else {
                            _ba.raiseEvent(this, _eventName + "_error", task.getException().getLocalizedMessage());

                        }
                    }
                });
    }

    /**
     * Resets the Firebase Remote Config state.
     * If success, resetcomplete will happen.
     */

    public void Reset() {
        // This clears activated, fetched and default values, so SetDefaults must be called again
        // before defaults apply.
        mFirebaseRemoteConfig.reset().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    _ba.raiseEvent(this, _eventName + "_resetcomplete");
                } else {
                    _ba.raiseEvent(this, _eventName + "_error", task.getException().getLocalizedMessage());

                }
            }
        });
    }

    /**
     * Defines default config values for this app from a Map.
     * If success, "defaultsadded" event will happen
     */

    public void SetDefaults(Map defaults) {
        java.util.Map<String, Object> map = new HashMap<String, Object>();
        // Keys are cast to String, so a non-String key throws ClassCastException before anything
        // is sent. Values pass through unchanged, and an empty Map sends no defaults.
        for (int i = 0; i < defaults.getSize(); i++) {
            map.put((String) defaults.GetKeyAt(i), defaults.GetValueAt(i));
        }
        // Defaults take effect only once _defaultsadded fires.
        mFirebaseRemoteConfig.setDefaultsAsync(map)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            _ba.raiseEvent(this, _eventName + "_defaultsadded");
                        } else {
                            _ba.raiseEvent(this, _eventName + "_error", task.getException().getLocalizedMessage());

                        }
                    }
                });
    }

    /**
     * Gets the current config info.
     */
    public FBRemoteConfigInfo getInfo() {
        return new FBRemoteConfigInfo(mFirebaseRemoteConfig.getInfo());
    }

}
