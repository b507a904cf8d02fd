/*
 * A code module with no globals: _process_globals sets nothing, and getObject throws.
 */
package raldadex.minegamespro;

public class changelog {
    private static changelog mostCurrent = new changelog();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
