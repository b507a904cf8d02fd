/*
 * Exposes Google Nearby Connections to a B4A script: methods start advertising or discovery,
 * request, accept or reject connections, and send or cancel byte payloads, and every task or
 * callback result comes back as a script event named from the prefix stored by Initialize.
 * Initialize must run first, since every method reads _ba for its context and to raise events. A
 * typical session has one device advertise and another discover, the discoverer request a
 * connection, both sides accept it, and then payloads flow. No client or endpoint state is kept
 * here: each call fetches the connections client anew, and the library tracks the endpoints.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionInfo;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionResolution;
import com.google.android.gms.nearby.connection.ConnectionsClient;
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes;
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import com.google.android.gms.nearby.connection.Strategy;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

@BA.ShortName("GPGSNearbyConnections")
public class NearbyConnectionsWrapper {
    /**
     * Lowercased once in Initialize, then used as the prefix of every raised event name.
     */
    private String _eventName;
    /**
     * Supplies the context for the connections client and raises the script events; it is null
     * until Initialize, so any earlier call fails with a NullPointerException.
     */
    private BA _ba;
    /**
     * Typed as Object so a script can hold a strategy and pass it back to StartAdvertising or
     * StartDiscovery, which cast it to Strategy; advertiser and discoverer need the same strategy
     * to find each other.
     */
    public static Object STRATEGY_P2P_CLUSTER = Strategy.P2P_CLUSTER;
    public static Object STRATEGY_P2P_POINT_TO_POINT = Strategy.P2P_POINT_TO_POINT;
    public static Object STRATEGY_P2P_STAR = Strategy.P2P_STAR;
    /**
     * Library limit on the size of a bytes payload, so a script can check an array before
     * SendPayload.
     */
    public static int MAX_BYTES_DATA_SIZE = ConnectionsClient.MAX_BYTES_DATA_SIZE;



    /**
     * Accepts a pending connection and registers the callback through which this side receives
     * payloads from that endpoint, so no data reaches the script before this call. Success of the
     * accept task raises _connectionestablished with true, and onConnectionResult in the lifecycle
     * callback raises the same event on STATUS_OK, so a script may get it twice for one endpoint.
     */
    public void AcceptConnectionRequest(final String remoteEndpointId) {
        final PayloadCallback payloadCallback = new PayloadCallback() {
            @Override
            public void onPayloadReceived(String endpointId, Payload payload) {
                // Only byte payloads are passed on
                switch (payload.getType()) {
                    // Event arguments are the sender's endpoint id, the byte array and the payload
                    // id, which CancelPayload accepts.
                    case Payload.Type.BYTES:
                        _ba.raiseEvent(this, _eventName + "_payloadreceived",
                                endpointId, payload.asBytes(), payload.getId());
                        break;
                }

            }
            // Left empty, so no transfer progress or completion event is raised for payloads on
            // this connection.
            @Override
            public void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update) {

            }
        };
        Nearby.getConnectionsClient(_ba.context)
                .acceptConnection(remoteEndpointId, payloadCallback)
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                _ba.raiseEvent(this, _eventName + "_connectionestablished",
                                        true, remoteEndpointId);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                _ba.raiseEvent(this, _eventName + "_connectionestablished",
                                        false, remoteEndpointId);
                            }
                        });

    }

    /**
     * Cancels a transfer by the id that SendPayload returns or _payloadreceived carries, then
     * raises _payloadcancelled with a success flag and that id.
     */
    public void CancelPayload(final long payloadId) {
        Nearby.getConnectionsClient(_ba.context)
                .cancelPayload(payloadId)
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                _ba.raiseEvent(this, _eventName + "_payloadcancelled",
                                        true, payloadId);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                _ba.raiseEvent(this, _eventName + "_payloadcancelled",
                                        false, payloadId);
                            }
                        });
    }

    /**
     * The library task result is dropped, so no event confirms the disconnect.
     */
    public void DisconnectFromEndpoint(String endpointId) {
        Nearby.getConnectionsClient(_ba.context)
                .disconnectFromEndpoint(endpointId);
    }

    /**
     * The suffixes added later are all lowercase, so lowercasing the prefix with B4A's culture
     * gives one lowercase event name. The ba passed here supplies the context and raiseEvent for
     * every later method.
     */
    public void Initialize(final BA ba, String eventName) {
        _eventName = eventName.toLowerCase(BA.cul);
        _ba = ba;
    }

    /**
     * Declines a request reported by _connectionrequestreceived; _rejectedconnectionrequest only
     * reports whether the reject call itself succeeded.
     */
    public void RejectConnectionRequest(final String remoteEndpointId) {
        Nearby.getConnectionsClient(_ba.context)
                .rejectConnection(remoteEndpointId)
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                _ba.raiseEvent(this, _eventName + "_rejectedconnectionrequest",
                                        true, remoteEndpointId);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                _ba.raiseEvent(this, _eventName + "_rejectedconnectionrequest",
                                        false, remoteEndpointId);
                            }
                        });
    }

    /**
     * Asks a discovered endpoint, by the id from _endpointfound, to connect, offering name as this
     * side's endpoint name. _connectionrequested only reports whether the request was sent; the
     * outcome arrives later through the lifecycle callback below.
     */
    public void SendConnectionRequest(final String remoteEndpointId, String name) {
        final ConnectionLifecycleCallback connectionLifecycleCallback = new ConnectionLifecycleCallback() {
            // Both sides accept, so this side is asked too, with the advertiser's name.
            @Override
            public void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo) {
                _ba.raiseEvent(this, _eventName + "_connectionrequestreceived",
                        endpointId, connectionInfo.getEndpointName());
            }
            @Override
            public void onConnectionResult(String endpointId, ConnectionResolution result) {
                // Maps the final status to one event: STATUS_OK to _connectionestablished with
                // true, a rejection to _connectionrejected, the generic ERROR code to
                // _connectionbroke and any other code to _connectionerror.
                switch (result.getStatus().getStatusCode()) {
                    case ConnectionsStatusCodes.STATUS_OK:
                        // We're connected! Can now start sending and receiving data.
                        _ba.raiseEvent(this, _eventName + "_connectionestablished", true, endpointId);
                        break;
                    case ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED:
                        // The connection was rejected by one or both sides.
                        _ba.raiseEvent(this, _eventName + "_connectionrejected", endpointId);
                        break;
                    case CommonStatusCodes.ERROR:
                        _ba.raiseEvent(this, _eventName + "_connectionbroke", endpointId);
                        break;
                    default:
                        _ba.raiseEvent(this, _eventName + "_connectionerror", endpointId);
                        break;
                }
            }

            @Override
            public void onDisconnected(String endpointId) {
                // We've been disconnected from this endpoint. No more data can be
                // sent or received.
                _ba.raiseEvent(this, _eventName + "_disconnected", endpointId);
            }
        };
        Nearby.getConnectionsClient(_ba.context)
                .requestConnection(name, remoteEndpointId, connectionLifecycleCallback)
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                _ba.raiseEvent(this, _eventName + "_connectionrequested",
                                        true, remoteEndpointId);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                _ba.raiseEvent(this, _eventName + "_connectionrequested",
                                        false, remoteEndpointId);
                            }
                        });

    }

    /**
     * The payload id exists as soon as the payload is built, so it is returned at once for
     * CancelPayload and can be matched against the later _payloadsend event, which repeats the
     * endpoint, the bytes and that id. That event reflects the send task result, not transfer
     * progress.
     */
    public long SendPayload(final String remoteEndpointId, final byte[] payload){
        final Payload bytesPayload = Payload.fromBytes(payload);
        Nearby.getConnectionsClient(_ba.context)
                .sendPayload(remoteEndpointId, bytesPayload)
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                _ba.raiseEvent(this, _eventName + "_payloadsend",
                                        true, remoteEndpointId, payload, bytesPayload.getId());
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                _ba.raiseEvent(this, _eventName + "_payloadsend",
                                        false, remoteEndpointId, payload, bytesPayload.getId());
                            }
                        });
        return bytesPayload.getId();
    }

    /**
     * Makes this device discoverable under name, with the app's package name as service id, so
     * only discoverers using the same package name find it. Unlike SendConnectionRequest,
     * onConnectionResult here has no rejection case, so a rejected connection reaches the default
     * branch and raises _connectionerror.
     */
    public void StartAdvertising(Object strategy, String name) {
        ConnectionLifecycleCallback connectionLifecycleCallback = new ConnectionLifecycleCallback() {
            // An incoming request is reported here too. The script answers with
            // AcceptConnectionRequest or RejectConnectionRequest.
            @Override
            public void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo) {
                _ba.raiseEvent(this, _eventName + "_connectionrequestreceived",
                        endpointId, connectionInfo.getEndpointName());
            }

            @Override
            public void onConnectionResult(String endpointId, ConnectionResolution result) {
                switch (result.getStatus().getStatusCode()) {
                    case ConnectionsStatusCodes.STATUS_OK:
                        // We're connected! Can now start sending and receiving data.
                        _ba.raiseEvent(this, _eventName + "_connectionestablished", true, endpointId);
                        break;
                    case CommonStatusCodes.ERROR:
                        _ba.raiseEvent(this, _eventName + "_connectionbroke", endpointId);
                        break;
                    default:
                        _ba.raiseEvent(this, _eventName + "_connectionerror", endpointId);
                        break;
                }
            }

            @Override
            public void onDisconnected(String endpointId) {
                // We've been disconnected from this endpoint. No more data can be
                // sent or received.
                _ba.raiseEvent(this, _eventName + "_disconnected", endpointId);
            }
        };
        // The cast throws ClassCastException unless strategy is a Strategy, such as one of the
        // STRATEGY_ fields.
        AdvertisingOptions advertisingOptions =
                new AdvertisingOptions.Builder().setStrategy((Strategy) strategy).build();
        Nearby.getConnectionsClient(_ba.context)
                .startAdvertising(
                        name, BA.packageName, connectionLifecycleCallback, advertisingOptions)
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                _ba.raiseEvent(this, _eventName + "_startadvertising",true);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                _ba.raiseEvent(this, _eventName + "_startadvertising",false);
                            }
                        });
    }

    /**
     * Looks for advertisers under the package-name service id with the given strategy;
     * _endpointfound passes id, name and service id, and _endpointlost passes the id.
     * _startdiscovery only reports whether discovery began.
     */
    public void StartDiscovery(Object strategy) {
        EndpointDiscoveryCallback endpointDiscoveryCallback =
                new EndpointDiscoveryCallback() {
                    @Override
                    public void onEndpointFound(String endpointId, DiscoveredEndpointInfo info) {
                        // An endpoint was found!
                        _ba.raiseEvent(this, _eventName + "_endpointfound",
                                endpointId, info.getEndpointName(), info.getServiceId());
                    }
                    @Override
                    public void onEndpointLost(String endpointId) {
                        // A previously discovered endpoint has gone away.
                        _ba.raiseEvent(this, _eventName + "_endpointlost",
                                endpointId);
                    }
                };
        DiscoveryOptions discoveryOptions =
                new DiscoveryOptions.Builder().setStrategy((Strategy) strategy).build();

        Nearby.getConnectionsClient(_ba.context)
                .startDiscovery(BA.packageName, endpointDiscoveryCallback, discoveryOptions)
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                _ba.raiseEvent(this, _eventName + "_startdiscovery",true);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                _ba.raiseEvent(this, _eventName + "_startdiscovery",false);
                            }
                        });
    }

    /**
     * Like the other stop methods here, this ignores the task result and raises no event.
     */
    public void StopAdvertising() {
        Nearby.getConnectionsClient(_ba.context).stopAdvertising();
    }

    /**
     * The library call disconnects every endpoint and also stops advertising and discovery.
     */
    public void StopAllEndpoints() {
        Nearby.getConnectionsClient(_ba.context).stopAllEndpoints();
    }

    public void StopDiscovery() {
        Nearby.getConnectionsClient(_ba.context).stopDiscovery();
    }
}
