/*
 * Temporarily switches the global DateTime date or time format and later restores it, and holds
 * two named date pattern strings. A set method saves the current format in a static field before
 * applying the new one, and the matching reset writes that saved value back; the date and time
 * pairs each use their own field. Calls must pair set then reset. A reset with no earlier set
 * applies whatever _process_globals stored.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class datetimehelper {
private static datetimehelper mostCurrent = new datetimehelper();
public Common __c = null;
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String _dateformattemporary = "";
public static String _timeformattemporary = "";
public static String _olddateformat = "";
public static String _oldtimeformat = "";
/**
 * Null until _process_globals runs, after which it holds the patterns yyyy-MM-dd and M/d/yyyy.
 */
public static datetimehelper._dateformattypes _dateformats = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public dbutils _dbutils = null;
public adocumentation _adocumentation = null;
public stringhelper _stringhelper = null;
public labelsextra _labelsextra = null;
public b4ximageviewhelper _b4ximageviewhelper = null;
public changelog _changelog = null;
public colorsextra _colorsextra = null;
public comparisonhelper _comparisonhelper = null;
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
public static class _dateformattypes{
public boolean IsInitialized;
public String yyyy_MM_dd;
public String Mslashdslashyyyy;

public void Initialize() {
IsInitialized = true;
yyyy_MM_dd = "";
Mslashdslashyyyy = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Restores the format saved by the most recent _settempdateformat; calling it twice applies the
 * same saved value again.
 */
public static String  _resetdateformat(BA _ba) throws Exception{
Common.DateTime.setDateFormat(_olddateformat);
return "";
}
public static String  _resettimeformat(BA _ba) throws Exception{
Common.DateTime.setTimeFormat(_oldtimeformat);
return "";
}
public static String  _process_globals() throws Exception{
_dateformattemporary = "";
_timeformattemporary = "";
_olddateformat = "";
_oldtimeformat = "";
_dateformats = new datetimehelper._dateformattypes();
_dateformats.Initialize();
_dateformats.yyyy_MM_dd = "yyyy-MM-dd";
_dateformats.Mslashdslashyyyy = "M/d/yyyy";
return "";
}
/**
 * Only one previous format is kept, so temporary formats cannot be nested: an inner call replaces
 * the saved outer value, and the later reset restores the outer temporary format instead of the
 * first one.
 */
public static String  _settempdateformat(BA _ba,String _format) throws Exception{
// remember the current format so ResetDateFormat can restore it
_olddateformat = Common.DateTime.getDateFormat();
Common.DateTime.setDateFormat(_format);
return "";
}
public static String  _settemptimeformat(BA _ba,String _format) throws Exception{
// remember the current format so ResetTimeFormat can restore it
_oldtimeformat = Common.DateTime.getTimeFormat();
Common.DateTime.setTimeFormat(_format);
return "";
}
}
