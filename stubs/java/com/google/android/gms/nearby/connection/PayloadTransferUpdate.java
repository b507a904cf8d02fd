// Stand-in for Nearby Connections' PayloadTransferUpdate (com.google.android.gms.nearby.connection.PayloadTransferUpdate):
// the stand-in hands byte payloads over whole, so it reports no transfer progress.
package com.google.android.gms.nearby.connection;

public final class PayloadTransferUpdate {
    private PayloadTransferUpdate() {
    }
}
