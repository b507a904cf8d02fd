// Stand-in for the app's copy of the B4X library class B4XInputTemplate (a B4XDialog template): a title label
// (lblTitle) over a text field (TextField1). Text follows the field as it is typed; while RegexPattern is set and
// the text does not match it, the dialog's positive button is disabled. ConfigureForNumbers sets a numeric
// keyboard and a number pattern.
package raldadex.minegamespro;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class b4xinputtemplate2 extends B4AClass.ImplB4AClass {
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper _lbltitle = null;
    public B4XViewWrapper _textfield1 = null;
    public String _regexpattern = "";
    public String _text = "";
    public b4xdialog _mdialog = null;

    public String _class_globals() throws Exception {
        _regexpattern = "";
        _text = "";
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, getClass().getName());
        _class_globals();
        int w = Common.DipToCurrent(300), m = Common.DipToCurrent(10);
        _mbase = B4XViewWrapper.XUI.CreatePanel(ba, "");
        _mbase.SetLayoutAnimated(0, 0, 0, w, Common.DipToCurrent(130));
        LabelWrapper l = new LabelWrapper();
        l.Initialize(ba, "");
        _lbltitle = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), l.getObject());
        _lbltitle.setTextColor(B4XViewWrapper.XUI.Color_White);
        _lbltitle.SetTextAlignment("CENTER", "CENTER");
        _mbase.AddView(l.getObject(), m, m, w - 2 * m, Common.DipToCurrent(50));
        EditTextWrapper et = new EditTextWrapper();
        et.Initialize(ba, "");
        EditText e = et.getObject();
        e.setSingleLine(true);
        e.setTextColor(B4XViewWrapper.XUI.Color_White);
        // Only text changes are watched here; the library's template also closes the dialog with
        // the positive result when the enter key is pressed while that button is enabled.
        e.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                _text = s.toString();
                validate();
            }
        });
        _textfield1 = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), e);
        _mbase.AddView(e, m, Common.DipToCurrent(70), w - 2 * m, Common.DipToCurrent(50));
        return "";
    }

    public B4XViewWrapper _getpanel(b4xdialog _dialog) throws Exception {
        return _mbase;
    }

    public String _configurefornumbers(boolean _allowdecimals, boolean _allownegative) throws Exception {
        ((EditText) _textfield1.getObject()).setInputType(InputType.TYPE_CLASS_NUMBER
                | (_allowdecimals ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0)
                | (_allownegative ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
        _regexpattern = "^" + (_allownegative ? "-?" : "") + "\\d+" + (_allowdecimals ? "(\\.\\d+)?" : "") + "$";
        return "";
    }

    /** Shows Text in the field, with the positive button enabled as the pattern says, and the focus there. */
    public String _show(b4xdialog _dialog) throws Exception {
        _mdialog = _dialog;
        _textfield1.setText(_text);
        validate();
        ((View) _textfield1.getObject()).requestFocus();
        return "";
    }

    private void validate() {
        if (_mdialog == null) return;
        try {
            B4XViewWrapper ok = _mdialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Positive);
            if (ok.IsInitialized()) ok.setEnabled(_regexpattern.length() == 0 || Regex.IsMatch(_regexpattern, _text));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
