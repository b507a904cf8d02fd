// Stand-in for Firebase's FirebaseRemoteConfigValue (com.google.firebase.remoteconfig.FirebaseRemoteConfigValue):
// a parameter's value and where it came from (FirebaseRemoteConfig.VALUE_SOURCE_*). A static value (the key is
// set nowhere) reads as "", 0 or false; other values that do not read as the asked type throw
// IllegalArgumentException.
package com.google.firebase.remoteconfig;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public String asString() {
        return value;
    }

    public long asLong() {
        return source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? 0L : Long.parseLong(value.trim());
    }

    public double asDouble() {
        return source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? 0.0 : Double.parseDouble(value.trim());
    }

    public boolean asBoolean() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return false;
        String v = value.trim().toLowerCase();
        // Firebase also reads t and y as true, and f and n as false, in any letter case; here they
        // throw.
        if (List.of("true", "1", "yes", "on").contains(v)) return true;
        if (List.of("false", "0", "no", "off", "").contains(v)) return false;
        throw new IllegalArgumentException("[Value: " + value + "] cannot be read as a boolean");
    }

    public byte[] asByteArray() {
        return source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? FirebaseRemoteConfig.DEFAULT_VALUE_FOR_BYTE_ARRAY
                : value.getBytes(StandardCharsets.UTF_8);
    }
}
