// Stand-in for a third-party float text field custom view (BRB4XFloatTextField): the text field with its hint
// above (a b4xfloattextfield on the same base), whose background and border take the on-focus or off-focus
// colours, with a clear label (lblClear, a tap empties the field) and a second small label (lblV) at its right.
// Update applies the colours. The instance is the base's tag.
package raldadex.minegamespro;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class brb4xfloattextfield extends B4AClass.ImplB4AClass {
    public b4xfloattextfield _field = null;
    public B4XViewWrapper _lblclear = null;
    public B4XViewWrapper _lblv = null;
    public int _hintcolor = 0;
    public int _nonfocusedhintcolor = 0;
    public int _backgroundcolorofffocus = 0;
    public int _backgroundcoloronfocus = 0;
    public int _colorborderofffocus = 0;
    public int _colorborderonfocus = 0;

    public String _class_globals() throws Exception {
        _field = new b4xfloattextfield();
        _backgroundcolorofffocus = 0xFFEEEEEE;
        _backgroundcoloronfocus = B4XViewWrapper.XUI.Color_White;
        _colorborderofffocus = 0xFFBBBBBB;
        _colorborderonfocus = 0xFF1E90FF;
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, getClass().getName());
        _class_globals();
        _field._initialize(ba, _callback, _eventname);
        _hintcolor = _field._hintcolor;
        _nonfocusedhintcolor = _field._nonfocusedhintcolor;
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        _field._designercreateview(_base, _lbl, _props);
        B4XViewWrapper tf = _field._mtextfield;
        int s = tf.getHeight();
        _lblclear = label("lblclear", "\u2715");
        _lblv = label("", "");
        _field._mbase.AddView((View) _lblclear.getObject(), tf.getWidth() - 2 * s, tf.getTop(), s, s);
        _field._mbase.AddView((View) _lblv.getObject(), tf.getWidth() - s, tf.getTop(), s, s);
        ((View) tf.getObject()).setOnFocusChangeListener((v, hasFocus) -> _update());
        ((View) _base).setTag(this);
        _update();
        return "";
    }

    private B4XViewWrapper label(String eventName, String text) {
        LabelWrapper l = new LabelWrapper();
        l.Initialize(ba, eventName);
        B4XViewWrapper x = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), l.getObject());
        x.setText(text);
        x.SetTextAlignment("CENTER", "CENTER");
        return x;
    }

    public B4XViewWrapper _gettextfield() throws Exception {
        return _field._gettextfield();
    }

    public String _lblclear_click() throws Exception {
        _field._mtextfield.setText("");
        return "";
    }

    public String _settextalignment(String _vertical, String _horizontal) throws Exception {
        _field._mtextfield.SetTextAlignment(_vertical, _horizontal);
        _field._hintlabel.SetTextAlignment(_vertical, _horizontal);
        return "";
    }

    public String _update() {
        boolean focused = ((View) _field._mtextfield.getObject()).hasFocus();
        _field._hintcolor = _hintcolor;
        _field._nonfocusedhintcolor = _nonfocusedhintcolor;
        _field._update();
        _field._mtextfield.SetColorAndBorder(focused ? _backgroundcoloronfocus : _backgroundcolorofffocus,
                Common.DipToCurrent(1), focused ? _colorborderonfocus : _colorborderofffocus, Common.DipToCurrent(5));
        return "";
    }
}
