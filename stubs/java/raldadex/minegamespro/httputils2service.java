// Stand-in for the HttpUtils2 B4X library's HttpUtils2Service service module
// (raldadex.minegamespro.httputils2service), which the app only declares: the module with nothing in it.
package raldadex.minegamespro;

public class httputils2service {
    public static String _process_globals() throws Exception {
        return "";
    }
}
