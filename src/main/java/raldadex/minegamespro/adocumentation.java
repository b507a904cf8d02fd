/*
 * Code module with no subs of its own other than an empty _process_globals. It holds a static
 * mostCurrent instance and null-initialized fields for other modules of the app.
 */
package raldadex.minegamespro;

public class adocumentation {
	/**
	 * Created eagerly when the class loads.
	 */
	private static adocumentation mostCurrent = new adocumentation();
	public static Object getObject() {
		// Always throws, so callers can never obtain an object for this module through getObject.
		throw new RuntimeException("Code module does not support this method.");
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * There are no process globals to set, so this only returns the empty string.
 */
public static String _process_globals() throws Exception{
return "";
}
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public dbutils _dbutils = null;
public stringhelper _stringhelper = null;
public labelsextra _labelsextra = null;
public b4ximageviewhelper _b4ximageviewhelper = null;
public changelog _changelog = null;
public colorsextra _colorsextra = null;
public comparisonhelper _comparisonhelper = null;
public datetimehelper _datetimehelper = null;
public dbutils2 _dbutils2 = null;
public globalvars _globalvars = null;
public imagemodule _imagemodule = null;
public kvs_helper _kvs_helper = null;
public layeredgridresponsehelper _layeredgridresponsehelper = null;
public listhelper _listhelper = null;
public misc _misc = null;
public panelhelper _panelhelper = null;
public scoringmodule _scoringmodule = null;
public scrollviewhelper _scrollviewhelper = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
}
