// Stand-in for Nearby Connections' Nearby (com.google.android.gms.nearby.Nearby): each Context is one endpoint
// of the in-process medium (see ConnectionsClient).
package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.connection.ConnectionsClient;

public final class Nearby {
    private Nearby() {
    }

    public static ConnectionsClient getConnectionsClient(Context context) {
        return ConnectionsClient.of(context);
    }
}
