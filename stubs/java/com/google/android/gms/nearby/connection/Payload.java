// Stand-in for Nearby Connections' Payload (com.google.android.gms.nearby.connection.Payload): bytes sent to an
// endpoint, under an id of their own.
package com.google.android.gms.nearby.connection;

public class Payload {
    private static long nextId;

    private final long id;
    private final byte[] bytes;

    private Payload(long id, byte[] bytes) {
        this.id = id;
        this.bytes = bytes;
    }

    public static Payload fromBytes(byte[] bytes) {
        return new Payload(++nextId, bytes);
    }

    public byte[] asBytes() {
        return bytes;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return Type.BYTES;
    }

    public interface Type {
        int BYTES = 1;
    }
}
