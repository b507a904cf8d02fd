/*
 * Static utility module. Its one helper reads the platform's SDK_INT, which callers can compare
 * against Build.VERSION_CODES before using newer APIs.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.BA;

public class misc {
    private static misc mostCurrent = new misc();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    // The device's Android API level
    public static int _getapilevel(BA ba) throws Exception {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
