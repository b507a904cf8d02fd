/*
 * Wraps a B4A Map to give an ordered key-value store with lookups by key, by value and by
 * position. _initialize runs the shared B4A class set-up, which creates a new Map wrapper through
 * class_globals, and only then initializes that Map. Every other method reads or writes the same
 * _mmap, so _initialize must be called first. _keys and _values walk positions 0 to size - 1, so
 * both lists come out in the same order and item i of one belongs with item i of the other.
 */
package raldadex.minegamespro;


import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A map that keeps its keys in the order they were first put, with lookups by value and by position.
 */
public class map_b4x extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the sub table is loaded by reflection for the first instance and
     * reused after that.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is made only once per instance, but calling _initialize again still reruns
        // class_globals, which replaces _mmap.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.map_b4x");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", map_b4x.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.Map _mmap = null;
public String  _class_globals() throws Exception{
_mmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public Object  _get(Object _key) throws Exception{
if (true) return _mmap.Get(_key);
return null;
}
// The first key whose value equals _value, or Null when no value does.
public Object  _getbyvalue(Object _value) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_mmap.getSize()-1);
// Scans in position order, so with duplicate values the earliest key wins. An empty map gives a
// limit of -1 and the loop does not run.
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
if ((_mmap.GetValueAt(_i)).equals(_value)) { 
if (true) return _mmap.GetKeyAt(_i);};
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.Null;
return null;
}
public Object  _getvalueat(int _index) throws Exception{
if (true) return _mmap.GetValueAt(_index);
return null;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_mmap.Initialize();
return "";
}
public anywheresoftware.b4a.objects.collections.List  _keys() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_mmap.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_l.Add(_mmap.GetKeyAt(_i));
 }
};
if (true) return _l;
return null;
}
// A key put again keeps its first position and takes the new value.
public String  _put(Object _key,Object _value) throws Exception{
_mmap.Put(_key,_value);
return "";
}
public anywheresoftware.b4a.objects.collections.List  _values() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_mmap.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_l.Add(_mmap.GetValueAt(_i));
 }
};
if (true) return _l;
return null;
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Returns SubNotFound for every name, so no sub is dispatched from here.
return BA.SubDelegator.SubNotFound;
}
}
