// Stand-in for Nearby Connections' ConnectionInfo (com.google.android.gms.nearby.connection.ConnectionInfo): the
// name of the endpoint at the other end of a connection being set up.
package com.google.android.gms.nearby.connection;

public final class ConnectionInfo {
    private final String endpointName;

    ConnectionInfo(String endpointName) {
        this.endpointName = endpointName;
    }

    public String getEndpointName() {
        return endpointName;
    }
}
