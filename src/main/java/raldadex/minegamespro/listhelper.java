/*
 * Static list utilities: statistics over numeric lists (z-scores and maximum), set-like operations
 * that keep the first list's order, and helpers for a grid stored as a list of rows. The grid
 * helpers all read rows through _row. _rotatelistoflists writes its rows back as raw lists, so its
 * result can be passed straight back into the same helpers.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Helpers for Lists. A "list of lists" is a List of rows, each row a List of the row's columns (as a B4A List
 * holds them, unwrapped: java.util.List).
 */
public class listhelper {
    private static listhelper mostCurrent = new listhelper();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    // The z-score of each value, in the same order: (value - mean) / standard deviation of all the values.
    // Values that are all equal have a z-score of 0.
    public static List _calc_z_scores(BA ba, List _values) throws Exception {
        // Uses the population standard deviation, dividing by n. Example: 2, 4, 4, 4, 5, 5, 7, 9
        // has mean 5 and squared deviations summing to 32, so sd = sqrt(32 / 8) = 2 and 9 scores
        // (9 - 5) / 2 = 2.0. An empty list gives an empty result, because no loop runs.
        int n = _values.getSize();
        double _sum = 0;
        for (int i = 0; i < n; i++) {
            _sum = _sum + BA.ObjectToNumber(_values.Get(i));
        }
        double _mean = _sum / n;
        double _squares = 0;
        for (int i = 0; i < n; i++) {
            double d = BA.ObjectToNumber(_values.Get(i)) - _mean;
            _squares = _squares + d * d;
        }
        double _sd = Math.sqrt(_squares / n);
        List _res = new List();
        _res.Initialize();
        for (int i = 0; i < n; i++) {
            _res.Add(_sd == 0 ? 0d : (BA.ObjectToNumber(_values.Get(i)) - _mean) / _sd);
        }
        return _res;
    }

    /**
     * Gives row y as a B4A List so its size and items can be read; y must be an existing row
     * index.
     */
    private static List _row(List _listoflists, int _y) {
        return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _listoflists.Get(_y));
    }

    // The number of columns: the size of the first row (0 when there is no row).
    public static int _getcolumncountfromlistoflists(BA ba, List _listoflists) throws Exception {
        if (_listoflists.getSize() == 0) {
            return 0;
        }
        return _row(_listoflists, 0).getSize();
    }

    // Swaps rows and columns: row y, column x becomes row x, column y. Turning a board twice gives it back.
    public static List _rotatelistoflists(BA ba, List _listoflists) throws Exception {
        // Every row must have at least as many items as row 0, because each row is read at every
        // column index up to that width. Example: 2 rows of 3 give 3 rows of 2.
        int _cols = _getcolumncountfromlistoflists(ba, _listoflists);
        List _res = new List();
        _res.Initialize();
        for (int x = 0; x < _cols; x++) {
            List _newrow = new List();
            _newrow.Initialize();
            for (int y = 0; y < _listoflists.getSize(); y++) {
                _newrow.Add(_row(_listoflists, y).Get(x));
            }
            // Each new row is added as its raw java.util.List, the same form the input rows have,
            // so _row can read the result.
            _res.Add(_newrow.getObject());
        }
        return _res;
    }

    // The item at column x of row y.
    public static Object _getxyfromlistoflists(BA ba, List _listoflists, int _x, int _y) throws Exception {
        return _row(_listoflists, _y).Get(_x);
    }

    // The last item, or Null for an empty list.
    public static Object _getlastitem(BA ba, List _l) throws Exception {
        if (_l.getSize() == 0) {
            return Common.Null;
        }
        return _l.Get(_l.getSize() - 1);
    }

    // The highest of a list of numbers.
    public static int _getmaxnum(BA ba, List _l) throws Exception {
        // The list must not be empty. The running maximum is cut to an int at each step, so
        // fractions are dropped: 1.9 and 1.2 give 1.
        int _max = (int) BA.ObjectToNumber(_l.Get(0));
        for (int i = 1; i < _l.getSize(); i++) {
            _max = (int) Math.max(_max, BA.ObjectToNumber(_l.Get(i)));
        }
        return _max;
    }

    // The items of list a that are not in list b, in a's order.
    public static List _listsubtract(BA ba, List _a, List _b) throws Exception {
        List _res = new List();
        _res.Initialize();
        for (int i = 0; i < _a.getSize(); i++) {
            // Matching uses IndexOf, so every copy of a value that is in b is dropped: a = 1, 2,
            // 2, 3 with b = 2 gives 1, 3.
            if (_b.IndexOf(_a.Get(i)) == -1) {
                _res.Add(_a.Get(i));
            }
        }
        return _res;
    }

    // The items in their order, each equal item kept once (the first).
    public static List _removeduplicates(BA ba, List _l) throws Exception {
        List _res = new List();
        _res.Initialize();
        for (int i = 0; i < _l.getSize(); i++) {
            // Checks against the result built so far: 3, 1, 3, 2, 1 gives 3, 1, 2.
            if (_res.IndexOf(_l.Get(i)) == -1) {
                _res.Add(_l.Get(i));
            }
        }
        return _res;
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
