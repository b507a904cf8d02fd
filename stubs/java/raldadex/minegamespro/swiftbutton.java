// Stand-in for the B4X library custom view SwiftButton (a raised button): a face in the primary colour over a
// rounded base in the secondary colour, with the designer's text in a label (xLbl) on it. A tap raises
// <eventname>_Click on the callback. The designer tag is kept in Tag and the instance in the base's tag.
package raldadex.minegamespro;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class swiftbutton extends B4AClass.ImplB4AClass {
    public Object _mcallback = null;
    public String _meventname = "";
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper _xlbl = null;
    public B4XViewWrapper _face = null;
    public Object _tag = null;

    public String _class_globals() throws Exception {
        _mbase = new B4XViewWrapper();
        _xlbl = new B4XViewWrapper();
        _face = new B4XViewWrapper();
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
        _face = B4XViewWrapper.XUI.CreatePanel(ba, "");
        _mbase.AddView((View) _face.getObject(), 0, 0, _mbase.getWidth(), _mbase.getHeight() - Common.DipToCurrent(4));
        LabelWrapper l = new LabelWrapper();
        l.Initialize(ba, "xlbl");
        _xlbl = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), l.getObject());
        if (_lbl.IsInitialized()) {
            _xlbl.setText(_lbl.getText());
            _xlbl.setTextSize(_lbl.getTextSize());
            _xlbl.setTextColor(_lbl.getTextColor());
        }
        _xlbl.SetTextAlignment("CENTER", "CENTER");
        _face.AddView((View) _xlbl.getObject(), 0, 0, _face.getWidth(), _face.getHeight());
        _setcolors(0xFF3F7FBF, 0xFF2A5580);
        return "";
    }

    public String _setcolors(int _primary, int _secondary) throws Exception {
        _mbase.SetColorAndBorder(_secondary, 0, 0, Common.DipToCurrent(5));
        _face.SetColorAndBorder(_primary, 0, 0, Common.DipToCurrent(5));
        return "";
    }

    /**
     * A tap only raises the event and the face never moves. SwiftButton instead shows the press by
     * moving its face down onto the base before the click.
     */
    public String _xlbl_click() throws Exception {
        BA cb = BA.of(_mcallback);
        if (cb != null) cb.raiseEvent(this, _meventname + "_click");
        return "";
    }
}
