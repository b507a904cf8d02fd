// Stand-in for the B4X library custom view B4XFloatTextField: a text field with its hint (the designer's "Hint"
// property, else the label's text) in a small label above it, drawn in HintColor while the field has the focus and
// in NonFocusedHintColor otherwise; Update applies the colours. The instance is the base's tag.
package raldadex.minegamespro;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xfloattextfield extends B4AClass.ImplB4AClass {
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper _hintlabel = null;
    public B4XViewWrapper _mtextfield = null;
    public int _hintcolor = 0;
    public int _nonfocusedhintcolor = 0;

    public String _class_globals() throws Exception {
        _mbase = new B4XViewWrapper();
        _hintcolor = 0xFF1E90FF;
        _nonfocusedhintcolor = 0xFF808080;
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, getClass().getName());
        _class_globals();
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        _mbase = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
        _mbase.setTag(this);
        int top = _mbase.getHeight() / 3;
        LabelWrapper hint = new LabelWrapper();
        hint.Initialize(ba, "");
        _hintlabel = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), hint.getObject());
        _hintlabel.setText(_props.IsInitialized() && _props.ContainsKey("Hint") ? String.valueOf(_props.Get("Hint"))
                : _lbl.IsInitialized() ? _lbl.getText() : "");
        _hintlabel.setTextSize(12);
        // The hint always stays small above the field here; the library's B4XFloatTextField shows
        // it large inside the field while the field is empty and unfocused, and moves it up on
        // focus or text.
        _mbase.AddView((View) _hintlabel.getObject(), 0, 0, _mbase.getWidth(), top);
        EditTextWrapper et = new EditTextWrapper();
        et.Initialize(ba, "");
        _mtextfield = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), et.getObject());
        _mbase.AddView((View) _mtextfield.getObject(), 0, top, _mbase.getWidth(), _mbase.getHeight() - top);
        et.getObject().setOnFocusChangeListener((v, hasFocus) -> _update());
        _update();
        return "";
    }

    public B4XViewWrapper _gettextfield() throws Exception {
        return _mtextfield;
    }

    public String _update() {
        _hintlabel.setTextColor(((View) _mtextfield.getObject()).hasFocus() ? _hintcolor : _nonfocusedhintcolor);
        return "";
    }
}
