// Stand-in for the B4X library class B4XDrawer (a side menu): a centre panel filling the parent and a left panel
// of the given width over it, with a dark shade over the centre while it is open (a tap on the shade closes it;
// the left panel takes the taps on it). A change of state raises <eventname>_StateChanged(Open As Boolean) on
// the callback.
package raldadex.minegamespro;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdrawer extends B4AClass.ImplB4AClass {
    public Object _mcallback = null;
    public String _meventname = "";
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper _mcenterpanel = null;
    public B4XViewWrapper _mleftpanel = null;
    public B4XViewWrapper _mdarkpanel = null;
    public boolean _mleftopen = false;

    public String _class_globals() throws Exception {
        _mbase = new B4XViewWrapper();
        _mleftopen = false;
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname, B4XViewWrapper _parent, int _sidewidth)
            throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, getClass().getName());
        _class_globals();
        _mcallback = _callback;
        _meventname = _eventname;
        _mbase = _parent;
        _mcenterpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
        _mbase.AddView((View) _mcenterpanel.getObject(), 0, 0, _mbase.getWidth(), _mbase.getHeight());
        _mdarkpanel = B4XViewWrapper.XUI.CreatePanel(ba, "dark");
        _mdarkpanel.setColor(0x99000000);
        _mbase.AddView((View) _mdarkpanel.getObject(), 0, 0, _mbase.getWidth(), _mbase.getHeight());
        _mleftpanel = B4XViewWrapper.XUI.CreatePanel(ba, "left");
        _mleftpanel.setColor(0xFF444444);
        _mbase.AddView((View) _mleftpanel.getObject(), 0, 0, _sidewidth, _mbase.getHeight());
        _mdarkpanel.setVisible(false);
        _mleftpanel.setVisible(false);
        return "";
    }

    public B4XViewWrapper _getcenterpanel() throws Exception {
        return _mcenterpanel;
    }

    public B4XViewWrapper _getleftpanel() throws Exception {
        return _mleftpanel;
    }

    public boolean _getleftopen() throws Exception {
        return _mleftopen;
    }

    /** Shows or hides the left panel and the shade; a change raises StateChanged. */
    public String _setleftopen(boolean _b) throws Exception {
        if (_b == _mleftopen) return "";
        _mleftopen = _b;
        // The panel and the shade show or hide at once here; the library's B4XDrawer slides the
        // left panel in and out and fades the shade, and can also be opened by a swipe from the
        // edge.
        _mdarkpanel.setVisible(_b);
        _mleftpanel.setVisible(_b);
        if (_b) {
            _mdarkpanel.BringToFront();
            _mleftpanel.BringToFront();
        }
        BA cb = BA.of(_mcallback);
        if (cb != null) cb.raiseEvent(this, _meventname + "_statechanged", _b);
        return "";
    }

    public String _dark_click() throws Exception {
        _setleftopen(false);
        return "";
    }
}
