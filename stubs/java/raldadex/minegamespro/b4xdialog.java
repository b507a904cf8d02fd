// Stand-in for the B4X library class B4XDialog: shows content (a custom panel, or a template's panel) in a dialog
// panel centred over a shade that covers the parent, with the Title above it when set and a button for each
// non-empty text (yes: DialogResponse_Positive, no: _Negative, cancel: _Cancel) below it. ShowCustom and
// ShowTemplate are resumable subs; a tap on an enabled button closes the dialog and completes them with the
// button's response. Templates are called by name: GetPanel(dialog) and Show(dialog); they may close the dialog
// themselves (Close) and reach its buttons (GetButton). The shade takes the taps that miss the dialog.
package raldadex.minegamespro;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xdialog extends B4AClass.ImplB4AClass {
    public B4XViewWrapper _mparent = null;
    public String _title = "";
    public B4XViewWrapper _background = null;
    public B4XViewWrapper _base = null;
    public Map _buttons = null;

    public String _class_globals() throws Exception {
        _mparent = new B4XViewWrapper();
        _title = "";
        _background = new B4XViewWrapper();
        _base = new B4XViewWrapper();
        _buttons = new Map();
        _buttons.Initialize();
        return "";
    }

    public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, getClass().getName());
        _class_globals();
        _mparent = _parent;
        return "";
    }

    /** The parent now measures width x height: the shade covers it and the dialog is centred in it again. */
    public String _resize(int _width, int _height) throws Exception {
        if (!_base.IsInitialized()) return "";
        _background.SetLayoutAnimated(0, 0, 0, _width, _height);
        _base.SetLayoutAnimated(0, (_width - _base.getWidth()) / 2, Math.max(0, (_height - _base.getHeight()) / 2),
                _base.getWidth(), _base.getHeight());
        return "";
    }

    public Common.ResumableSubWrapper _showcustom(B4XViewWrapper _content, Object _yes, Object _no, Object _cancel)
            throws Exception {
        return show(null, _content, _yes, _no, _cancel);
    }

    public Common.ResumableSubWrapper _showtemplate(Object _template, Object _yes, Object _no, Object _cancel)
            throws Exception {
        return show(_template, null, _yes, _no, _cancel);
    }

    private Common.ResumableSubWrapper show(Object template, B4XViewWrapper content, Object yes, Object no,
                                            Object cancel) throws Exception {
        ResumableSub_Show rsub = new ResumableSub_Show(this, template, content, yes, no, cancel);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) Common.ResumableSubWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_Show extends BA.ResumableSub {
        b4xdialog parent;
        Object _template;
        B4XViewWrapper _content;
        Object[] _texts;
        int _result;

        public ResumableSub_Show(b4xdialog parent, Object _template, B4XViewWrapper _content, Object _yes, Object _no,
                                 Object _cancel) {
            this.parent = parent;
            this._template = _template;
            this._content = _content;
            this._texts = new Object[]{_yes, _no, _cancel};
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            switch (state) {
                case 0:
                    state = 1;
                    if (_template != null)
                        _content = (B4XViewWrapper) Common.CallSubNew2(ba, _template, "GetPanel", parent);
                    parent.build(_content, _texts);
                    if (_template != null) Common.CallSubNew2(ba, _template, "Show", parent);
                    Common.WaitFor("dialog_closed", ba, this, null);
                    return;
                case 1:
                    state = -1;
                    _result = (Integer) result[0];
                    _content.RemoveViewFromParent();
                    parent._background.RemoveViewFromParent();
                    parent._base = new B4XViewWrapper();
                    // B4XDialog also calls a template's DialogClosed sub with the result on
                    // closing; here the template is not told.
                    Common.ReturnFromResumableSub(this, _result);
            }
        }
    }

    /** Puts the shade over the parent and the dialog (title, content, buttons) centred on it. */
    private void build(B4XViewWrapper content, Object[] texts) throws Exception {
        int pw = _mparent.getWidth(), ph = _mparent.getHeight(), gap = Common.DipToCurrent(5);
        int titleh = _title.length() > 0 ? Common.DipToCurrent(50) : 0, buttonh = Common.DipToCurrent(50);
        int w = content.getWidth(), h = titleh + content.getHeight() + buttonh;
        _background = B4XViewWrapper.XUI.CreatePanel(ba, "background");
        _background.setColor(0x99000000);
        _mparent.AddView((View) _background.getObject(), 0, 0, pw, ph);
        _base = B4XViewWrapper.XUI.CreatePanel(ba, "");
        _base.SetColorAndBorder(0xFF505050, Common.DipToCurrent(1), 0xFFAAAAAA, gap);
        _background.AddView((View) _base.getObject(), (pw - w) / 2, Math.max(0, (ph - h) / 2), w, h);
        if (titleh > 0) {
            LabelWrapper l = new LabelWrapper();
            l.Initialize(ba, "");
            l.setText(_title);
            l.setTextSize(20);
            l.getObject().setTextColor(B4XViewWrapper.XUI.Color_White);
            l.getObject().setGravity(android.view.Gravity.CENTER);
            _base.AddView(l.getObject(), 0, 0, w, titleh);
        }
        _base.AddView((View) content.getObject(), 0, titleh, w, content.getHeight());
        _buttons.Initialize();
        int[] responses = {B4XViewWrapper.XUI.DialogResponse_Positive, B4XViewWrapper.XUI.DialogResponse_Negative,
                B4XViewWrapper.XUI.DialogResponse_Cancel};
        int right = w - gap;
        for (int i = 0; i < 3; i++) {
            String text = BA.ObjectToString(texts[i]);
            if (texts[i] == null || text.length() == 0) continue;
            ButtonWrapper b = new ButtonWrapper();
            b.Initialize(ba, "btn");
            b.setText(text);
            b.getObject().setTag(responses[i]);
            TextView tv = b.getObject();
            int bw = Math.max(Common.DipToCurrent(80), (int) tv.getPaint().measureText(text) + Common.DipToCurrent(30));
            right -= bw;
            _base.AddView(tv, right, h - buttonh + gap, bw, buttonh - 2 * gap);
            right -= gap;
            _buttons.Put(responses[i], B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), tv));
        }
    }

    /** The button of that response while the dialog shows, else an uninitialized view. */
    public B4XViewWrapper _getbutton(int _resultcode) throws Exception {
        Object b = _buttons.Get(_resultcode);
        return b == null ? new B4XViewWrapper() : (B4XViewWrapper) b;
    }

    /** Closes the dialog that shows; its Show sub completes with {@code _result}. */
    public String _close(int _result) throws Exception {
        if (_base.IsInitialized()) ba.raiseEvent(this, "dialog_closed", _result);
        return "";
    }

    public String _btn_click() throws Exception {
        View v = (View) BA.senderHolder.get();
        if (v.isEnabled()) _close((Integer) v.getTag());
        return "";
    }
}
