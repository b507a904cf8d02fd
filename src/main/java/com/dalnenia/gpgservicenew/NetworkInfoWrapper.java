/*
 * Reports the device's network state to a B4A script through a ConnectivityManager held in a
 * static field, so Initialize must run once before any other call, static or not. The query
 * methods classify networks by transport and internet capability and return NETWORK_ codes or a
 * Map. The register and unregister pair keeps at most one default-network callback, which turns
 * changes into script events. The codes equal the platform's TRANSPORT_ constants, so
 * getNetworkType results and the argument of IsRoaming can be compared with them directly.
 */
package com.dalnenia.gpgservicenew;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

@BA.ShortName("GPGSNetworkInfo")
public class NetworkInfoWrapper {
    /**
     * Shared by all instances; null until Initialize sets it, and every method dereferences it.
     */
    private static ConnectivityManager _CM;
    /**
     * The one registered callback, or null when none is registered.
     */
    private static ConnectivityManager.NetworkCallback _networkCallback;
    public static final int NETWORK_NONE = -1;
    /**
     * Matches the platform values: NETWORK_MOBILE 0 is TRANSPORT_CELLULAR and NETWORK_WIFI 1 is
     * TRANSPORT_WIFI.
     */
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_BLUETOOTH = 2;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_ETHERNET = 3;
    public static final int NETWORK_LOWPAN = 6;
    public static final int NETWORK_VPN = 4;
    public static final int NETWORK_WIFIAWARE = 5;

    /**
     * Network events go out under SignInManager's event prefix, not one of this class's own. The
     * callback follows only the default network. Calling this again unregisters the earlier
     * callback before it replaces _networkCallback.
     */
    public static void RegisterConnectivityChangeListener(final BA ba) {
        UnregisterConnectivityChangeListener();
        // Each event passes the transport code from getNetworkType; onLosing adds the milliseconds
        // the network is expected to last, and onBlockedStatusChanged adds the new blocked flag.
        _networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                ba.raiseEvent2(this, true, SignInManager._eventName + "_networkavailable",
                        false, getNetworkType(network));
            }

            @Override
            public void onBlockedStatusChanged(Network network, boolean blocked) {
                ba.raiseEvent2(this, true, SignInManager._eventName + "_networkblockedstatuschanged",
                        false, getNetworkType(network), blocked);
            }

            @Override
            public void onLosing(Network network, int maxMsToLive) {
                ba.raiseEvent2(this, true, SignInManager._eventName + "_networklosing",
                        false, getNetworkType(network), maxMsToLive);
            }

            @Override
            public void onLost(Network network) {
                ba.raiseEvent2(this, true, SignInManager._eventName + "_networklost",
                        false, getNetworkType(network));
            }

            @Override
            public void onUnavailable() {
                ba.raiseEvent2(this, true, SignInManager._eventName + "_nonetworkavailable",
                        false);
            }
        };
        // Needs _CM from Initialize; with a default-network callback, the events follow whichever
        // network the system uses by default at the time.
        _CM.registerDefaultNetworkCallback(_networkCallback);
    }

    /**
     * Clearing _networkCallback makes a second call do nothing.
     */
    public static void UnregisterConnectivityChangeListener(){
        if (_networkCallback != null){
            _CM.unregisterNetworkCallback(_networkCallback);
            _networkCallback = null;
        }
    }

    /**
     * The first transport that matches, in this order, wins. The result is the platform
     * TRANSPORT_* value, or NETWORK_NONE (-1) when none match or the capabilities can no longer be
     * read, as for a lost network.
     */
    protected static int getNetworkType(Network network){
        NetworkCapabilities nc = _CM.getNetworkCapabilities(network);
        if (nc == null) return NETWORK_NONE;
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
            return NetworkCapabilities.TRANSPORT_BLUETOOTH;
        else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            return NetworkCapabilities.TRANSPORT_CELLULAR;
        else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            return NetworkCapabilities.TRANSPORT_ETHERNET;
        else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN))
            return NetworkCapabilities.TRANSPORT_LOWPAN;
        else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            return NetworkCapabilities.TRANSPORT_VPN;
        else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
            return NetworkCapabilities.TRANSPORT_WIFI;
        else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE))
            return NetworkCapabilities.TRANSPORT_WIFI_AWARE;
        else
            return NETWORK_NONE;
    }

    /**
     * Only Wi-Fi and cellular are reported. Any other active transport, no active network, or no
     * capabilities gives NETWORK_NONE.
     */
    public int GetActiveNetwork() {
        Network activeNetwork = _CM.getActiveNetwork();
        if (activeNetwork == null)
            return NETWORK_NONE;
        NetworkCapabilities nc = _CM.getNetworkCapabilities(activeNetwork);
        if (nc == null) {
            return NETWORK_NONE;
        } else {
            // Wi-Fi is tested before cellular, so a network reporting both counts as NETWORK_WIFI.
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return NETWORK_WIFI;
            } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return NETWORK_MOBILE;
            } else {
                return NETWORK_NONE;
            }
        }
    }

    /**
     * Builds a map from NETWORK_ code to whether that network has the internet capability. The key
     * is chosen with the same transport order as getNetworkType, and two networks with the same
     * key keep only the later one's value, e.g. two cellular networks give one NETWORK_MOBILE
     * entry. With no networks the map is empty but initialized.
     */
    public Map GetAllNetworkInfo() {
        Network[] allNetworks = _CM.getAllNetworks();
        Map mNetwork = new Map();
        mNetwork.Initialize();
        for (Network n : allNetworks) {
            NetworkCapabilities nc = _CM.getNetworkCapabilities(n);
            if (nc != null) {
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    mNetwork.Put(NETWORK_BLUETOOTH, nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    mNetwork.Put(NETWORK_MOBILE, nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    mNetwork.Put(NETWORK_ETHERNET, nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                    mNetwork.Put(NETWORK_LOWPAN, nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    mNetwork.Put(NETWORK_VPN, nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    mNetwork.Put(NETWORK_WIFI, nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                    mNetwork.Put(NETWORK_WIFIAWARE, nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                }
            }
        }
        return mNetwork;
    }

    /**
     * Returns the first Wi-Fi or cellular network with the internet capability, in the order
     * getAllNetworks lists them, so with both present the result follows that order rather than a
     * preference.
     */
    public int GetConnectedNetwork() {
        Network[] allNetworks = _CM.getAllNetworks();
        for (Network n : allNetworks) {
            NetworkCapabilities nc = _CM.getNetworkCapabilities(n);
            if (nc != null) {
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                        nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return NETWORK_WIFI;
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                        nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return NETWORK_MOBILE;
                }
            }
        }
        return NETWORK_NONE;
    }

    public void Initialize() {
        _CM = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Looks only at the active network; NET_CAPABILITY_VALIDATED is not checked, so true does not
     * mean the internet was actually reached.
     */
    public boolean IsConnected() {
        Network activeNetwork = _CM.getActiveNetwork();
        if (activeNetwork == null)
            return false;
        NetworkCapabilities nc = _CM.getNetworkCapabilities(activeNetwork);

        if (nc == null) {
            return false;
        } else {
            if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true; //Indicates that this network should be able to reach the internet.
            } else {
                return false;
            }
        }
    }

    /**
     * transport is a platform TRANSPORT_ value, which the NETWORK_ codes match, e.g.
     * IsRoaming(NETWORK_MOBILE) checks cellular networks. Returns true as soon as any network with
     * that transport lacks NOT_ROAMING, and false when none has it.
     */
    public boolean IsRoaming(int transport) {
        Network[] allNetworks = _CM.getAllNetworks();
        for (Network n : allNetworks) {
            NetworkCapabilities nc = _CM.getNetworkCapabilities(n);
            if (nc != null)
                if (nc.hasTransport(transport))
                    if (!nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING))
                        return true;
        }
        return false;
    }

}
