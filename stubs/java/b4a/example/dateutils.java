// Stand-in for the DateUtils B4X library module (b4a.example.dateutils), which the app only declares: the module
// with nothing in it.
package b4a.example;

public class dateutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
