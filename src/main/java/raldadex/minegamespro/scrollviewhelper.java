/*
 * Empty code module: it holds no state or helpers, and its process globals set-up does nothing.
 */
package raldadex.minegamespro;

public class scrollviewhelper {
    private static scrollviewhelper mostCurrent = new scrollviewhelper();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
