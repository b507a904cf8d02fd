// Stand-in for Nearby Connections' ConnectionsClient (com.google.android.gms.nearby.connection.ConnectionsClient):
// a device service in which the endpoints of this process (one per Context of the running application) advertise
// and discover each other by service id and strategy, connect (the discoverer requests, both sides accept, or
// either rejects) and send each other byte payloads. Calls complete and callbacks run on the main looper.
package com.google.android.gms.nearby.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConnectionsClient {
    public static final int MAX_BYTES_DATA_SIZE = 32768;

    private static Context application;
    private static final Map<Context, ConnectionsClient> endpoints = new LinkedHashMap<>();
    private static final Set<Long> inFlight = new HashSet<>();
    private static int nextEndpoint;

    private final String id;
    private String name, advertisedService, discoveredService;
    private Strategy advertisingStrategy, discoveryStrategy;
    private ConnectionLifecycleCallback advertising;
    private EndpointDiscoveryCallback discovery;
    private final Map<String, Link> links = new LinkedHashMap<>();

    private static final class Link {
        final ConnectionLifecycleCallback callback;
        PayloadCallback payloads;
        boolean accepted, connected;

        Link(ConnectionLifecycleCallback callback) {
            this.callback = callback;
        }
    }

    private ConnectionsClient(String id) {
        this.id = id;
    }

    public static ConnectionsClient of(Context context) {
        if (context.getApplicationContext() != application) {
            application = context.getApplicationContext();
            endpoints.clear();
            inFlight.clear();
        }
        // Ids here count up in creation order, so E001 is the first endpoint made for the
        // application; the real service assigns its own endpoint ids.
        return endpoints.computeIfAbsent(context, c -> new ConnectionsClient(String.format("E%03d", ++nextEndpoint)));
    }

    private static void post(Runnable run) {
        new Handler(Looper.getMainLooper()).post(run);
    }

    /**
     * Every failure carries the generic ERROR code, with the status name only as its message text;
     * the real client puts the matching ConnectionsStatusCodes value, such as
     * STATUS_ALREADY_ADVERTISING, in the status code itself.
     */
    private static ApiException failure(String message) {
        return new ApiException(new Status(ConnectionsStatusCodes.ERROR, message));
    }

    private ConnectionsClient endpoint(String endpointId) throws ApiException {
        for (ConnectionsClient e : endpoints.values()) if (e.id.equals(endpointId)) return e;
        throw failure("STATUS_ENDPOINT_UNKNOWN");
    }

    private boolean advertises(String serviceId, Strategy strategy) {
        return advertising != null && advertisedService.equals(serviceId) && advertisingStrategy == strategy;
    }

    public Task<Void> startAdvertising(String name, String serviceId, ConnectionLifecycleCallback callback, AdvertisingOptions options) {
        return Tasks.call(() -> {
            if (advertising != null) throw failure("STATUS_ALREADY_ADVERTISING");
            this.name = name;
            advertisedService = serviceId;
            advertisingStrategy = options.getStrategy();
            advertising = callback;
            for (ConnectionsClient e : endpoints.values()) {
                EndpointDiscoveryCallback found = e.discovery;
                if (e != this && advertises(e.discoveredService, e.discoveryStrategy) && found != null)
                    post(() -> found.onEndpointFound(id, new DiscoveredEndpointInfo(serviceId, name)));
            }
            return null;
        });
    }

    public Task<Void> startDiscovery(String serviceId, EndpointDiscoveryCallback callback, DiscoveryOptions options) {
        return Tasks.call(() -> {
            if (discovery != null) throw failure("STATUS_ALREADY_DISCOVERING");
            discoveredService = serviceId;
            discoveryStrategy = options.getStrategy();
            discovery = callback;
            for (ConnectionsClient e : endpoints.values())
                if (e != this && e.advertises(serviceId, discoveryStrategy))
                    post(() -> callback.onEndpointFound(e.id, new DiscoveredEndpointInfo(serviceId, e.name)));
            return null;
        });
    }

    public void stopAdvertising() {
        if (advertising == null) return;
        for (ConnectionsClient e : endpoints.values()) {
            EndpointDiscoveryCallback lost = e.discovery;
            if (e != this && advertises(e.discoveredService, e.discoveryStrategy) && lost != null)
                post(() -> lost.onEndpointLost(id));
        }
        advertising = null;
    }

    public void stopDiscovery() {
        discovery = null;
    }

    public Task<Void> requestConnection(String name, String endpointId, ConnectionLifecycleCallback callback) {
        return Tasks.call(() -> {
            ConnectionsClient remote = endpoint(endpointId);
            if (remote.advertising == null) throw failure("STATUS_ENDPOINT_UNKNOWN");
            if (links.containsKey(endpointId)) throw failure("STATUS_ALREADY_CONNECTED_TO_ENDPOINT");
            Link there = new Link(remote.advertising);
            links.put(endpointId, new Link(callback));
            remote.links.put(id, there);
            String remoteName = remote.name;
            post(() -> there.callback.onConnectionInitiated(id, new ConnectionInfo(name)));
            post(() -> callback.onConnectionInitiated(endpointId, new ConnectionInfo(remoteName)));
            return null;
        });
    }

    public Task<Void> acceptConnection(String endpointId, PayloadCallback payloadCallback) {
        return Tasks.call(() -> {
            Link here = links.get(endpointId);
            if (here == null) throw failure("STATUS_ENDPOINT_UNKNOWN");
            here.accepted = true;
            here.payloads = payloadCallback;
            Link there = endpoint(endpointId).links.get(id);
            if (there != null && there.accepted) {
                here.connected = there.connected = true;
                Status ok = new Status(ConnectionsStatusCodes.STATUS_OK, "STATUS_OK");
                post(() -> here.callback.onConnectionResult(endpointId, new ConnectionResolution(ok)));
                post(() -> there.callback.onConnectionResult(id, new ConnectionResolution(ok)));
            }
            return null;
        });
    }

    public Task<Void> rejectConnection(String endpointId) {
        return Tasks.call(() -> {
            Link here = links.remove(endpointId);
            if (here == null) throw failure("STATUS_ENDPOINT_UNKNOWN");
            Link there = endpoint(endpointId).links.remove(id);
            Status rejected = new Status(ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED, "STATUS_CONNECTION_REJECTED");
            post(() -> here.callback.onConnectionResult(endpointId, new ConnectionResolution(rejected)));
            if (there != null) post(() -> there.callback.onConnectionResult(id, new ConnectionResolution(rejected)));
            return null;
        });
    }

    /** Delivers the bytes to the connected endpoint on the main looper, unless cancelled first. */
    public Task<Void> sendPayload(String endpointId, Payload payload) {
        return Tasks.call(() -> {
            Link here = links.get(endpointId);
            if (here == null || !here.connected) throw failure("STATUS_NOT_CONNECTED_TO_ENDPOINT");
            if (payload.asBytes().length > MAX_BYTES_DATA_SIZE) throw failure("STATUS_PAYLOAD_IO_ERROR");
            Link there = endpoint(endpointId).links.get(id);
            inFlight.add(payload.getId());
            post(() -> {
                // Only onPayloadReceived runs here, and no onPayloadTransferUpdate reaches either
                // side; the real client reports transfer progress and success to both sender and
                // receiver through onPayloadTransferUpdate.
                if (inFlight.remove(payload.getId()) && there.connected) there.payloads.onPayloadReceived(id, payload);
            });
            return null;
        });
    }

    public Task<Void> cancelPayload(long payloadId) {
        return Tasks.call(() -> {
            if (!inFlight.remove(payloadId)) throw failure("STATUS_PAYLOAD_UNKNOWN");
            return null;
        });
    }

    public void disconnectFromEndpoint(String endpointId) {
        Link here = links.remove(endpointId);
        if (here == null) return;
        here.connected = false;
        for (ConnectionsClient e : endpoints.values()) {
            Link there = e.id.equals(endpointId) ? e.links.remove(id) : null;
            if (there != null && there.connected) {
                there.connected = false;
                post(() -> there.callback.onDisconnected(id));
            }
        }
    }

    public void stopAllEndpoints() {
        stopAdvertising();
        stopDiscovery();
        for (String endpointId : new ArrayList<>(links.keySet())) disconnectFromEndpoint(endpointId);
    }
}
