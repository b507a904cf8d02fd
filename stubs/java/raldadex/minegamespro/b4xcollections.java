// Stand-in for the B4XCollections B4X library module (raldadex.minegamespro.b4xcollections), which the app only
// declares: the module with nothing in it.
package raldadex.minegamespro;

public class b4xcollections {
    public static String _process_globals() throws Exception {
        return "";
    }
}
