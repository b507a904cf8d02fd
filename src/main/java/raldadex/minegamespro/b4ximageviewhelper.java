/*
 * Holds one process-wide flag, _parentisscrollview. Only _process_globals resets it to false, and
 * getObject throws because this module has no instance.
 */
package raldadex.minegamespro;

public class b4ximageviewhelper {
    private static b4ximageviewhelper mostCurrent = new b4ximageviewhelper();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    // True while the minefield lives in a scroll view (the scrollable grid type).
    public static boolean _parentisscrollview = false;

    public static String _process_globals() throws Exception {
        _parentisscrollview = false;
        return "";
    }
}
