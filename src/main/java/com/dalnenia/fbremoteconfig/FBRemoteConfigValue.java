package com.dalnenia.fbremoteconfig;

import anywheresoftware.b4a.BA;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

/**
 * One parameter's value (FBRemoteConfig.GetValue and the values of GetAll). A key set nowhere reads as
 * FBRemoteConfig's DEFAULT_VALUE_FOR_ constants.
 */
@BA.ShortName("FirebaseRemoteConfigValue")
public class FBRemoteConfigValue {
    private final FirebaseRemoteConfigValue _value;

    public FBRemoteConfigValue(FirebaseRemoteConfigValue value) {
        _value = value;
    }

    public boolean AsBoolean() {
        return _value.asBoolean();
    }

    public byte[] AsByteArray() {
        return _value.asByteArray();
    }

    public double AsDouble() {
        return _value.asDouble();
    }

    public long AsLong() {
        return _value.asLong();
    }

    public String AsString() {
        return _value.asString();
    }

    /**
     * Where the value came from: one of FBRemoteConfig's VALUE_SOURCE_ constants.
     */
    public int getSource() {
        return _value.getSource();
    }
}
