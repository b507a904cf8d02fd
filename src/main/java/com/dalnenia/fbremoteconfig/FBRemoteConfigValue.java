/*
 * Wraps one Remote Config parameter value for the B4A side, and each read is forwarded to the
 * object it was built with.
 */
package com.dalnenia.fbremoteconfig;

import anywheresoftware.b4a.BA;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

/**
 * One parameter's value (FBRemoteConfig.GetValue and the values of GetAll).
 */
@BA.ShortName("FirebaseRemoteConfigValue")
public class FBRemoteConfigValue {
    private final FirebaseRemoteConfigValue _value;

    /**
     * The value is kept as given, so a null one makes getSource throw NullPointerException.
     */
    public FBRemoteConfigValue(FirebaseRemoteConfigValue value) {
        _value = value;
    }

    /**
     * Where the value came from: one of FBRemoteConfig's VALUE_SOURCE_ constants.
     */
    public int getSource() {
        return _value.getSource();
    }
}
