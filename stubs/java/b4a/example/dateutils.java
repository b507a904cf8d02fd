// Stand-in for the DateUtils B4X library module (b4a.example.dateutils), which the app only declares: the module
// with nothing in it.
package b4a.example;

public class dateutils {
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
