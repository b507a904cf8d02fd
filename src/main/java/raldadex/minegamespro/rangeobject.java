/*
 * Tests whether a value belongs to a set of allowed values. _initialize fixes the numeric
 * tolerance, and _set fills the item list and returns the object itself so the two calls can be
 * chained. _contains then checks the value against each item in order, first as text and then as a
 * number. _set must run before _contains, because _items is only initialized there.
 */
package raldadex.minegamespro;


import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A set of values given as comma-separated text, for example "nn, nb". A value is in the range when it equals
 * one of them as text (spaces around items ignored), or, for numbers, when it lies within the tolerance of one.
 */
public class rangeobject extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.rangeobject");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", rangeobject.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public double _tolerance = 0;
public anywheresoftware.b4a.objects.collections.List _items = null;
public String  _class_globals() throws Exception{
_tolerance = 0;
_items = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public boolean  _contains(Object _value) throws Exception{
String _v = "";
String _item = "";
int _i = 0;
// Only the value is trimmed here; the items were already trimmed in _set.
_v = BA.ObjectToString(_value).trim();
{
final int step3 = 1;
final int limit3 = (int) (_items.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_item = BA.ObjectToString(_items.Get(_i));
// A text match returns before any number is parsed, so non-numeric items such as "nn" can only
// match this way.
if ((_item).equals(_v)) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_item) && anywheresoftware.b4a.keywords.Common.IsNumber(_v)) { 
// Example with tolerance 0.5 and items "1, 3": 3.4 lies 0.4 from 3 and matches, while 2 lies 1
// from both items and does not. With tolerance 0, "2" still matches "2.0" because both parse to
// the same number.
if (anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_item)-Double.parseDouble(_v))<=_tolerance) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
 };
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public String  _initialize(BA _ba,double _rangetolerance) throws Exception{
innerInitialize(_ba);
_tolerance = _rangetolerance;
return "";
}
// Replaces the items with those of _text, split at commas.
public rangeobject  _set(String _text) throws Exception{
String _s = "";
// Initialize empties the list, so earlier items are dropped.
_items.Initialize();
{
final String[] group2 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_text);
final int groupLen2 = group2.length;
int index2 = 0;
for (; index2 < groupLen2;index2++){
_s = group2[index2];
_items.Add(_s.trim());
}
};
if (true) return this;
return null;
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
