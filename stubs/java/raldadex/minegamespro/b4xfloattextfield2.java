// Stand-in for the B4X library custom view B4XFloatTextField2 (a variant of B4XFloatTextField that can be set
// right to left): the same text field with its hint above (a b4xfloattextfield on the same base), plus
// SetToRightToLeft, which aligns the hint and the text to the right. The instance is the base's tag.
package raldadex.minegamespro;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xfloattextfield2 extends B4AClass.ImplB4AClass {
    public b4xfloattextfield _field = null;
    public int _nonfocusedhintcolor = 0;

    public String _class_globals() throws Exception {
        _field = new b4xfloattextfield();
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, getClass().getName());
        _class_globals();
        _field._initialize(ba, _callback, _eventname);
        _nonfocusedhintcolor = _field._nonfocusedhintcolor;
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        _field._designercreateview(_base, _lbl, _props);
        ((View) _base).setTag(this);
        return "";
    }

    public B4XViewWrapper _gettextfield() throws Exception {
        return _field._gettextfield();
    }

    public String _settorighttoleft() throws Exception {
        for (B4XViewWrapper v : new B4XViewWrapper[]{_field._hintlabel, _field._mtextfield}) {
            TextView tv = (TextView) v.getObject();
            tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            tv.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        return "";
    }

    public String _update() throws Exception {
        _field._nonfocusedhintcolor = _nonfocusedhintcolor;
        return _field._update();
    }
}
