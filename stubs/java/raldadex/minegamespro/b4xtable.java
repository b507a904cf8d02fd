// Stand-in for the B4X library custom view B4XTable: a table of text rows shown one page at a time (as many
// 40dip rows as fit under the header), scrolling sideways when the columns are wider than it, with "<" and ">"
// labels and "from - to of total" (lblFromTo) below. Each column keeps its cells (CellsLayouts: the header cell,
// then one per visible row; each a panel holding its label) and lays out at Width (ComputedWidth is the width it
// got). SetData and a page change fill the page and raise <eventname>_DataUpdated on the callback; Refresh lays
// the columns out again at their Width. Row ids are 1-based positions in the data; an empty visible row has id 0.
// The instance is the base's tag.
package raldadex.minegamespro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xtable extends B4AClass.ImplB4AClass {
    public Object _mcallback = null;
    public String _meventname = "";
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper _grid = null;
    public B4XViewWrapper _lblfromto = null;
    public int _headercolor = 0;
    public int _headertextcolor = 0;
    public int _textcolor = 0;
    public int _evenrowcolor = 0;
    public int _oddrowcolor = 0;
    public int _column_type_text = 0;
    public int _column_type_numbers = 0;
    public List _columns = null;
    public List _visiblerowids = null;
    public List _data = null;
    public int _firstrowindex = 0;
    public int _rowheight = 0;

    public String _class_globals() throws Exception {
        _mbase = new B4XViewWrapper();
        _headercolor = 0xFF0B5394;
        _headertextcolor = B4XViewWrapper.XUI.Color_White;
        _textcolor = B4XViewWrapper.XUI.Color_Black;
        _evenrowcolor = B4XViewWrapper.XUI.Color_White;
        _oddrowcolor = 0xFFF0F0F0;
        _column_type_text = 1;
        _column_type_numbers = 2;
        _columns = new List();
        _columns.Initialize();
        _visiblerowids = new List();
        _visiblerowids.Initialize();
        _data = new List();
        _data.Initialize();
        _rowheight = Common.DipToCurrent(40);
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
        int w = _mbase.getWidth(), h = _mbase.getHeight() - _rowheight;
        HorizontalScrollView hsv = new HorizontalScrollView(((View) _base).getContext());
        _mbase.AddView(hsv, 0, 0, w, h);
        _grid = B4XViewWrapper.XUI.CreatePanel(ba, "");
        hsv.addView((View) _grid.getObject(), new FrameLayout.LayoutParams(w, h));
        _lblfromto = label("", "", w / 4, h, w / 2);
        label("back", "<", 0, h, w / 4);
        label("next", ">", w - w / 4, h, w / 4);
        return "";
    }

    private B4XViewWrapper label(String eventName, String text, int left, int top, int width) {
        LabelWrapper l = new LabelWrapper();
        l.Initialize(ba, eventName);
        B4XViewWrapper x = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), l.getObject());
        x.setText(text);
        x.SetTextAlignment("CENTER", "CENTER");
        _mbase.AddView(l.getObject(), left, top, width, _rowheight);
        return x;
    }

    /** Removes the columns and the data. */
    public String _clear() throws Exception {
        _columns.Initialize();
        _data.Initialize();
        _visiblerowids.Initialize();
        _firstrowindex = 0;
        _grid.RemoveAllViews();
        _lblfromto.setText("");
        return "";
    }

    public _b4xtablecolumn _addcolumn(String _title, int _columntype) throws Exception {
        _b4xtablecolumn c = new _b4xtablecolumn();
        c.Id = _title;
        c.Title = _title;
        c.ColumnType = _columntype;
        c.Width = Common.DipToCurrent(100);
        _columns.Add(c);
        return c;
    }

    /** Rows are lists of values in the order of the columns. */
    public String _setdata(List _rows) throws Exception {
        // The caller's list itself becomes the data, and each row is read as a java.util.List.
        // B4XTable instead copies the rows, each an array of objects, into its own in-memory
        // SQLite table, where it can search and filter them. This stub has no search field and
        // always pages through all the rows in the order given.
        _data = _rows;
        _firstrowindex = 0;
        _showpage();
        return "";
    }

    /** The row's values by column Id. */
    public Map _getrow(long _rowid) throws Exception {
        java.util.List<?> row = (java.util.List<?>) _data.Get((int) _rowid - 1);
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < _columns.getSize(); i++) m.Put(((_b4xtablecolumn) _columns.Get(i)).Id, row.get(i));
        return m;
    }

    private int rowsperpage() {
        return Math.max(1, _grid.getHeight() / _rowheight - 1);
    }

    private void _showpage() throws Exception {
        _refresh();
        int total = _data.getSize(), to = Math.min(total, _firstrowindex + rowsperpage());
        _lblfromto.setText((total == 0 ? 0 : _firstrowindex + 1) + " - " + to + " of " + total);
        BA cb = BA.of(_mcallback);
        if (cb != null) cb.raiseEvent(this, _meventname + "_dataupdated");
    }

    /** Lays the columns out at their Width and fills the visible rows of the current page. */
    public String _refresh() throws Exception {
        _grid.RemoveAllViews();
        _visiblerowids.Initialize();
        int n = rowsperpage(), x = 0;
        for (int r = 0; r < n; r++)
            _visiblerowids.Add((long) (_firstrowindex + r < _data.getSize() ? _firstrowindex + r + 1 : 0));
        for (int c = 0; c < _columns.getSize(); c++) {
            _b4xtablecolumn col = (_b4xtablecolumn) _columns.Get(c);
            col.ComputedWidth = col.Width;
            col.CellsLayouts = new List();
            col.CellsLayouts.Initialize();
            for (int r = 0; r <= n; r++) {
                long id = r == 0 ? 0 : (Long) _visiblerowids.Get(r - 1);
                B4XViewWrapper cell = B4XViewWrapper.XUI.CreatePanel(ba, "");
                cell.setColor(r == 0 ? _headercolor : r % 2 == 1 ? _evenrowcolor : _oddrowcolor);
                LabelWrapper l = new LabelWrapper();
                l.Initialize(ba, "");
                TextView tv = l.getObject();
                tv.setText(r == 0 ? col.Title : id > 0 ? BA.ObjectToString(_getrow(id).Get(col.Id)) : "");
                tv.setTextColor(r == 0 ? _headertextcolor : _textcolor);
                tv.setTextSize(14);
                tv.setPadding(Common.DipToCurrent(10), 0, Common.DipToCurrent(10), 0);
                tv.setGravity(android.view.Gravity.CENTER_VERTICAL | (r > 0 && col.ColumnType == _column_type_numbers
                        ? android.view.Gravity.RIGHT : android.view.Gravity.LEFT));
                cell.AddView(tv, 0, 0, col.Width, _rowheight);
                _grid.AddView((View) cell.getObject(), x, r * _rowheight, col.Width, _rowheight);
                col.CellsLayouts.Add(cell.getObject());
            }
            x += col.Width;
        }
        _grid.setWidth(Math.max(x, _mbase.getWidth()));
        return "";
    }

    public String _back_click() throws Exception {
        if (_firstrowindex == 0) return "";
        _firstrowindex = Math.max(0, _firstrowindex - rowsperpage());
        _showpage();
        return "";
    }

    public String _next_click() throws Exception {
        if (_firstrowindex + rowsperpage() >= _data.getSize()) return "";
        _firstrowindex += rowsperpage();
        _showpage();
        return "";
    }

    public static class _b4xtablecolumn {
        public String Id;
        public String Title;
        public int ColumnType;
        public int Width;
        public int ComputedWidth;
        public List CellsLayouts;
    }
}
