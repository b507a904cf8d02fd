// Stand-in for Nearby Connections' DiscoveredEndpointInfo (com.google.android.gms.nearby.connection.DiscoveredEndpointInfo):
// what a discoverer learns of an advertising endpoint.
package com.google.android.gms.nearby.connection;

public final class DiscoveredEndpointInfo {
    private final String serviceId, endpointName;

    DiscoveredEndpointInfo(String serviceId, String endpointName) {
        this.serviceId = serviceId;
        this.endpointName = endpointName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getEndpointName() {
        return endpointName;
    }
}
