/*
 * Stateless static helpers for comparisons: range membership through a rangeobject, substituting
 * values that are null or empty or that equal a given value, half-open between checks for int and
 * float, and clamping a long to an upper or lower limit. Every method takes a BA context first,
 * but only _inrange uses it, to initialize the rangeobject. No method reads or writes shared
 * state, so they can be called in any order.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class comparisonhelper {
private static comparisonhelper mostCurrent = new comparisonhelper();
public Common __c = null;
/**
 * Throws on every call because the module has no instance to hand out; callers use the static
 * methods directly.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public dateutils _dateutils = null;
public main _main = null;
public dbutils _dbutils = null;
public adocumentation _adocumentation = null;
public stringhelper _stringhelper = null;
public labelsextra _labelsextra = null;
public b4ximageviewhelper _b4ximageviewhelper = null;
public changelog _changelog = null;
public colorsextra _colorsextra = null;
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
/**
 * Builds a fresh rangeobject on each call, so nothing is cached between calls, and returns
 * whatever _contains reports for the input once _set has been given the range text.
 */
public static boolean  _inrange(anywheresoftware.b4a.BA _ba,Object _object_input,String _range) throws Exception{
rangeobject _range2 = null;
_range2 = new rangeobject();
// range comparisons use a tolerance of 1e-8
_range2._initialize(_ba.processBA != null ? _ba.processBA : _ba, 1e-8);
if (true) return _range2._set(_range)._contains(_object_input);
return false;
}
/**
 * Treats null, the empty string and the literal text null alike, so "null" returns the replacement
 * while " " comes back unchanged.
 */
public static String  _isnull2(anywheresoftware.b4a.BA _ba,String _val,String _replacement) throws Exception{
if (_val== null || _val.equals("") || _val.equals("null")) { 
if (true) return _replacement;};
if (true) return _val;
return "";
}
/**
 * Swaps in _if_equal_val only on an exact, case-sensitive match: with _compareval "0", the input
 * "0" becomes the given value and "00" passes through.
 */
public static String  _isval(anywheresoftware.b4a.BA _ba,String _val,String _compareval,String _if_equal_val) throws Exception{
if (_val.equals(_compareval)) { 
if (true) return _if_equal_val;};
if (true) return _val;
return "";
}
/**
 * Equality follows the first argument's equals method, so an Integer 1 compared with a Long 1
 * counts as unequal and returns _if_not_equal_val.
 */
public static Object  _isval2(anywheresoftware.b4a.BA _ba,Object _objectval,Object _compareval,Object _if_equal_val,Object _if_not_equal_val) throws Exception{
if ((_objectval).equals((_compareval))) { 
if (true) return _if_equal_val;
 }else {
if (true) return _if_not_equal_val;
 };
return null;
}
/**
 * Half-open interval: with min 0 and max 5, a value of 0 returns true and 5 returns false.
 */
public static boolean  _betweenlowerinclusive(anywheresoftware.b4a.BA _ba,int _value,int _valuemin,int _valuemaxexclusive) throws Exception{
if (_value>=_valuemin && _value<_valuemaxexclusive) { 
if (true) return Common.True;};
if (true) return Common.False;
return false;
}
/**
 * Same half-open test on floats; a NaN value fails both comparisons and returns false.
 */
public static boolean  _betweenlowerinclusivefloat(anywheresoftware.b4a.BA _ba,float _value,float _valuemin,float _valuemaxexclusive) throws Exception{
if (_value>=_valuemin && _value<_valuemaxexclusive) { 
if (true) return Common.True;};
if (true) return Common.False;
return false;
}
/**
 * Caps at an upper limit: 120 with limit 100 returns 100, while 80 is returned as is.
 */
public static long  _ifgreaterthan_makeequal(anywheresoftware.b4a.BA _ba,long _value,long _limit) throws Exception{
if (_value>_limit) { 
if (true) return _limit;}
else {
if (true) return _value;};
return 0L;
}
/**
 * Raises to a lower limit: -3 with limit 0 returns 0, and a value equal to the limit returns the
 * value itself.
 */
public static long  _iflessthan_makeequal(anywheresoftware.b4a.BA _ba,long _value,long _limit) throws Exception{
if (_value<_limit) { 
if (true) return _limit;}
else {
if (true) return _value;};
return 0L;
}
/**
 * Unlike _isnull2, this checks only for null, so an empty string returns false.
 */
public static boolean  _isnull(anywheresoftware.b4a.BA _ba,String _valueinput) throws Exception{
if (true) return _valueinput== null;
return false;
}
public static boolean  _isnullobject(anywheresoftware.b4a.BA _ba,Object _value) throws Exception{
if (true) return (_value)== null;
return false;
}
public static String _process_globals() throws Exception{
return "";
}
}
