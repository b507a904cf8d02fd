// Stand-in for the B4X library custom view B4XComboBox: a drop-down list (cmbBox, a Spinner) filling its base.
// A choice made by the user raises <eventname>_SelectedIndexChanged(Index As Int) on the callback; setting
// SelectedIndex in code does not. The instance is the base's tag.
package raldadex.minegamespro;

import android.view.View;
import android.widget.AdapterView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xcombobox extends B4AClass.ImplB4AClass {
    public Object _mcallback = null;
    public String _meventname = "";
    public B4XViewWrapper _mbase = null;
    public SpinnerWrapper _cmbbox = null;
    /** The index last set or reported, so that only a new choice raises the event. */
    public int _lastindex = -1;

    public String _class_globals() throws Exception {
        _mbase = new B4XViewWrapper();
        _cmbbox = new SpinnerWrapper();
        _lastindex = -1;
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
        _mbase.setTag(this);
        _cmbbox.Initialize(ba, "");
        _mbase.AddView(_cmbbox.getObject(), 0, 0, _mbase.getWidth(), _mbase.getHeight());
        _cmbbox.getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == _lastindex) return;
                _lastindex = position;
                BA cb = BA.of(_mcallback);
                if (cb != null) cb.raiseEvent(b4xcombobox.this, _meventname + "_selectedindexchanged", position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return "";
    }

    public String _setitems(List _items) throws Exception {
        _cmbbox.getObject().adapter.clear();
        for (int i = 0; i < _items.getSize(); i++) _cmbbox.getObject().adapter.add(String.valueOf(_items.Get(i)));
        if (_items.getSize() > 0) _setselectedindex(0);
        return "";
    }

    public String _setselectedindex(int _index) throws Exception {
        _lastindex = _index;
        _cmbbox.getObject().setSelection(_index);
        return "";
    }

    public int _getselectedindex() throws Exception {
        return _cmbbox.getObject().getSelectedItemPosition();
    }

    public String _getselecteditem() throws Exception {
        int i = _getselectedindex();
        return i < 0 ? "" : _cmbbox.getObject().adapter.getItem(i);
    }
}
