// Stand-in for the B4X library class B4XListTemplate (a B4XDialog template): the Options as a scrolling list of
// labels; a tap on one sets SelectedItem to its text and closes the dialog with DialogResponse_Positive.
package raldadex.minegamespro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class b4xlisttemplate extends B4AClass.ImplB4AClass {
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper _scroll = null;
    public B4XViewWrapper _items = null;
    public List _options = null;
    public String _selecteditem = "";
    public b4xdialog _mdialog = null;

    public String _class_globals() throws Exception {
        _options = new List();
        _options.Initialize();
        _selecteditem = "";
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, getClass().getName());
        _class_globals();
        _mbase = B4XViewWrapper.XUI.CreatePanel(ba, "");
        _mbase.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(300), Common.DipToCurrent(300));
        ScrollView sv = new ScrollView(((View) _mbase.getObject()).getContext());
        _scroll = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), sv);
        _mbase.AddView(sv, 0, 0, _mbase.getWidth(), _mbase.getHeight());
        _items = B4XViewWrapper.XUI.CreatePanel(ba, "");
        sv.addView((View) _items.getObject(), new FrameLayout.LayoutParams(_mbase.getWidth(), 0));
        return "";
    }

    public String _resize(int _width, int _height) throws Exception {
        _mbase.SetLayoutAnimated(0, 0, 0, _width, _height);
        _scroll.SetLayoutAnimated(0, 0, 0, _width, _height);
        return "";
    }

    public B4XViewWrapper _getpanel(b4xdialog _dialog) throws Exception {
        return _mbase;
    }

    /** Fills the list with the options, one 50dip label each. */
    public String _show(b4xdialog _dialog) throws Exception {
        _mdialog = _dialog;
        _selecteditem = "";
        _items.RemoveAllViews();
        int w = _mbase.getWidth(), h = Common.DipToCurrent(50);
        _items.SetLayoutAnimated(0, 0, 0, w, h * _options.getSize());
        // Each option is a plain label in a ScrollView here; the library's B4XListTemplate builds
        // its list with a CustomListView and can also allow multiple selection.
        for (int i = 0; i < _options.getSize(); i++) {
            LabelWrapper l = new LabelWrapper();
            l.Initialize(ba, "item");
            l.setText(BA.ObjectToString(_options.Get(i)));
            l.setTextSize(18);
            l.getObject().setTextColor(B4XViewWrapper.XUI.Color_White);
            l.getObject().setPadding(Common.DipToCurrent(15), 0, 0, 0);
            _items.AddView(l.getObject(), 0, i * h, w, h);
        }
        return "";
    }

    public String _item_click() throws Exception {
        _selecteditem = ((android.widget.TextView) BA.senderHolder.get()).getText().toString();
        _mdialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
        return "";
    }
}
