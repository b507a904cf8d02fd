// Stand-in for the B4X library class BCToast (a toast drawn in a panel): Show puts the text in a rounded dark label
// near the bottom of the parent and removes it after DurationMs.
package raldadex.minegamespro;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class bctoast extends B4AClass.ImplB4AClass {
    public B4XViewWrapper _mparent = null;
    public int _durationms = 0;

    public String _class_globals() throws Exception {
        _mparent = new B4XViewWrapper();
        _durationms = 2000;
        return "";
    }

    public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, getClass().getName());
        _class_globals();
        _mparent = _parent;
        return "";
    }

    public Common.ResumableSubWrapper _show(String _text) throws Exception {
        ResumableSub_Show rsub = new ResumableSub_Show(this, _text);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) Common.ResumableSubWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_Show extends BA.ResumableSub {
        bctoast parent;
        String _text;
        B4XViewWrapper _lbl;

        public ResumableSub_Show(bctoast parent, String _text) {
            this.parent = parent;
            this._text = _text;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            switch (state) {
                case 0:
                    state = 1;
                    LabelWrapper l = new LabelWrapper();
                    l.Initialize(ba, "");
                    _lbl = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), l.getObject());
                    // The text is set as plain text, so any BBCode tags show as written. BCToast
                    // instead draws the text with BCTextEngine, which renders BBCode.
                    _lbl.setText(_text);
                    _lbl.setTextColor(B4XViewWrapper.XUI.Color_White);
                    _lbl.setTextSize(16);
                    _lbl.SetTextAlignment("CENTER", "CENTER");
                    _lbl.SetColorAndBorder(0xDD333333, 0, 0, Common.DipToCurrent(10));
                    int w = parent._mparent.getWidth() - Common.DipToCurrent(40);
                    TextView tv = (TextView) _lbl.getObject();
                    int lines = 0, p = Common.DipToCurrent(10);
                    for (String line : _text.split("\n", -1))
                        lines += Math.max(1, (int) Math.ceil(tv.getPaint().measureText(line) / (w - 2 * p)));
                    int h = lines * tv.getLineHeight() + 2 * p;
                    parent._mparent.AddView((View) _lbl.getObject(), Common.DipToCurrent(20),
                            parent._mparent.getHeight() - h - Common.DipToCurrent(60), w, h);
                    Common.Sleep(ba, this, parent._durationms);
                    return;
                case 1:
                    state = -1;
                    _lbl.RemoveViewFromParent();
                    Common.ReturnFromResumableSub(this, null);
            }
        }
    }
}
