// Stand-in for the B4A Firebase Analytics wrapper (anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper): no
// analytics service here; the events sent are logged. Play services count as present (their stand-ins are).
package anywheresoftware.b4a.objects;

import android.util.Log;

import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseAnalyticsWrapper {
    public void Initialize() {
    }

    public void SendEvent(String event, Map params) {
        Log.i("B4A", "Analytics event " + event + " " + params.getObjectOrNull());
    }

    public boolean getIsGooglePlayServicesAvailable() {
        return true;
    }
}
