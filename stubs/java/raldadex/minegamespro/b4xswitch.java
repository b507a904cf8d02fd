// Stand-in for the B4X library custom view B4XSwitch: an on/off switch, a rounded track (green when on, grey when
// off) with a white thumb at its right or left end. A tap flips it and raises <eventname>_ValueChanged(Value As
// Boolean) on the callback. The designer tag is kept in Tag and the instance in the base's tag.
package raldadex.minegamespro;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xswitch extends B4AClass.ImplB4AClass {
    public Object _mcallback = null;
    public String _meventname = "";
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper _track = null;
    public B4XViewWrapper _thumb = null;
    public Object _tag = null;
    public boolean _mvalue = false;

    public String _class_globals() throws Exception {
        _mbase = new B4XViewWrapper();
        _mvalue = false;
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, getClass().getName());
        _class_globals();
        _mcallback = _callback;
        _meventname = _eventname;
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        _mbase = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
        _tag = _mbase.getTag();
        _mbase.setTag(this);
        int h = _mbase.getHeight();
        _track = B4XViewWrapper.XUI.CreatePanel(ba, "track");
        _mbase.AddView((View) _track.getObject(), 0, 0, Math.min(_mbase.getWidth(), 2 * h), h);
        _thumb = B4XViewWrapper.XUI.CreatePanel(ba, "");
        _thumb.SetColorAndBorder(B4XViewWrapper.XUI.Color_White, 0, 0, h / 2);
        _track.AddView((View) _thumb.getObject(), 0, 0, h, h);
        _mvalue = _props.IsInitialized() && _props.ContainsKey("Value") && BA.ObjectToBoolean(_props.Get("Value"));
        _update();
        return "";
    }

    public boolean _getvalue() throws Exception {
        return _mvalue;
    }

    public String _setvalue(boolean _b) throws Exception {
        _mvalue = _b;
        _update();
        return "";
    }

    private void _update() {
        // The colours are fixed here and the thumb jumps at once; the library's B4XSwitch takes
        // its on, off and thumb colours from the designer and animates the thumb.
        _track.SetColorAndBorder(_mvalue ? 0xFF4CAF50 : 0xFF9E9E9E, 0, 0, _track.getHeight() / 2);
        _thumb.setLeft(_mvalue ? _track.getWidth() - _thumb.getWidth() : 0);
    }

    public String _track_click() throws Exception {
        _setvalue(!_mvalue);
        BA cb = BA.of(_mcallback);
        if (cb != null) cb.raiseEvent(this, _meventname + "_valuechanged", _mvalue);
        return "";
    }
}
