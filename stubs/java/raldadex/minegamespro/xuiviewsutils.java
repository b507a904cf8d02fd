// Stand-in for the XUI Views B4X library's XUIViewsUtils module (raldadex.minegamespro.xuiviewsutils), which the
// app only declares: the module with nothing in it.
package raldadex.minegamespro;

public class xuiviewsutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
