/*
 * Shows a custom-layout dialog that embeds the panel held in _adpanel, then reports the user's
 * choice to a parent module. _initialize must run first: it resets the globals, stores the texts,
 * icon, id and parent, and sizes the panel to 320x250 dip. _changetext can replace the four texts
 * later. _show drives ResumableSub_Show, which opens the dialog and waits for dialog_ready to add
 * the panel. It then waits for dialog_result and passes that result to the parent's
 * AdDialog_Result, or passes -1 straight away when either panel is uninitialized.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class addialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * ba is created only on the first call for this instance, and htSubs is static, so the
     * reflection scan of this class runs once and later instances share its table. class_globals
     * then runs on every call, by reflection in shell mode or raised through raiseEvent2
     * otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.addialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", addialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.agraham.dialogs2.InputDialog.CustomLayoutDialog _exitdlg = null;
public anywheresoftware.b4a.objects.PanelWrapper _adpanel = null;
public String _adidval = "";
public String _dialogtext = "";
public String _positivetext = "";
public String _canceltext = "";
public String _negativetext = "";
public Object _parentmodule = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _dialogicon = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public dbutils _dbutils = null;
public adocumentation _adocumentation = null;
public stringhelper _stringhelper = null;
public labelsextra _labelsextra = null;
public b4ximageviewhelper _b4ximageviewhelper = null;
public changelog _changelog = null;
public colorsextra _colorsextra = null;
public comparisonhelper _comparisonhelper = null;
public datetimehelper _datetimehelper = null;
public dbutils2 _dbutils2 = null;
public globalvars _globalvars = null;
public imagemodule _imagemodule = null;
public kvs_helper _kvs_helper = null;
public layeredgridresponsehelper _layeredgridresponsehelper = null;
public listhelper _listhelper = null;
public misc _misc = null;
public panelhelper _panelhelper = null;
public scoringmodule _scoringmodule = null;
public scrollviewhelper _scrollviewhelper = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

public String  _ad_failedtoreceivead(String _errormessage) throws Exception{
return "";
}
/**
 * The new texts only affect a later _show, because ShowAsync reads the four fields when the dialog
 * opens.
 */
public String  _changetext(String _dialogmsg,String _okmsg,String _cancelmsg,String _noadsmsg) throws Exception{
_dialogtext = _dialogmsg;
_positivetext = _okmsg;
_canceltext = _cancelmsg;
_negativetext = _noadsmsg;
return "";
}
/**
 * Runs inside innerInitialize before _initialize sets its fields, so the values passed to
 * _initialize override these defaults. _parentmodule starts as a plain Object, not null.
 */
public String  _class_globals() throws Exception{
_exitdlg = new anywheresoftware.b4a.agraham.dialogs2.InputDialog.CustomLayoutDialog();
_adpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_adidval = "";
_dialogtext = "";
_positivetext = "";
_canceltext = "";
_negativetext = "";
_parentmodule = new Object();
_dialogicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
public void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
}
public void  _dialog_result(int _result) throws Exception{
}
public String  _initialize(BA _ba,Object _module,String _adid,String _dlgtext,String _oktext,String _canceltxt,String _notnowtxt,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
innerInitialize(_ba);
_parentmodule = _module;
_dialogicon = _icon;
_adidval = _adid;
_dialogtext = _dlgtext;
_positivetext = _oktext;
_canceltext = _canceltxt;
_negativetext = _notnowtxt;
// This works on the fresh panel that class_globals just created. Its 320x250 dip size matches the
// size used when _show adds it to the dialog.
_adpanel.Initialize(ba,"");
_adpanel.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent(320));
_adpanel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(250));
return "";
}
// Shows the dialog asynchronously; the outcome is passed to the parent module's AdDialog_Result.
public void  _show() throws Exception{
// Each call gets a new ResumableSub; its first resume runs until the dialog_ready WaitFor and then
// returns here.
ResumableSub_Show rsub = new ResumableSub_Show(this);
rsub.resume(ba, null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender in BA.senderHolder and always returns SubNotFound, so this class dispatches
// no sub by name itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * State machine for _show. state picks the next block and catchState the block an exception jumps
 * to. States 19 and 20 resume with the awaited event's arguments in result.
 */
public static class ResumableSub_Show extends BA.ResumableSub {
public ResumableSub_Show(addialog parent) {
this.parent = parent;
}
addialog parent;
Object _sf = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 18;
// catchState 17 covers states 3 to 15. An exception there is recorded with setLastException and
// control moves on to 18, so dialog_result is still awaited.
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
if (true) break;

case 4:
this.state = 9;
// The two ShowAsync calls differ only in the icon: the initialized bitmap, or a null Bitmap when
// no icon was set.
if (parent._dialogicon.IsInitialized()) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// _sf is the sender both WaitFor calls filter on, tying dialog_ready and dialog_result to this
// dialog.
_sf = parent._exitdlg.ShowAsync(parent._dialogtext,parent._positivetext,parent._canceltext,parent._negativetext,ba,parent._dialogicon.getObject(),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 8:
this.state = 9;
_sf = parent._exitdlg.ShowAsync(parent._dialogtext,parent._positivetext,parent._canceltext,parent._negativetext,ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 9:
this.state = 10;
parent._exitdlg.SetSize(anywheresoftware.b4a.keywords.Common.DipToCurrent(350),anywheresoftware.b4a.keywords.Common.DipToCurrent(405));
// wait for the dialog's content panel before adding the ad panel to it
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", ba, this, _sf);
this.state = 19;
return;
case 19:
this.state = 10;
// result[0] is the content panel passed with dialog_ready.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
if (true) break;

case 10:
this.state = 15;
// If either panel is uninitialized, state 14 reports -1 and returns with state at 15. resume is
// not called again, so dialog_result is never awaited on that path.
if (_pnl.IsInitialized() && parent._adpanel.IsInitialized()) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// Places the panel at left 0 and top 5 dip with the 320x250 dip size it was given in _initialize.
_pnl.AddView(parent._adpanel.getObject(),0,anywheresoftware.b4a.keywords.Common.DipToCurrent(5),anywheresoftware.b4a.keywords.Common.DipToCurrent(320),anywheresoftware.b4a.keywords.Common.DipToCurrent(250));
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._parentmodule,"AdDialog_Result",-1);
if (true) return ;

case 15:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("174514448","width="+BA.NumberToString(_pnl.getWidth())+", height="+BA.NumberToString(_pnl.getHeight()),0);
 if (true) break;

case 17:
this.state = 18;
// Clearing catchState means an exception from here on is thrown to the caller instead of handled.
this.catchState = 0;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", ba, this, _sf);
this.state = 20;
return;
case 20:
this.state = -1;
// The dialog's int result goes to AdDialog_Result unchanged. With state at -1, the next loop pass
// hits case -1 and ends.
_res = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._parentmodule,"AdDialog_Result",_res);
if (true) break;
}
    }
} 
       catch (Exception e) {
            if (catchState == 0) 
                throw e;
            else {
                state = catchState;
            }
			ba.setLastException(e);
        }
    }
}
}
}
