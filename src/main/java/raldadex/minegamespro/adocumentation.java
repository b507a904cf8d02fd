package raldadex.minegamespro;

/**
 * Code module: it has no instance for callers and no subs except process_globals. The fields only
 * hold references to the app's other modules and all start null.
 */
public class adocumentation {
	/**
	 * The single instance is created when the class loads.
	 */
	private static adocumentation mostCurrent = new adocumentation();
	public static Object getObject() {
		// Always throws, because a code module has no object to hand out.
		throw new RuntimeException("Code module does not support this method.");
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * There are no process globals to set, so this returns the empty string like the other subs.
 */
public static String _process_globals() throws Exception{
return "";
}
public b4a.example.dateutils _dateutils = null;
public raldadex.minegamespro.main _main = null;
public raldadex.minegamespro.dbutils _dbutils = null;
public raldadex.minegamespro.stringhelper _stringhelper = null;
public raldadex.minegamespro.labelsextra _labelsextra = null;
public raldadex.minegamespro.b4ximageviewhelper _b4ximageviewhelper = null;
public raldadex.minegamespro.changelog _changelog = null;
public raldadex.minegamespro.colorsextra _colorsextra = null;
public raldadex.minegamespro.comparisonhelper _comparisonhelper = null;
public raldadex.minegamespro.datetimehelper _datetimehelper = null;
public raldadex.minegamespro.dbutils2 _dbutils2 = null;
public raldadex.minegamespro.globalvars _globalvars = null;
public raldadex.minegamespro.imagemodule _imagemodule = null;
public raldadex.minegamespro.kvs_helper _kvs_helper = null;
public raldadex.minegamespro.layeredgridresponsehelper _layeredgridresponsehelper = null;
public raldadex.minegamespro.listhelper _listhelper = null;
public raldadex.minegamespro.misc _misc = null;
public raldadex.minegamespro.panelhelper _panelhelper = null;
public raldadex.minegamespro.scoringmodule _scoringmodule = null;
public raldadex.minegamespro.scrollviewhelper _scrollviewhelper = null;
public raldadex.minegamespro.starter _starter = null;
public raldadex.minegamespro.b4xpages _b4xpages = null;
public raldadex.minegamespro.b4xcollections _b4xcollections = null;
public raldadex.minegamespro.httputils2service _httputils2service = null;
public raldadex.minegamespro.xuiviewsutils _xuiviewsutils = null;
}
