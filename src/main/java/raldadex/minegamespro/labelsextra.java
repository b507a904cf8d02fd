/*
 * Sizes the text of Android labels and buttons so that it fits each view's current width and
 * height, and makes groups of labels share one size. Single-view sizers work in one of three ways.
 * Some search by measuring: _autosizetext and _autosizetextbutton bisect over sizes tested by
 * _checksize or _checksizebutton, which set each trial size on the view. Some estimate from
 * character counts (_autosizetext2, _autosizetext3 and the fixed-width variant), and
 * _autosizetextsingleline steps down while measuring on a canvas. Most sizers finish through
 * _checkmintextsize, which shrinks a lone wrapping word and then enforces the floor in
 * _mintextsize. The fit-all methods walk every descendant of a parent view, size each text view
 * and skip past any view that fails, while the normalize methods pull a list of views to a shared
 * size.
 */
package raldadex.minegamespro;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class labelsextra
{
    /**
     * Static instance through which _normalizetext2 reaches _listhelper to compute z-scores.
     */
    private static labelsextra mostCurrent = new labelsextra();

    /**
     * Lowest text size that _checkmintextsize lets a view keep; _process_globals sets it to 8, and
     * until then it holds Java's default of 0.
     */
    public static int _mintextsize;
    /**
     * When true, text without a space is treated as one word that must not wrap; this feeds
     * _max_height in the sizers and gates _checkinappropriatemultiline, which returns false
     * whenever it is off.
     */
    public static boolean _singlewordcheck;
    /**
     * References to the program's other modules; within this file only _listhelper is read, and
     * only through mostCurrent.
     */
    public Common __c;
    public dateutils _dateutils;
    public main _main;
    public dbutils _dbutils;
    public adocumentation _adocumentation;
    public stringhelper _stringhelper;
    public b4ximageviewhelper _b4ximageviewhelper;
    public changelog _changelog;
    public colorsextra _colorsextra;
    public comparisonhelper _comparisonhelper;
    public datetimehelper _datetimehelper;
    public dbutils2 _dbutils2;
    public globalvars _globalvars;
    public imagemodule _imagemodule;
    public kvs_helper _kvs_helper;
    public layeredgridresponsehelper _layeredgridresponsehelper;
    public listhelper _listhelper;
    public misc _misc;
    public panelhelper _panelhelper;
    public scoringmodule _scoringmodule;
    public scrollviewhelper _scrollviewhelper;
    public starter _starter;

    public b4xpages _b4xpages;
    public b4xcollections _b4xcollections;
    public httputils2service _httputils2service;
    public xuiviewsutils _xuiviewsutils;


    /**
     * The module is used only through its static methods, so there is no instance object to return
     * and the call always throws.
     */
    public static Object getObject()
    {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Hands each item of the list to _autosizetextcompatible in order. A failing item is recorded
     * as the last exception and logged, and the loop goes on with the next item. An empty list
     * gives a limit of -1, so nothing runs.
     */
    public static String _autofitlistcompatible(BA ba, List _views) throws Exception
    {
        B4XViewWrapper _view = new B4XViewWrapper();
        int _i = 0;

        _i = 0;
        {
            int step4 = 1;
            int limit4 = _views.getSize() - 1;
            for (; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)))
            {
                _view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _views.Get(_i));
                try
                {
                    // The item must wrap an Android View; any other object makes the cast fail,
                    // and the catch below handles it like any other failure.
                    _autosizetextcompatible(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) (((B4XViewWrapper)(_view)).getObject())));
                }
                catch (Exception e12)
                {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e12);
                    Common.LogImpl("171237637", BA.ObjectToString(Common.LastException(ba)), 0);
                }
            }
        }
        ;
        return "";
    }

    /**
     * Sets the size to the width divided by the character count, so a 200-wide label with 10
     * characters gets 20. The text must be non-empty; with zero characters the floating-point
     * division yields an infinite size.
     */
    public static String _autosizefixedwidthfontbywidth(BA ba, B4XViewWrapper _lbl, String _text) throws Exception
    {
        _lbl.setTextSize((float) ((_lbl.getWidth()) / (double) (_text.length())));
        // The text is set before the minimum check because _checkmintextsize measures the view's
        // current text.
        _lbl.setText(BA.ObjectToCharSequence(_text));
        _checkmintextsize(ba, _lbl);
        return "";
    }

    /**
     * Finds the largest size that _checksize accepts. The upper bound climbs in steps of 100 until
     * a size is too big, then bisection runs until the midpoint is within 2 of both bounds.
     * Example: if sizes up to 150 fit, the bounds become 102 and 202, and the midpoints go 152,
     * 127, 139.5, 145.75, 148.875 and 150.4375. The loop stops there, and the final size is
     * 148.4375. If even size 2 is too big, the midpoint stays 1.5 and the size becomes -0.5, which
     * _checkmintextsize then raises to the floor.
     */
    public static String _autosizetext(BA ba, LabelWrapper _lbl, String _text) throws Exception
    {
        float _lowerbound = 0f;
        float _upperbound = 0f;
        String _mid = "";
        boolean _max_height = false;

        _lbl.setText(BA.ObjectToCharSequence(_text));
        // True for text with a line break, or for text without any space while _singlewordcheck is
        // on. In _checksize this only picks which branch measures; the one taken when this is true
        // also treats a measuring exception as too big.
        _max_height = (_lbl.getText().contains("\n")) || ((Common.Not(_lbl.getText().trim().contains(" "))) && (_singlewordcheck));
        _lowerbound = 1;
        _upperbound = 2;
        // grow the upper bound until the text no longer fits, then bisect
        while (true)
        {
            // The double negation breaks out as soon as _checksize reports the text too big, so
            // the lower bound always holds the last size that fit.
            if (!(Common.Not(_checksize(ba, _lbl, _upperbound, _max_height))))
                break;
            _lowerbound = _upperbound;
            _upperbound = (float) (_upperbound + 100);
        }
        // The midpoint is kept as text and parsed back to a number at each use.
        _mid = BA.NumberToString((_upperbound + _lowerbound) / (double) 2);
        while ((Double.parseDouble(_mid) - _lowerbound > 2) || (_upperbound - Double.parseDouble(_mid) > 2))
        {
            if (_checksize(ba, _lbl, (float) (Double.parseDouble(_mid)), _max_height))
                _upperbound = (float) (Double.parseDouble(_mid));
            else
                _lowerbound = (float) (Double.parseDouble(_mid));
            _mid = BA.NumberToString((_upperbound + _lowerbound) / (double) 2);
        }
        // The final midpoint is never checked itself, so backing off by 2 lands below it, as
        // 150.4375 becomes 148.4375 in the example above.
        _lbl.setTextSize((float) (Double.parseDouble(_mid) - 2));
        _checkmintextsize(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (TextView) _lbl.getObject()));
        // The trial sizes from _checksize were set on this same label, so it is redrawn once the
        // final size is in place.
        _lbl.Invalidate();
        return "";
    }

    /**
     * Estimates a size from character counts without measuring. Text on one line gets 60% of the
     * width divided by its length, capped at the label's height. Text with line breaks (or a lone
     * word) uses the longest line and is capped so that all the lines fit the height. Example:
     * width 300 with 10 characters gives (300 - 120) / 10 = 18; with a height of 15 the size
     * becomes 15.
     */
    public static String _autosizetext2(BA ba, LabelWrapper _lbl, String _text) throws Exception
    {
        boolean _max_height = false;
        List _l = null;
        List _maxchars = null;
        int _fontsize = 0;

        _lbl.setText(BA.ObjectToCharSequence(_text));
        _max_height = (_lbl.getText().contains("\n")) || ((Common.Not(_lbl.getText().trim().contains(" "))) && (_singlewordcheck));
        {
            switch (_max_height ? 1 : 0)
            {
            case 0: {
                // The int cast truncates, so 18.9 becomes 18.
                _fontsize = (int) ((_lbl.getWidth() - _lbl.getWidth() * 0.4) / _text.length());
                if (_fontsize > _lbl.getHeight()) {
                    _fontsize = _lbl.getHeight();
                    _lbl.setTextSize(_fontsize);
                }
                else {
                    _lbl.setTextSize(_fontsize);
                }
                break;
            }
            case 1: {
                _l = new List();
                _l.Initialize();
                // Split into lines. _maxchars then holds each line's length, sorted descending, so
                // index 0 is the longest line.
                _l.AddAll(Common.ArrayToList(Common.Regex.Split("\n", _text)));
                _maxchars = new List();
                _maxchars.Initialize();
                {
                    int step11 = 1;
                    int limit11 = _l.getSize() - 1;
                    for (int i = 0; i <= limit11; i = i + step11)
                    {
                        _maxchars.Add(BA.ObjectToString(_l.Get(i)).length());
                    }
                }
                ;
                _maxchars.Sort(false);

                // The longest line's length, as a double, so the division below is floating point
                // before truncation.
                double longestlabel = BA.ObjectToNumber(_maxchars.Get(0));
                // Example: width 330 px minus 30 dip (30 px at density 1) with a longest line of
                // 10 characters gives 30.
                _fontsize = (int) ((_lbl.getWidth() - Common.DipToCurrent(30)) / longestlabel);

                // Line count times size is the height estimate. Example: 4 lines at 30 against a
                // height of 100 gives 120, which is too tall, so the size becomes 100 / 4 = 25.
                if ((_fontsize * _maxchars.getSize()) > _lbl.getHeight())
                {
                    _fontsize = (int) ((double) (_lbl.getHeight()) / (double) (_maxchars.getSize()));
                    _lbl.setTextSize(_fontsize);
                }
                else
                    _lbl.setTextSize(_fontsize);

                break;
            }
            }
        }
        ;
        _checkmintextsize(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (TextView) _lbl.getObject()));
        return "";
    }

    /**
     * Same as _autosizetext2 except that single-line text divides the full width by its length,
     * with no 40% margin. Example: width 200 with 8 characters gives 25, capped at the height.
     */
    public static String _autosizetext3(BA ba, LabelWrapper _lbl, String _text) throws Exception
    {
        boolean _max_height = false;
        List _l = null;
        List _maxchars = null;
        int _fontsize = 0;

        _lbl.setText(BA.ObjectToCharSequence(_text));
        _max_height = (_lbl.getText().contains("\n")) || ((Common.Not(_lbl.getText().trim().contains(" "))) && (_singlewordcheck));
        {
            switch (_max_height ? 1 : 0)
            {
            case 0: {
                _fontsize = (int) (_lbl.getWidth() / (double) (_text.length()));
                if (_fontsize > _lbl.getHeight()) {
                    _fontsize = _lbl.getHeight();
                    _lbl.setTextSize(_fontsize);
                }
                else {
                    _lbl.setTextSize(_fontsize);
                }
                break;
            }
            case 1: {
                _l = new List();
                _l.Initialize();
                _l.AddAll(Common.ArrayToList(Common.Regex.Split("\n", _text)));
                _maxchars = new List();
                _maxchars.Initialize();
                {
                    int step11 = 1;
                    int limit11 = _l.getSize() - 1;
                    for (int i = 0; i <= limit11; i = i + step11)
                    {
                        _maxchars.Add(BA.ObjectToString(_l.Get(i)).length());
                    }
                }
                ;
                _maxchars.Sort(false);

                double longestlabel = BA.ObjectToNumber(_maxchars.Get(0));
                // The multi-line path matches _autosizetext2 exactly: the longest line over the
                // width less 30 dip, then capped by the line count against the height.
                _fontsize = (int) ((_lbl.getWidth() - Common.DipToCurrent(30)) / longestlabel);

                if ((_fontsize * _maxchars.getSize()) > _lbl.getHeight())
                {
                    _fontsize = (int) ((double) (_lbl.getHeight()) / (double) (_maxchars.getSize()));
                    _lbl.setTextSize(_fontsize);
                }
                else
                    _lbl.setTextSize(_fontsize);

                break;
            }
            }
        }
        ;
        _checkmintextsize(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (TextView) _lbl.getObject()));
        return "";
    }

    /**
     * Button version of _autosizetext's search, using _checksizebutton, which ignores the
     * single-word rule. Bounds grow by 30, bisection stops within 1, and the result is backed off
     * by 5.
     */
    public static String _autosizetextbutton(BA ba, ButtonWrapper _lbl, String _text) throws Exception
    {
        float _lowerbound = 0f;
        float _upperbound = 0f;
        String _mid = "";
        boolean _max_height = false;

        _lbl.setText(BA.ObjectToCharSequence(_text));
        _max_height = (_lbl.getText().contains("\n")) || ((Common.Not(_lbl.getText().trim().contains(" "))) && (_singlewordcheck));
        _lowerbound = 1;
        _upperbound = 2;
        // grow the upper bound until the text no longer fits, then bisect
        while (true)
        {
            if (!(Common.Not(_checksizebutton(ba, _lbl, _upperbound, _max_height))))
                break;
            _lowerbound = _upperbound;
            // Each failed attempt raises the bound by 30; a smaller step than the label version
            // means fewer oversized trial sizes before bisection starts.
            _upperbound = (float) (_upperbound + 30);
        }
        _mid = BA.NumberToString((_upperbound + _lowerbound) / (double) 2);
        // The tolerance here is 1, against 2 in _autosizetext, so the button search runs more
        // bisection rounds.
        while ((Double.parseDouble(_mid) - _lowerbound > 1) || (_upperbound - Double.parseDouble(_mid) > 1))
        {
            if (_checksizebutton(ba, _lbl, (float) (Double.parseDouble(_mid)), _max_height))
                _upperbound = (float) (Double.parseDouble(_mid));
            else
                _lowerbound = (float) (Double.parseDouble(_mid));
            _mid = BA.NumberToString((_upperbound + _lowerbound) / (double) 2);
        }
        // Backs off 1 for the unchecked midpoint and 4 more below it; a midpoint of 40.5 becomes
        // 35.5.
        _lbl.setTextSize((float) (Double.parseDouble(_mid) - 1 - 4));
        _checkmintextsize(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (TextView) _lbl.getObject()));
        _lbl.Invalidate();
        return "";
    }

    /**
     * Runs the button search, then caps at _max. The closing minimum check can raise the size
     * again, so if _max is below _mintextsize the floor wins.
     */
    public static String _autosizetextbuttonwithmax(BA ba, ButtonWrapper _lbl, String _text, int _max) throws Exception
    {
        _autosizetextbutton(ba, _lbl, _text);
        if (_lbl.getTextSize() > _max)
        {
            _lbl.setTextSize((float) (_max));
        }
        _checkmintextsize(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (TextView) _lbl.getObject()));
        return "";
    }

    /**
     * Hands sizing to the view itself through TextViewCompat, looked up by name at runtime, with
     * the uniform auto-size type.
     */
    public static String _autosizetextcompatible(BA ba, ConcreteViewWrapper _view) throws Exception
    {
        JavaObject _j = null;

        _j = new JavaObject();
        _j.InitializeStatic("androidx.core.widget.TextViewCompat");
        // From here the platform resizes the text on its own whenever the view's bounds change;
        // this method sets no size itself.
        _j.RunMethod("setAutoSizeTextTypeWithDefaults", new Object[]{_view.getObject(), TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM});
        return "";
    }

    /**
     * Starts from the width divided by the character count and lowers the size 1 at a time. First
     * it shrinks until the measured width plus 20 dip of padding fits the label's width. Then it
     * shrinks until the measured text height is at most half the label's height. Either loop gives
     * up after the size falls below 10.
     */
    public static String _autosizetextsingleline(BA ba, LabelWrapper _lbl, String _text) throws Exception
    {
        B4XViewWrapper _xlbl;
        _xlbl = new B4XViewWrapper();
        B4XCanvas _xcvs;
        _xcvs = new B4XCanvas();
        int _fontsize = 0;
        int _nw = 0;
        int _nh = 0;
        int _padding = 20;


        _lbl.setSingleLine(true);
        _xlbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (TextView) (_lbl.getObject()));
        // The canvas is only used for measuring text in the label's current font; the font is read
        // again after every size change, so each measurement uses the new size.
        _xcvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (TextView) (_lbl.getObject())));
        
        // The int cast truncates the first estimate, and an empty text divides by zero here.
        _fontsize = (int) ((_lbl.getWidth()) / (double) (_text.length()));
        _lbl.setTextSize(_fontsize);
        _nw = (int) ((_xcvs.MeasureText(_text, _xlbl.getFont())).getWidth());
        while ((_nw + Common.DipToCurrent(_padding)) > _lbl.getWidth())
        {
            _fontsize = (int) (_fontsize - 1);
            _lbl.setTextSize(_fontsize);
            _nw = (int) ((_xcvs.MeasureText(_text, _xlbl.getFont())).getWidth());
            // The limit is checked after the decrement, so the loop can end at 9. A size that
            // starts below 10 is still lowered once before the break.
            if (_fontsize < 10)
                break;
        }

        _nh = (int) ((_xcvs.MeasureText(_text, _xlbl.getFont())).getHeight());

        // Since the label's height appears on both sides, this holds while the text height exceeds
        // half the label's height. For a 60-high label, the text must measure 30 or less.
        while ((double) (_nh) + ((double) (_lbl.getHeight()) / 2.0) > _lbl.getHeight())
        {
            _fontsize = (int) (_fontsize - 1);
            _lbl.setTextSize(_fontsize);
            _nh = (int) ((_xcvs.MeasureText(_text, _xlbl.getFont())).getHeight());
            if (_fontsize < 10)
                break;
        }

        _checkmintextsize(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (TextView) _lbl.getObject()));
        return "";
    }

    /**
     * Runs the bisection sizer, caps the result at _max and applies the floor again; the floor
     * overrides _max when _max is lower.
     */
    public static String _autosizetextwithmax(BA ba, LabelWrapper _lbl, String _text, int _max) throws Exception
    {
        _autosizetext(ba, _lbl, _text);
        if (_lbl.getTextSize() > _max)
        {
            _lbl.setTextSize((float) (_max));
        }
        _checkmintextsize(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (TextView) _lbl.getObject()));
        return "";
    }

    /**
     * Same cap-and-floor wrapper as above, but around the estimating sizer _autosizetext3.
     */
    public static String _autosizetextwithmax2(BA ba, LabelWrapper _lbl, String _text, int _max) throws Exception
    {
        _autosizetext3(ba, _lbl, _text);
        if (_lbl.getTextSize() > _max)
        {
            _lbl.setTextSize((float) (_max));
        }
        _checkmintextsize(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (TextView) _lbl.getObject()));
        return "";
    }

    /**
     * True only when the text has no space, _singlewordcheck is on and the text measures taller
     * than the single character "1" at the label's current size. That marks one word broken across
     * lines.
     */
    public static boolean _checkinappropriatemultiline(BA ba, LabelWrapper _label) throws Exception {
        StringUtils _measure = new StringUtils();
        return
                ((_measure.MeasureMultilineTextHeight(_label.getObject(), BA.ObjectToCharSequence(_label.getText())) >
                        _measure.MeasureMultilineTextHeight(_label.getObject(), BA.ObjectToCharSequence("1"))
                ) &&
                        (Common.Not(_label.getText().trim().contains(" ")))) &&
                        (_singlewordcheck);
    }

    /**
     * The view must wrap a TextView so it can be checked as a label. While a spaceless word wraps,
     * the size drops by 1, at most 20 times: the counter reaches 20 on the 20th drop and the next
     * pass breaks. The floor comes last, so it can restore a size at which the word still wraps.
     */
    public static String _checkmintextsize(BA ba, B4XViewWrapper _view) throws Exception
    {
        LabelWrapper _lbl = null;
        int _counter = 0;
        _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) (_view.getObject()));
        _counter = 0;
        while (_checkinappropriatemultiline(ba, _lbl))
        {
            if (_counter < 20)
                _counter++;
            else
                break;
            _view.setTextSize((float) (_view.getTextSize() - 1));
        }
        if (_view.getTextSize() < _mintextsize)
        {
            _view.setTextSize((float) (_mintextsize));
        }
        return "";
    }

    /**
     * Returns true when the text does not fit at size _sz. As a side effect the label keeps _sz,
     * which is why callers set the final size afterwards. The text fails when its measured height
     * exceeds the label's height, or, for text without a space, when _checkinappropriatemultiline
     * reports a wrapped word.
     */
    public static boolean _checksize(BA ba, LabelWrapper _lbl, float _sz, boolean _max_height) throws Exception
    {
        StringUtils _measure = null;

        _lbl.setTextSize(_sz);
        _measure = new StringUtils();

        boolean _toohigh = false;

        // A true _max_height selects case 0, where a measuring exception is recorded and counted
        // as too high, so the search moves to smaller sizes. In case 1 the exception propagates to
        // the caller.
        switch ((_max_height) ? 0 : 1)
        {
        case 0: {
            try {

                _toohigh =
                        _measure.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_lbl.getText()))
                                > _lbl.getHeight();
            }
            catch (Exception e21) {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e21);
                _toohigh = true;
            }

            break;
        }
        case 1: {
            _toohigh =
                    _measure.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_lbl.getText()))
                            > _lbl.getHeight();
            break;
        }
        }

        // true when the text does not fit at this size
        return _toohigh ||
                ((_lbl.getText().trim().contains(" ")) ? false :
                        _checkinappropriatemultiline(ba, _lbl));
    }

    /**
     * Both branches measure the same height against the label's height, so _max_height does not
     * change the result. Unlike _checksize, a wrapping single word is not rejected here.
     */
    public static boolean _checksizebutton(BA ba, ButtonWrapper _lbl, float _sz, boolean _max_height) throws Exception
    {
        StringUtils _measure = null;

        _lbl.setTextSize(_sz);
        _measure = new StringUtils();

        boolean _toohigh = false;

        switch ((_max_height) ? 0 : 1)
        {
        case 0: {
            _toohigh =
                    _measure.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_lbl.getText())) >
                            _lbl.getHeight();
            break;
        }
        case 1: {
            _toohigh =
                    _measure.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_lbl.getText())) >
                            _lbl.getHeight();
            break;
        }
        }

        // true when the text does not fit at this size
        return _toohigh;
    }

    public static String _enablelabelcompatible(BA ba, LabelWrapper _label, boolean _enable) throws Exception
    {
        _label.setEnabled(_enable);
        return "";
    }

    /**
     * Walks every descendant of the parent. Each TextView, including buttons since they extend it,
     * is re-sized with its own current size as the cap, so text only shrinks unless the floor
     * raises it. A failure on one view is recorded and the walk continues.
     */
    public static String _fitalltext(BA ba, B4XViewWrapper _parent) throws Exception
    {
        LabelWrapper _lbl = null;
        B4XViewWrapper _p = null;
        ConcreteViewWrapper _con = new ConcreteViewWrapper();
        BA.IterableList group5;
        int index5;
        int groupLen5;

        _p = _parent;
        group5 = _p.GetAllViewsRecursive();
        index5 = 0;
        groupLen5 = group5.getSize();
        for (; index5 < groupLen5; index5++)
        {
            _con = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) (group5.Get(index5)));
            try
            {
                // Non-text views, and entries that convert to no object, fail this test and are
                // skipped.
                if (_con.getObjectOrNull() instanceof TextView)
                {
                    _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _con.getObject());
                    // Compares against a boxed Integer 2, so a tag holding the string "2" takes
                    // the other branch. A tag of 2 selects the estimating sizer; any other tag
                    // uses bisection.
                    if (_lbl.getTag().equals(2))
                    {
                        _autosizetextwithmax2(ba, _lbl, _lbl.getText(), (int) (_lbl.getTextSize()));
                    }
                    else
                        _autosizetextwithmax(ba, _lbl, _lbl.getText(), (int) (_lbl.getTextSize()));
                }
            }
            catch (Exception e12)
            {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e12);
            }
        }

        return "";
    }

    /**
     * Re-sizes each TextView by bisection except those tagged with the string "XUI", then caps the
     * result at the view's earlier size, truncated to an int. A label at 16.5 that grows is set
     * back to 16. The cap runs after the floor, so a label already below _mintextsize keeps its
     * old size.
     */
    public static String _fitalltextonlyforoverflows(BA ba, B4XViewWrapper _parent) throws Exception
    {
        LabelWrapper _lbl = null;
        B4XViewWrapper _p = null;
        int _lbltxtsz = 0;
        ConcreteViewWrapper _con = new ConcreteViewWrapper();
        BA.IterableList group7;
        int index7;
        int groupLen7;

        _p = _parent;
        group7 = _p.GetAllViewsRecursive();
        index7 = 0;
        groupLen7 = group7.getSize();
        for (; index7 < groupLen7; index7++)
        {
            _con = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) (group7.Get(index7)));
            try
            {
                if (_con.getObjectOrNull() instanceof TextView)
                {
                    _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _con.getObject());
                    if (Common.Not(_lbl.getTag().equals("XUI")))
                    {
                        _lbltxtsz = (int) (_lbl.getTextSize());
                        _autosizetext(ba, _lbl, _lbl.getText());

                        if (_lbl.getTextSize() > _lbltxtsz)
                        {
                            _lbl.setTextSize((float) (_lbltxtsz));
                        }
                    }
                }
            }
            catch (Exception e16)
            {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e16);
            }
        }

        return "";
    }

    /**
     * Like _fitalltext but with no tag check: every TextView goes through the estimating sizer
     * _autosizetext3, capped at its own current size.
     */
    public static String _fitalltextsingleline(BA ba, B4XViewWrapper _parent) throws Exception
    {
        LabelWrapper _lbl = null;
        B4XViewWrapper _p = null;
        ConcreteViewWrapper _con = new ConcreteViewWrapper();
        BA.IterableList group4;
        int index4;
        int groupLen4;

        _p = _parent;
        group4 = _p.GetAllViewsRecursive();
        index4 = 0;
        groupLen4 = group4.getSize();
        for (; index4 < groupLen4; index4++)
        {
            _con = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) (group4.Get(index4)));
            try
            {
                if (_con.getObjectOrNull() instanceof TextView)
                {
                    _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _con.getObject());
                    _autosizetextwithmax2(ba, _lbl, _lbl.getText(), (int) (_lbl.getTextSize()));
                }
            }
            catch (Exception e10)
            {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e10);
            }
        }

        return "";
    }

    /**
     * Same tag rule as _fitalltext, but every view is capped at the caller's _max instead of its
     * own current size.
     */
    public static String _fitallwithmax(BA ba, B4XViewWrapper _parent, int _max) throws Exception
    {
        LabelWrapper _lbl = null;
        B4XViewWrapper _p = null;
        ConcreteViewWrapper _con = new ConcreteViewWrapper();
        BA.IterableList group4;
        int index4;
        int groupLen4;

        _p = _parent;
        group4 = _p.GetAllViewsRecursive();
        index4 = 0;
        groupLen4 = group4.getSize();
        for (; index4 < groupLen4; index4++)
        {
            _con = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) (group4.Get(index4)));
            try
            {
                if (_con.getObjectOrNull() instanceof TextView)
                {
                    _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _con.getObject());
                    if (_lbl.getTag().equals(2))
                    {
                        _autosizetextwithmax2(ba, _lbl, _lbl.getText(), _max);
                    }
                    else
                        _autosizetextwithmax(ba, _lbl, _lbl.getText(), _max);
                }
            }
            catch (Exception e10)
            {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e10);
            }
        }

        return "";
    }

    /**
     * Every TextView goes through the estimating sizer with the caller's _max as the cap.
     */
    public static String _fitallwithmax2(BA ba, B4XViewWrapper _parent, int _max) throws Exception
    {
        LabelWrapper _lbl = null;
        B4XViewWrapper _p = null;
        ConcreteViewWrapper _con = new ConcreteViewWrapper();
        BA.IterableList group8;
        int index8;
        int groupLen8;
        _p = _parent;
        group8 = _p.GetAllViewsRecursive();
        index8 = 0;
        groupLen8 = group8.getSize();
        for (; index8 < groupLen8; index8++)
        {
            _con = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) (group8.Get(index8)));
            try
            {
                if (_con.getObjectOrNull() instanceof TextView)
                {
                    _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _con.getObject());
                    _autosizetextwithmax2(ba, _lbl, _lbl.getText(), _max);
                }
            }
            catch (Exception e10)
            {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e10);
            }
        }

        return "";
    }

    /**
     * Fits each initialized item by bisection, then gives every item the smallest resulting size.
     * Each item must wrap a TextView for the conversion to a label to succeed.
     */
    public static String _fittextlistandnormalize(BA ba, List _lst) throws Exception
    {
        B4XViewWrapper _lbl = null;
        int _i = 0;

        _i = 0;
        {
            int step3 = 1;
            int limit3 = _lst.getSize() - 1;
            for (; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)))
            {
                _lbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lst.Get(_i));
                if (_lbl.IsInitialized())
                {
                    _autosizetext(ba, (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _lbl.getObject()), _lbl.getText());
                }
            }
        }
        ;
        _normalizetext(ba, _lst);
        return "";
    }

    /**
     * Finds the smallest size among the initialized items and applies it to all of them. The list
     * must hold at least one item, because the first is read before any loop. A seed of 0 means no
     * size yet, so an uninitialized first item is simply replaced.
     */
    public static String _normalizetext(BA ba, List _lst) throws Exception
    {
        B4XViewWrapper _lbl = null;
        B4XViewWrapper _lblmintext = null;
        int _smallesttextsizeinpx = 0;

        _lblmintext = new B4XViewWrapper();
        _lbl = new B4XViewWrapper();

        _lblmintext = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lst.Get(0));
        if (_lblmintext.IsInitialized())
        {
            _smallesttextsizeinpx = (int) (_lblmintext.getTextSize());
        }
        {
            int step5 = 1;
            int limit5 = _lst.getSize() - 1;
            for (int _i2 = 1; (step5 > 0 && _i2 <= limit5) || (step5 < 0 && _i2 >= limit5); _i2 = ((int)(0 + _i2 + step5)))
            {
                _lbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lst.Get(_i2));
                if (_lbl.IsInitialized())
                {
                    // Sizes are truncated to ints, so sizes 14, 12.7 and 18 give a common size of
                    // 12.
                    if (_smallesttextsizeinpx == 0 || _lbl.getTextSize() < _smallesttextsizeinpx)
                    {
                        _smallesttextsizeinpx = (int) (_lbl.getTextSize());
                    }
                }
            }
        }
        ;
        _lbl = new B4XViewWrapper();

        {
            int step8 = 1;
            int limit8 = _lst.getSize() - 1;
            for (int _i3 = 0; (step8 > 0 && _i3 <= limit8) || (step8 < 0 && _i3 >= limit8); _i3 = ((int)(0 + _i3 + step8)))
            {
                _lbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lst.Get(_i3));
                if (_lbl.IsInitialized())
                {
                    _lbl.setTextSize((float) (_smallesttextsizeinpx));
                    // The per-view minimum check can shrink a wrapping single word further, so
                    // views may not all end at the same size.
                    _checkmintextsize(ba, _lbl);
                }

            }


        }
        ;
        return "";
    }

    /**
     * Collects the sizes of the initialized views in ascending order and reads their z-scores by
     * the same index. The anchor is the first size whose score is not below -_z_threshold. Views
     * smaller than the anchor take the smallest size, and larger ones take the anchor. Example:
     * for sizes 8, 20, 22 and 24 with scores starting -1.69 and 0.24 and a threshold of 1, the
     * anchor is 20. Views at 8 stay, 20 stays, and 22 and 24 become 20. At least one initialized
     * view is needed, since the first size is read unconditionally.
     */
    public static String _normalizetext2(BA ba, List _lst, float _z_threshold, boolean _use_clustered) throws Exception
    {
        B4XViewWrapper _lbl = null;
        List _fontsizes = null;
        List _zscores = null;
        int _typical_anchor_font_idx = 0;
        float _min_z = 0f;

        _fontsizes = new List();
        _fontsizes.Initialize();

        _lbl = new B4XViewWrapper();

        {
            int step5 = 1;
            int limit5 = _lst.getSize() - 1;
            for (int _i = 0; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)))
            {
                _lbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lst.Get(_i));
                if (_lbl.IsInitialized())
                {
                    _fontsizes.Add(_lbl.getTextSize());
                }
            }
        }
        ;
        // Ascending order puts the smallest size at index 0 and the low outliers first, which the
        // search below relies on.
        _fontsizes.Sort(true);


        _zscores = new List();

        _zscores = mostCurrent._listhelper._calc_z_scores(ba, _fontsizes);




        _min_z = (float) (BA.ObjectToNumber(_zscores.Get(0)));
        Common.LogImpl("172351755", BA.ObjectToString(_zscores), 0);
        // skip the low outliers to find the typical font size
        _typical_anchor_font_idx = 1;
        while (_min_z < -(_z_threshold))
        {
            if (_typical_anchor_font_idx <= _zscores.getSize() - 1)
                _min_z = (float) (BA.ObjectToNumber(_zscores.Get(_typical_anchor_font_idx)));
            else
                break;
            _typical_anchor_font_idx++;
        }

        // The loop leaves the index one past the score that ended it, or at 1 if the first score
        // already passed. Stepping back makes it point at the anchor, or at 0 when there are no
        // low outliers. In that case every view drops to the smallest size.
        _typical_anchor_font_idx--;

        // Both bounds are truncated to ints before they are compared with the views' float sizes.
        int smallestfontsize = (int) (BA.ObjectToNumber(_fontsizes.Get(0)));

        int largestfontsize = (int) (BA.ObjectToNumber(_fontsizes.Get(_typical_anchor_font_idx)));

        _lbl = new B4XViewWrapper();

        {
            int step28 = 1;
            int limit28 = _lst.getSize() - 1;
            for (int _i = 0; (step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28); _i = ((int)(0 + _i + step28)))
            {
                _lbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lst.Get(_i));
                if (_lbl.IsInitialized())
                {
                    // A view exactly at the anchor size matches neither test and keeps its size.
                    if (_lbl.getTextSize() < largestfontsize) {
                        _lbl.setTextSize((float) (smallestfontsize));
                    }

                    if (_lbl.getTextSize() > largestfontsize) {
                        _lbl.setTextSize((float) (largestfontsize));
                    }
                    _checkmintextsize(ba, _lbl);
                }
            }
        }
        ;
        return "";
    }

    /**
     * Sets the module's defaults. It must run before any sizing, because otherwise the floor is 0
     * and the single-word rule is off.
     */
    public static String _process_globals() throws Exception
    {
        _mintextsize = 8;

        _singlewordcheck = true;

        return "";
    }
}
