// Stand-in for the B4A Firebase Analytics wrapper (anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper): no
// analytics service here; the events sent are logged. Play services are there when GoogleApiAvailability says so.
package anywheresoftware.b4a.objects;

import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseAnalyticsWrapper {
    /**
     * This does nothing here; the B4A library's Initialize sets up its Firebase Analytics
     * instance.
     */
    public void Initialize() {
    }

    public void SendEvent(String event, Map params) {
        Log.i("B4A", "Analytics event " + event + " " + params.getObjectOrNull());
    }

    public boolean getIsGooglePlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BA.applicationContext) == 0;
    }
}
