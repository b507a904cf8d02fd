/*
 * Formats millisecond timestamps as text in GMT by calling java.text.SimpleDateFormat through
 * JavaObject reflection. A caller creates the object and calls _initialize with a pattern. That
 * builds the formatter with the US locale and a zero-offset time zone. After that, _format can be
 * called any number of times on the same formatter. _initialize must come first, because only it
 * creates the formatter instance.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class gmtformatter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table loaded once from the class and shared by every instance.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built once per object, so a second _initialize reuses it. The class globals
        // still run again, though, and replace _simpledateformat before the new pattern is
        // applied.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.gmtformatter");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Both paths run the class globals, which create _simpledateformat before _initialize uses
        // it.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", gmtformatter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public JavaObject _simpledateformat = null;
public dateutils _dateutils = null;
public main _main = null;
public dbutils _dbutils = null;
public adocumentation _adocumentation = null;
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
public String  _class_globals() throws Exception{
_simpledateformat = new JavaObject();
return "";
}
// Formats a time in milliseconds using the pattern given at initialization, in GMT.
public String  _format(long _ms) throws Exception{
JavaObject _d = null;
_d = new JavaObject();
// The milliseconds become a java.util.Date. Example with pattern "yyyy-MM-dd": _format(0) returns
// "1970-01-01", since the zone has zero offset.
_d.InitializeNewInstance("java.util.Date",new Object[]{_ms});
return BA.ObjectToString(_simpledateformat.RunMethod("format",new Object[]{_d.getObject()}));
}
public String  _initialize(BA _ba,String _pattern) throws Exception{
innerInitialize(_ba);
JavaObject _locale = null;
JavaObject _timezoneobj = null;
_locale = new JavaObject();
_locale.InitializeStatic("java.util.Locale");
// Locale.US fixes month and day names whatever the device locale, so "MMM" gives "Jan" and not a
// localized name.
_simpledateformat.InitializeNewInstance("java.text.SimpleDateFormat",new Object[]{_pattern,_locale.GetField("US")});
// GMT time zone with zero offset
_timezoneobj = new JavaObject();
// Offset 0 ms with the ID "gmt" and no daylight-saving rules, so the output never shifts with the
// season.
_timezoneobj.InitializeNewInstance("java.util.SimpleTimeZone",new Object[]{0,"gmt"});
_simpledateformat.RunMethod("setTimeZone",new Object[]{_timezoneobj.getObject()});
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    // Records the sender and reports that this class handles no sub through this path.
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
