// Stand-in for Nearby Connections' ConnectionsStatusCodes
// (com.google.android.gms.nearby.connection.ConnectionsStatusCodes): the outcomes of a connection.
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class ConnectionsStatusCodes extends CommonStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_CONNECTION_REJECTED = 8004;
}
