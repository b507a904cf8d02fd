// Stand-in for the B4A runtime's ServiceHelper (anywheresoftware.b4a.objects.ServiceHelper): the support that
// the starter service calls when it is created and started.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        /**
         * The foreground and baClass arguments are ignored, and the service is always started with
         * startService, whereas the B4A runtime starts it as a foreground service when asked.
         */
        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }

        /** No start waits (onStartCommand handles each at once), so the service keeps running. */
        public static boolean runWaitForLayouts() {
            return true;
        }

        /** Handles the start at once. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        /** Not reached: onStartCommand never puts a start off. */
        public static void addWaitForLayout(Runnable r) {
        }

        public static void removeWaitForLayout() {
        }

        /** The intent that started the service: the one a receiver passed on, else the start intent itself. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(inner != null ? inner : intent);
            return iw;
        }
    }
}
