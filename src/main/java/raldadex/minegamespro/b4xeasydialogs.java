/*
 * Builds modal dialogs on top of one shared b4xdialog host: a list picker, a message box with an
 * optional image, number and text input, a star rating, a time picker, a web content panel, and a
 * two-step rating screener. Each public show method wraps a BA.ResumableSub state machine, runs it
 * at once up to its first Wait For, and returns a wrapper that the caller waits on for "complete".
 * The state machine resumes when its dialog closes and ends by handing back one of the small
 * result records declared at the bottom. _initialize must run first, because the methods size
 * their panels from _theparentpanel and show through _dialog. While one of the single-dialog
 * methods has its dialog open, it holds the _showing flag true.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements BA.SubDelegator so the runtime can ask this instance to run a sub by name through
 * callSub.
 */
public class b4xeasydialogs extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one name-to-method table: the first instance fills it
     * through loadHtSubs and later instances pass the same table into their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once; a second call keeps the same BA but still reruns
     * class_globals, which replaces every view wrapper with a fresh one and resets _showing.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.b4xeasydialogs");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // When the runtime check reports shell mode, class_globals is called through reflection
        // with one null argument; otherwise it is raised as the "class_globals" event on the new
        // BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4xeasydialogs.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 /**
  * Never assigned in this class; every use reads keyword members such as False, DateTime, Chr and
  * WaitFor through it.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The one dialog host used by every show method that is not a native dialog. It is created in
 * class_globals and bound to the parent panel in _initialize, so its state, such as the title that
 * the list picker sets, is shared by all dialogs opened through this instance.
 */
public raldadex.minegamespro.b4xdialog _dialog = null;
/**
 * Set in _initialize; the list, message, rating and web dialogs take their width from it, minus a
 * fixed margin.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _theparentpanel = null;
/**
 * Re-initialized with the event name "WebView1" each time the web dialog opens, then added to that
 * dialog's new panel.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltime = null;
public raldadex.minegamespro.b4xfloattextfield _ftfhour = null;
public raldadex.minegamespro.b4xfloattextfield _ftfminute = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblcolon = null;
public raldadex.minegamespro.b4xcombobox _cbampm = null;
public raldadex.minegamespro.b4xcombobox _cbhour = null;
public int _hh = 0;
public int _mm = 0;
public int _tt = 0;
/**
 * Given fresh star images each time the rating dialog opens; its current rating is read back into
 * StarResponse after the dialog closes.
 */
public raldadex.minegamespro.asratingbar _asratingbar1 = null;
/**
 * Replaced with a fresh label view by the message, rating and web dialogs each time they open, so
 * it always refers to the label of the most recently built dialog.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _messagelabel = null;
/**
 * Set by the text input dialog to the text field of its template, so other code can reach the
 * field while that dialog is open.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _inputtextfield = null;
/**
 * Raised just before a dialog is shown and lowered as soon as its Wait For returns, so other code
 * can tell that a dialog from this instance is on screen.
 */
public boolean _showing = false;
/**
 * The message dialog shows the caller's bitmap here, or hides it when none is given.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _dialogimageview = null;
public b4a.example.dateutils _dateutils = null;
public raldadex.minegamespro.main _main = null;
public raldadex.minegamespro.dbutils _dbutils = null;
public raldadex.minegamespro.adocumentation _adocumentation = null;
public raldadex.minegamespro.stringhelper _stringhelper = null;
public raldadex.minegamespro.labelsextra _labelsextra = null;
public raldadex.minegamespro.b4ximageviewhelper _b4ximageviewhelper = null;
public raldadex.minegamespro.changelog _changelog = null;
public raldadex.minegamespro.colorsextra _colorsextra = null;
public raldadex.minegamespro.comparisonhelper _comparisonhelper = null;
public raldadex.minegamespro.datetimehelper _datetimehelper = null;
public raldadex.minegamespro.dbutils2 _dbutils2 = null;
public raldadex.minegamespro.globalvars _globalvars = null;
public raldadex.minegamespro.imagemodule _imagemodule = null;
public raldadex.minegamespro.kvs_helper _kvs_helper = null;
public raldadex.minegamespro.layeredgridresponsehelper _layeredgridresponsehelper = null;
public raldadex.minegamespro.listhelper _listhelper = null;
public raldadex.minegamespro.misc _misc = null;
public raldadex.minegamespro.panelhelper _panelhelper = null;
public raldadex.minegamespro.scoringmodule _scoringmodule = null;
public raldadex.minegamespro.scrollviewhelper _scrollviewhelper = null;
public raldadex.minegamespro.starter _starter = null;
public raldadex.minegamespro.b4xpages _b4xpages = null;
public raldadex.minegamespro.b4xcollections _b4xcollections = null;
public raldadex.minegamespro.httputils2service _httputils2service = null;
public raldadex.minegamespro.xuiviewsutils _xuiviewsutils = null;
/**
 * Runs from innerInitialize on every _initialize call. It gives each view field a new empty
 * wrapper and sets _hh, _mm and _tt to 12, 0 and 1; it returns "" as every sub here does.
 */
public String  _class_globals() throws Exception{
_dialog = new raldadex.minegamespro.b4xdialog();
_theparentpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lbltime = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ftfhour = new raldadex.minegamespro.b4xfloattextfield();
_ftfminute = new raldadex.minegamespro.b4xfloattextfield();
_lblcolon = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cbampm = new raldadex.minegamespro.b4xcombobox();
_cbhour = new raldadex.minegamespro.b4xcombobox();
_hh = 12;
_mm = 0;
_tt = 1;
_asratingbar1 = new raldadex.minegamespro.asratingbar();
_titlelabel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_messagelabel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_inputtextfield = new anywheresoftware.b4a.objects.B4XViewWrapper();
_showing = false;
_dialogimageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * innerInitialize has to run before anything else here, because it creates ba and resets all
 * fields; only after that are the parent panel stored and the host bound to it. A show method
 * called before this has no initialized host and no parent width to size against.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parentpanel) throws Exception{
innerInitialize(_ba);
_showing = anywheresoftware.b4a.keywords.Common.False;
_theparentpanel = _parentpanel;
// Uses this instance's own ba, made in innerInitialize, not the caller's _ba argument.
_dialog._initialize(ba,_theparentpanel);
return "";
}
/**
 * Forwards the new size to the shared host; the dialog panels already built are not resized here,
 * only the host's own layout.
 */
public String  _resize(int _width,int _height) throws Exception{
_dialog._resize(_width,_height);
return "";
}
/**
 * Runs the state machine synchronously up to its first Wait For and then returns; the caller waits
 * for "complete" on the returned wrapper to get an _inputlistresult. The _cancel object becomes
 * the template dialog's cancel button, and the yes and no texts are passed as empty strings.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showb4xinputlistdialog(String _title,anywheresoftware.b4a.objects.collections.List _theinputlist,Object _cancel,boolean _cancelable) throws Exception{
ResumableSub_ShowB4XInputListDialog res = new ResumableSub_ShowB4XInputListDialog(this,_title,_theinputlist,_cancel,_cancelable);
res.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), res);
}
/**
 * Parameters and locals are kept as fields so they survive while the sub is suspended between
 * resume calls.
 */
public static class ResumableSub_ShowB4XInputListDialog extends BA.ResumableSub {
public ResumableSub_ShowB4XInputListDialog(raldadex.minegamespro.b4xeasydialogs parent,String _title,anywheresoftware.b4a.objects.collections.List _theinputlist,Object _cancel,boolean _cancelable) {
this.parent = parent;
this._title = _title;
this._theinputlist = _theinputlist;
this._cancel = _cancel;
this._cancelable = _cancelable;
}
raldadex.minegamespro.b4xeasydialogs parent;
String _title;
anywheresoftware.b4a.objects.collections.List _theinputlist;
Object _cancel;
boolean _cancelable;
raldadex.minegamespro.b4xeasydialogs._inputlistresult _inputlistresult = null;
raldadex.minegamespro.b4xlisttemplate _b4xlist = null;
Object _dialogfuture = null;
int _result = 0;

// Each case is one step of the resumable sub; Wait For suspends it and it resumes at the stored state.
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
// The option list is assigned by reference, so the list template shows the caller's own List
// object.
_inputlistresult = new raldadex.minegamespro.b4xeasydialogs._inputlistresult();
_b4xlist = new raldadex.minegamespro.b4xlisttemplate();
_b4xlist._initialize(ba);
_b4xlist._options /*anywheresoftware.b4a.objects.collections.List*/  = _theinputlist;
// The title goes onto the shared host, not the template, and nothing in this class clears it
// afterwards.
parent._dialog._title /*String*/  = _title;
// Width is the parent width less 10 dip; height is the template base height less 100 raw pixels,
// not dip. For example, a 720-pixel parent at density 2 gives 720 - 20 = 700.
_b4xlist._resize((int) (parent._theparentpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_b4xlist._mbase.getHeight()-100));
// Returns a future right away; the dialog is already on screen when the result record is
// initialized on the next line.
_dialogfuture = parent._dialog._showtemplate(_b4xlist,"","",_cancel);
_inputlistresult.Initialize();
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
// Suspends here; the host raises "complete" with the button code as result[0], and resume
// continues at state 7.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _dialogfuture);
this.state = 7;
return;
case 7:
//C
this.state = 1;
// The boxed button code is unboxed; from here control passes to state 1.
_result = (Integer) result[0];
;
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
//if
this.state = 6;
// Only the cancel code counts as "no selection"; any other code, positive or negative, is read as
// a pick from the list.
if (_result==parent.__c.DialogResponse.CANCEL) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
// On cancel, ListItemText and ListItemIndex keep the "" and 0 set by Initialize.
_inputlistresult.Cancelled /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 5:
//C
this.state = 6;
_inputlistresult.ListItemText /*String*/  = _b4xlist._selecteditem /*String*/ ;
// The index is found by searching for the selected text, so with duplicate entries the first match
// wins: for options "A", "B", "A" and a pick of the third item, ListItemIndex is 0. Text not
// present in the list gives -1.
_inputlistresult.ListItemIndex /*int*/  = _b4xlist._options /*anywheresoftware.b4a.objects.collections.List*/ .IndexOf((Object)(_b4xlist._selecteditem /*String*/ ));
 if (true) break;

case 6:
//C
this.state = -1;
;
// Completes the caller's Wait For "complete" with the filled record; the state is already -1, so a
// later resume would return null.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _inputlistresult);
return;

            }
        }
    }
}
/**
 * Handles no sub by name: it stores the sender for the call and then reports SubNotFound for every
 * name.
 */
@Override
public Object  callSub(String _sub,Object _sender,Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
// Event stub; the event is received through Wait For.
public void  _complete(raldadex.minegamespro.b4xeasydialogs._ratingdialogresult _result) throws Exception{
}
// Event stub; the event is received through Wait For.
public void  _dialog_result(int _result) throws Exception{
}
// Event stub; the event is received through Wait For.
public void  _inputlist_result(int _index) throws Exception{
}
// Event stub; the event is received through Wait For.
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * The caller waits for "complete" on the returned wrapper and gets a _dialogresult whose
 * ButtonValue is the same object that was passed for the button pressed, so callers may pass
 * strings and compare them afterwards.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showdialog(String _title,String _message,Object _yes,Object _no,Object _cancel,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
ResumableSub_ShowDialog res = new ResumableSub_ShowDialog(this,_title,_message,_yes,_no,_cancel,_bmp);
res.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), res);
}
public static class ResumableSub_ShowDialog extends BA.ResumableSub {
public ResumableSub_ShowDialog(raldadex.minegamespro.b4xeasydialogs parent,String _title,String _message,Object _yes,Object _no,Object _cancel,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp) {
this.parent = parent;
this._title = _title;
this._message = _message;
this._yes = _yes;
this._no = _no;
this._cancel = _cancel;
this._bmp = _bmp;
}
raldadex.minegamespro.b4xeasydialogs parent;
String _title;
String _message;
Object _yes;
Object _no;
Object _cancel;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp;
/**
 * Locals of the sub; _panel holds the custom content that is handed to the host.
 */
anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabelwrapper = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _dialogresultwrapper = null;
int _result = 0;
raldadex.minegamespro.b4xeasydialogs._dialogresult _responserecord = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
// A new empty panel is created for each call, so no views from a previous message dialog are
// reused.
_panel = parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .CreatePanel(ba,"");
// Width is the parent width less 30 dip and height is a fixed 220 dip. On a 1080-pixel parent at
// density 3 that gives 1080 - 90 = 990 by 660 pixels.
_panel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (parent._theparentpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)));
_titlelabelwrapper = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabelwrapper.Initialize(ba,"");
// A fresh label view is put into the shared _titlelabel field before the layout is loaded into the
// panel.
parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/  = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_titlelabelwrapper.getObject())));
_panel.LoadLayout("dialog_regular",ba);
// Title and message text are both passed through _autosizetext, which receives the labels as
// LabelWrapper views rather than setting their Text directly.
parent._labelsextra._autosizetext(ba,(anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getObject())),_title);
parent._labelsextra._autosizetext(ba,(anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(parent._messagelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getObject())),_message);
// Both labels are forced to white text, whatever colour the layout gives them.
parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .setTextColor(parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .Color_White /*int*/ );
parent._messagelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .setTextColor(parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .Color_White /*int*/ );
if (true) break;

case 1:
//if
this.state = 6;
// With an initialized bitmap, the image view shows it. Without one, the title is moved and widened
// to match the message label's left and width, and the image view is hidden, so the title takes
// the image's place.
if (_bmp.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
parent._dialogimageview.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
 if (true) break;

case 5:
//C
this.state = 6;
parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .setLeft(parent._messagelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getLeft());
parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .setWidth(parent._messagelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getWidth());
parent._dialogimageview.setVisible(parent.__c.False);
 if (true) break;

case 6:
//C
this.state = 7;
;
_dialogresultwrapper = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// The host builds its buttons from the _yes, _no and _cancel objects and returns a wrapper that
// raises "complete" with the button code.
_dialogresultwrapper = parent._dialog._showcustom(_panel,_yes,_no,_cancel);
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _dialogresultwrapper);
this.state = 15;
return;
case 15:
//C
this.state = 7;
// The button code is unboxed; _showing is lowered before any other work, so it drops even if a
// later step throws.
_result = (Integer) result[0];
;
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
// The record is filled with the raw button code before the code is sorted, so ButtonResponse is
// set on every path.
_responserecord = new raldadex.minegamespro.b4xeasydialogs._dialogresult();
_responserecord.Initialize();
_responserecord.ButtonResponse /*int*/  = _result;
if (true) break;

case 7:
//select
this.state = 14;
// switchObjectToInt returns the position of the first matching value: 0 for Positive, 1 for
// Negative, 2 for Cancel, or -1 for none. A Negative click, for example, gives 1, goes to state
// 11, and sets ButtonValue to _no; a code that matches none goes straight to state 14 and keeps
// the placeholder from Initialize.
switch (BA.switchObjectToInt(_result,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Positive /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Negative /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Cancel /*int*/ )) {
case 0: {
this.state = 9;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
case 2: {
this.state = 13;
if (true) break;
}
}
if (true) break;

case 9:
//C
this.state = 14;
_responserecord.ButtonValue /*Object*/  = _yes;
 if (true) break;

case 11:
//C
this.state = 14;
_responserecord.ButtonValue /*Object*/  = _no;
 if (true) break;

case 13:
//C
this.state = 14;
_responserecord.ButtonValue /*Object*/  = _cancel;
 if (true) break;

case 14:
//C
this.state = -1;
;
// Completes the caller's Wait For with the response record.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _responserecord);
return;

            }
        }
    }
}
/**
 * Uses the platform's own InputListAsync instead of the shared host; the caller waits for
 * "complete" and gets an _inputlistresult.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showinputlistdialog(String _title,anywheresoftware.b4a.objects.collections.List _theinputlist,boolean _cancelable) throws Exception{
ResumableSub_ShowInputListDialog res = new ResumableSub_ShowInputListDialog(this,_title,_theinputlist,_cancelable);
res.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), res);
}
public static class ResumableSub_ShowInputListDialog extends BA.ResumableSub {
public ResumableSub_ShowInputListDialog(raldadex.minegamespro.b4xeasydialogs parent,String _title,anywheresoftware.b4a.objects.collections.List _theinputlist,boolean _cancelable) {
this.parent = parent;
this._title = _title;
this._theinputlist = _theinputlist;
this._cancelable = _cancelable;
}
raldadex.minegamespro.b4xeasydialogs parent;
String _title;
anywheresoftware.b4a.objects.collections.List _theinputlist;
boolean _cancelable;
raldadex.minegamespro.b4xeasydialogs._inputlistresult _inputlistresult = null;
/**
 * _options refers to the caller's list object, so a change to that list while the picker is open
 * shows up when ListItemText is read.
 */
anywheresoftware.b4a.objects.collections.List _options = null;
int _index = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_inputlistresult = new raldadex.minegamespro.b4xeasydialogs._inputlistresult();
_options = new anywheresoftware.b4a.objects.collections.List();
_options = _theinputlist;
// The checked-item argument is 0, and _cancelable is passed through to control whether the picker
// can be dismissed without a choice.
anywheresoftware.b4a.keywords.Common.InputListAsync(_options,BA.ObjectToCharSequence(_title),(int) (0),ba,_cancelable);
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
// Waits for the "inputlist_result" event with a null sender, so the wait is not tied to one
// particular sender object; the _inputlist_result stub exists only so the event has a sub to
// target.
parent.__c.WaitFor("inputlist_result", ba, this, (Object)(null));
this.state = 7;
return;
case 7:
//C
this.state = 1;
// The event argument is either the chosen position or the cancel code.
_index = (Integer) result[0];
;
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_inputlistresult.Initialize();
if (true) break;

case 1:
//if
this.state = 6;
// The cancel check uses Common.DialogResponse.CANCEL, while the index stored for a cancel on the
// next branch comes from the XUI constant DialogResponse_Cancel.
if (_index==parent.__c.DialogResponse.CANCEL) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
_inputlistresult.Cancelled /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
_inputlistresult.ListItemText /*String*/  = "";
// On cancel, this variant stores the cancel code as ListItemIndex and "" as text, unlike the B4X
// list picker above, which leaves the index at 0.
_inputlistresult.ListItemIndex /*int*/  = parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Cancel /*int*/ ;
 if (true) break;

case 5:
//C
this.state = 6;
_inputlistresult.Cancelled /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
// Reads the picked item by position and converts it with ObjectToString, so non-string list
// entries come back in their string form.
_inputlistresult.ListItemText /*String*/  = BA.ObjectToString(_options.Get(_index));
_inputlistresult.ListItemIndex /*int*/  = _index;
 if (true) break;

case 6:
//C
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _inputlistresult);
return;

            }
        }
    }
}
/**
 * The caller waits for "complete" and gets an _inputdialogresult holding the typed text, the
 * button code and the matching button object.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _shownumberinputdialog(String _title,Object _yes,Object _no,Object _cancel,boolean _allowdecimals,boolean _allownegative,String _regexpattern) throws Exception{
ResumableSub_ShowNumberInputDialog res = new ResumableSub_ShowNumberInputDialog(this,_title,_yes,_no,_cancel,_allowdecimals,_allownegative,_regexpattern);
res.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), res);
}
public static class ResumableSub_ShowNumberInputDialog extends BA.ResumableSub {
public ResumableSub_ShowNumberInputDialog(raldadex.minegamespro.b4xeasydialogs parent,String _title,Object _yes,Object _no,Object _cancel,boolean _allowdecimals,boolean _allownegative,String _regexpattern) {
this.parent = parent;
this._title = _title;
this._yes = _yes;
this._no = _no;
this._cancel = _cancel;
this._allowdecimals = _allowdecimals;
this._allownegative = _allownegative;
this._regexpattern = _regexpattern;
}
raldadex.minegamespro.b4xeasydialogs parent;
String _title;
Object _yes;
Object _no;
Object _cancel;
boolean _allowdecimals;
boolean _allownegative;
String _regexpattern;
raldadex.minegamespro.b4xinputtemplate2 _input = null;
int _result = 0;
raldadex.minegamespro.b4xeasydialogs._inputdialogresult _responserecord = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_input = new raldadex.minegamespro.b4xinputtemplate2();
// A new input template is built and initialized for each call; nothing from a previous number
// dialog is reused.
_input._initialize(ba);
parent._labelsextra._autosizetext(ba,(anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_input._lbltitle.getObject())),_title);
// Trims the template panel so it ends at the bottom edge of the text field: with the field at top
// 50 and height 40, the panel becomes 90 pixels high.
_input._getpanel(parent._dialog).setHeight((int) (_input._textfield1 /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getTop()+_input._textfield1 /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getHeight()));
// The two flags are handed to the template, which then handles which number forms it accepts.
_input._configurefornumbers(_allowdecimals,_allownegative);
// The regex pattern is stored on the template; this class does not check the entered text against
// it.
_input._regexpattern /*String*/  = _regexpattern;
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
// Shows the template and waits for "complete" on the future it returns, in one step.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._dialog._showtemplate(_input,_yes,_no,_cancel)));
this.state = 9;
return;
case 9:
//C
this.state = 1;
_result = (Integer) result[0];
;
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_responserecord = new raldadex.minegamespro.b4xeasydialogs._inputdialogresult();
_responserecord.Initialize();
// The entered text is copied for every button, including Cancel, so callers must look at
// ButtonResponse before they use TextResponse.
_responserecord.TextResponse /*String*/  = _input._text /*String*/ ;
_responserecord.ButtonResponse /*int*/  = _result;
if (true) break;

case 1:
//select
this.state = 8;
// Same mapping as the other dialogs: Positive to _yes, Negative to _no, Cancel to _cancel; any
// other code leaves the placeholder ButtonValue.
switch (BA.switchObjectToInt(_result,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Positive /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Negative /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Cancel /*int*/ )) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
}
if (true) break;

case 3:
//C
this.state = 8;
_responserecord.ButtonValue /*Object*/  = _yes;
 if (true) break;

case 5:
//C
this.state = 8;
_responserecord.ButtonValue /*Object*/  = _no;
 if (true) break;

case 7:
//C
this.state = 8;
_responserecord.ButtonValue /*Object*/  = _cancel;
 if (true) break;

case 8:
//C
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _responserecord);
return;

            }
        }
    }
}
/**
 * The caller waits for "complete" and gets a _ratingdialogresult holding the star count as a
 * string along with the button results.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showratingdialog(String _title,int _numberofstars,Object _yes,Object _no,Object _cancel) throws Exception{
ResumableSub_ShowRatingDialog res = new ResumableSub_ShowRatingDialog(this,_title,_numberofstars,_yes,_no,_cancel);
res.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), res);
}
public static class ResumableSub_ShowRatingDialog extends BA.ResumableSub {
public ResumableSub_ShowRatingDialog(raldadex.minegamespro.b4xeasydialogs parent,String _title,int _numberofstars,Object _yes,Object _no,Object _cancel) {
this.parent = parent;
this._title = _title;
this._numberofstars = _numberofstars;
this._yes = _yes;
this._no = _no;
this._cancel = _cancel;
}
raldadex.minegamespro.b4xeasydialogs parent;
String _title;
int _numberofstars;
Object _yes;
Object _no;
Object _cancel;
anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabelwrapper = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _dialogresultwrapper = null;
int _result = 0;
raldadex.minegamespro.b4xeasydialogs._ratingdialogresult _responserecord = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel = parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .CreatePanel(ba,"");
// Same sizing as the message dialog: parent width less 30 dip, by 220 dip.
_panel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (parent._theparentpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)));
_titlelabelwrapper = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabelwrapper.Initialize(ba,"");
parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/  = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_titlelabelwrapper.getObject())));
// Loads a different layout from the message dialog; the star bar and the title label used below
// are expected to come from this panel's content.
_panel.LoadLayout("RatingDialog",ba);
// Filled and empty star images, both drawn from the same glyph.
parent._asratingbar1 /*raldadex.minegamespro.asratingbar*/ ._setimages(parent._asratingbar1 /*raldadex.minegamespro.asratingbar*/ ._fonttobitmap(BA.ObjectToString(parent.__c.Chr((int) (61445))),parent.__c.False,(float) (30),parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .Color_Yellow /*int*/ ),parent._asratingbar1 /*raldadex.minegamespro.asratingbar*/ ._fonttobitmap(BA.ObjectToString(parent.__c.Chr((int) (61445))),parent.__c.False,(float) (30),parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .Color_Gray /*int*/ ));
// Only the title is set here; this dialog has no message text.
parent._labelsextra._autosizetext(ba,(anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getObject())),_title);
parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .setTextColor(parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .Color_White /*int*/ );
_dialogresultwrapper = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// The panel is shown through the shared host with the three button objects; the stars stay live
// until a button closes the dialog.
_dialogresultwrapper = parent._dialog._showcustom(_panel,_yes,_no,_cancel);
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _dialogresultwrapper);
this.state = 9;
return;
case 9:
//C
this.state = 1;
_result = (Integer) result[0];
;
// _showing drops as soon as the host reports a button.
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_responserecord = new raldadex.minegamespro.b4xeasydialogs._ratingdialogresult();
_responserecord.Initialize();
// The raw button code is kept before it is mapped to a button object.
_responserecord.ButtonResponse /*int*/  = _result;
if (true) break;

case 1:
//select
this.state = 8;
// Positive, Negative and Cancel map to _yes, _no and _cancel in that order; an unmatched code
// keeps the placeholder.
switch (BA.switchObjectToInt(_result,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Positive /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Negative /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Cancel /*int*/ )) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
}
if (true) break;

case 3:
//C
this.state = 8;
_responserecord.ButtonValue /*Object*/  = _yes;
 if (true) break;

case 5:
//C
this.state = 8;
_responserecord.ButtonValue /*Object*/  = _no;
 if (true) break;

case 7:
//C
this.state = 8;
_responserecord.ButtonValue /*Object*/  = _cancel;
 if (true) break;

case 8:
//C
this.state = -1;
;
// The star count is read in the final state, so every button path, Cancel included, reports it. It
// is converted with NumberToString, the same conversion the screener applies to 5 when it
// compares.
_responserecord.StarResponse /*String*/  = BA.NumberToString(parent._asratingbar1 /*raldadex.minegamespro.asratingbar*/ ._getcurrentrating());
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _responserecord);
return;

            }
        }
    }
}
/**
 * The caller waits for "complete" and gets an _inputdialogresult; unlike the number dialog, no
 * number settings are applied to the template.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showtextinputdialog(String _title,Object _yes,Object _no,Object _cancel,String _regexpattern) throws Exception{
ResumableSub_ShowTextInputDialog res = new ResumableSub_ShowTextInputDialog(this,_title,_yes,_no,_cancel,_regexpattern);
res.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), res);
}
public static class ResumableSub_ShowTextInputDialog extends BA.ResumableSub {
public ResumableSub_ShowTextInputDialog(raldadex.minegamespro.b4xeasydialogs parent,String _title,Object _yes,Object _no,Object _cancel,String _regexpattern) {
this.parent = parent;
this._title = _title;
this._yes = _yes;
this._no = _no;
this._cancel = _cancel;
this._regexpattern = _regexpattern;
}
raldadex.minegamespro.b4xeasydialogs parent;
String _title;
Object _yes;
Object _no;
Object _cancel;
String _regexpattern;
raldadex.minegamespro.b4xinputtemplate2 _input = null;
int _result = 0;
raldadex.minegamespro.b4xeasydialogs._inputdialogresult _responserecord = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_input = new raldadex.minegamespro.b4xinputtemplate2();
_input._initialize(ba);
parent._labelsextra._autosizetext(ba,(anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_input._lbltitle.getObject())),_title);
// The panel is cut to end at the text field's bottom edge, the same top-plus-height sum the number
// dialog uses.
_input._getpanel(parent._dialog).setHeight((int) (_input._textfield1 /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getTop()+_input._textfield1 /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getHeight()));
// Exposes the live text field through the class field for the time the dialog is open; after it
// closes, the field still refers to that template's view.
parent._inputtextfield /*anywheresoftware.b4a.objects.B4XViewWrapper*/  = _input._textfield1 /*anywheresoftware.b4a.objects.B4XViewWrapper*/ ;
_input._regexpattern /*String*/  = _regexpattern;
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._dialog._showtemplate(_input,_yes,_no,_cancel)));
this.state = 9;
return;
case 9:
//C
this.state = 1;
// The button code is unboxed; the template's text is copied on the following lines for every
// button.
_result = (Integer) result[0];
;
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_responserecord = new raldadex.minegamespro.b4xeasydialogs._inputdialogresult();
_responserecord.Initialize();
// TextResponse is filled whichever button closed the dialog.
_responserecord.TextResponse /*String*/  = _input._text /*String*/ ;
_responserecord.ButtonResponse /*int*/  = _result;
if (true) break;

case 1:
//select
this.state = 8;
// The button code maps to _yes, _no or _cancel; any other value leaves the placeholder
// ButtonValue.
switch (BA.switchObjectToInt(_result,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Positive /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Negative /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Cancel /*int*/ )) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
}
if (true) break;

case 3:
//C
this.state = 8;
_responserecord.ButtonValue /*Object*/  = _yes;
 if (true) break;

case 5:
//C
this.state = 8;
_responserecord.ButtonValue /*Object*/  = _no;
 if (true) break;

case 7:
//C
this.state = 8;
_responserecord.ButtonValue /*Object*/  = _cancel;
 if (true) break;

case 8:
//C
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _responserecord);
return;

            }
        }
    }
}
/**
 * Shows a native time picker and returns a wrapper; the caller waits for "complete" and gets a
 * _timedialogresult whose Time is filled only when the positive button is pressed.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showtimedialog(String _title,String _time,Object _yes,Object _no,Object _cancel) throws Exception{
ResumableSub_ShowTimeDialog res = new ResumableSub_ShowTimeDialog(this,_title,_time,_yes,_no,_cancel);
res.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), res);
}
public static class ResumableSub_ShowTimeDialog extends BA.ResumableSub {
public ResumableSub_ShowTimeDialog(raldadex.minegamespro.b4xeasydialogs parent,String _title,String _time,Object _yes,Object _no,Object _cancel) {
this.parent = parent;
this._title = _title;
this._time = _time;
this._yes = _yes;
this._no = _no;
this._cancel = _cancel;
}
raldadex.minegamespro.b4xeasydialogs parent;
String _title;
String _time;
Object _yes;
Object _no;
Object _cancel;
/**
 * The caller's time format is saved here so that it can be restored once the picker closes.
 */
String _oldtimeformat = "";
anywheresoftware.b4a.agraham.dialogs2.InputDialog.TimeDialog _timedialog = null;
Object _timedialogfuture = null;
int _result = 0;
String _timevalue = "";
raldadex.minegamespro.b4xeasydialogs._timedialogresult _responserecord = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
// DateTime's time format is a process-wide setting, so from here until state 10 any other code
// that formats times gets the "hh:mm a" pattern.
_oldtimeformat = parent.__c.DateTime.getTimeFormat();
parent.__c.DateTime.setTimeFormat("hh:mm a");
_timedialog = new anywheresoftware.b4a.agraham.dialogs2.InputDialog.TimeDialog();
// The picker starts at the current time; the try block that follows may replace that with the time
// parsed from _time.
_timedialog.setTimeTicks(parent.__c.DateTime.getNow());
if (true) break;

case 1:
//try
this.state = 6;
// catchState 5 marks the try region: an exception thrown inside it is caught by the handler at the
// bottom, which jumps to state 5 instead of leaving resume.
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 6;
this.catchState = 5;
// Hour and minute strings are parsed as doubles and truncated to int, so "07" becomes 7 and "7.9"
// becomes 7. An unparsable or empty _time throws here, and the picker keeps the current time.
_timedialog.SetTime((int) (Double.parseDouble(parent._stringhelper._gethourfromtime24hr(ba,_time,parent.__c.False))),(int) (Double.parseDouble(parent._stringhelper._getminutefromtime(ba,_time,parent.__c.False))),parent.__c.True);
 if (true) break;

case 5:
//C
this.state = 6;
// Reached only after an exception; it clears catchState so later exceptions propagate to the
// caller.
this.catchState = 0;
 if (true) break;

case 6:
//C
this.state = 7;
// Leaves the try region on the normal path as well; state 6 runs whether parsing worked or failed.
this.catchState = 0;
// The picker uses 12-hour mode, to match the "hh:mm a" format used to read the result back.
_timedialog.setIs24Hours(parent.__c.False);
_timedialogfuture = _timedialog.ShowAsync("At what time did you go to bed","Bedtime","OK","","Cancel",ba,(android.graphics.Bitmap)(parent.__c.Null),parent.__c.False);
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
// Waits for the "dialog_result" event tied to the picker's future; the event's first argument is
// the button code.
parent.__c.WaitFor("dialog_result", ba, this, _timedialogfuture);
this.state = 19;
return;
case 19:
//C
this.state = 7;
_result = (Integer) result[0];
;
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 7:
//if
this.state = 10;
// Only the positive button reads the chosen time back; on every other code, _timevalue stays ""
// from its declaration.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
_timevalue = parent.__c.DateTime.Time(_timedialog.getTimeTicks());
// Locales that render the day-period marker as "a. m." or "p. m." are mapped to "AM" and "PM":
// "09:15 p. m." becomes "09:15 PM". Other renderings pass through unchanged.
_timevalue = _timevalue.replace("a. m.","AM").replace("p. m.","PM");
parent.__c.LogImpl("174252348",parent.__c.DateTime.Time(_timedialog.getTimeTicks()),0);
 if (true) break;

case 10:
//C
this.state = 11;
;
// The saved format is restored on both branches, because state 10 follows both the positive and
// the non-positive path.
parent.__c.DateTime.setTimeFormat(_oldtimeformat);
parent.__c.LogImpl("174252351",parent.__c.DateTime.Time(_timedialog.getTimeTicks()),0);
// The record holds the time text and the raw button code; the button object is chosen next.
_responserecord = new raldadex.minegamespro.b4xeasydialogs._timedialogresult();
_responserecord.Initialize();
_responserecord.Time /*String*/  = _timevalue;
_responserecord.ButtonResponse /*int*/  = _result;
if (true) break;

case 11:
//select
this.state = 18;
// Positive, Negative and Cancel map to _yes, _no and _cancel; other codes leave the placeholder.
switch (BA.switchObjectToInt(_result,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Positive /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Negative /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Cancel /*int*/ )) {
case 0: {
this.state = 13;
if (true) break;
}
case 1: {
this.state = 15;
if (true) break;
}
case 2: {
this.state = 17;
if (true) break;
}
}
if (true) break;

case 13:
//C
this.state = 18;
_responserecord.ButtonValue /*Object*/  = _yes;
 if (true) break;

case 15:
//C
this.state = 18;
_responserecord.ButtonValue /*Object*/  = _no;
 if (true) break;

case 17:
//C
this.state = 18;
_responserecord.ButtonValue /*Object*/  = _cancel;
 if (true) break;

case 18:
//C
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _responserecord);
return;

            }
        }
       catch (Exception e) {
            // Outside the try region catchState is 0, so the exception is rethrown to the caller.
            // Inside it, the exception is stored on ba and the loop continues at catchState.
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * _htmlinurl true means _url holds HTML text rather than an address. _height is used as raw
 * pixels, not dip, and the caller waits for "complete" to get a _dialogresult.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showwebviewdialog(String _url,String _title,boolean _htmlinurl,Object _yes,Object _no,Object _cancel,int _height,String _textsize,int _textcolor,int _wvbackgroundcolor) throws Exception{
ResumableSub_ShowWebviewDialog res = new ResumableSub_ShowWebviewDialog(this,_url,_title,_htmlinurl,_yes,_no,_cancel,_height,_textsize,_textcolor,_wvbackgroundcolor);
res.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), res);
}
public static class ResumableSub_ShowWebviewDialog extends BA.ResumableSub {
public ResumableSub_ShowWebviewDialog(raldadex.minegamespro.b4xeasydialogs parent,String _url,String _title,boolean _htmlinurl,Object _yes,Object _no,Object _cancel,int _height,String _textsize,int _textcolor,int _wvbackgroundcolor) {
this.parent = parent;
this._url = _url;
this._title = _title;
this._htmlinurl = _htmlinurl;
this._yes = _yes;
this._no = _no;
this._cancel = _cancel;
this._height = _height;
this._textsize = _textsize;
this._textcolor = _textcolor;
this._wvbackgroundcolor = _wvbackgroundcolor;
}
raldadex.minegamespro.b4xeasydialogs parent;
String _url;
String _title;
boolean _htmlinurl;
Object _yes;
Object _no;
Object _cancel;
int _height;
String _textsize;
int _textcolor;
int _wvbackgroundcolor;
anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabelwrapper = null;
uk.co.martinpearman.b4a.webviewextras.WebViewExtras _webviewextras = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _dialogresultwrapper = null;
int _result = 0;
raldadex.minegamespro.b4xeasydialogs._dialogresult _responserecord = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel = parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .CreatePanel(ba,"");
// The panel's height is the caller's _height as given, while its width is the parent width less 30
// dip.
_panel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (parent._theparentpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_height);
_titlelabelwrapper = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabelwrapper.Initialize(ba,"");
// A new title label is created on every call; the web dialog then builds its content in code
// instead of loading a layout.
parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/  = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_titlelabelwrapper.getObject())));
parent._webview1 /*anywheresoftware.b4a.objects.WebViewWrapper*/ .Initialize(ba,"WebView1");
// The title sits 5 dip from the left, spans the panel width less 10 dip, and is 40 dip tall.
_panel.AddView((android.view.View)(parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The web view starts below the title and fills the rest: in a 600-pixel panel at density 2, the
// title is 80 pixels and the web view gets 600 - 80 = 520 pixels, inset 10 dip on each side.
_panel.AddView((android.view.View)(parent._webview1 /*anywheresoftware.b4a.objects.WebViewWrapper*/ .getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getHeight()),(int) (_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_panel.getHeight()-parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getHeight()));
// Sets the web view's own background to the caller's colour, separate from the HTML the dialog
// loads.
parent._webview1 /*anywheresoftware.b4a.objects.WebViewWrapper*/ .setColor(_wvbackgroundcolor);
_webviewextras = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
// Attaches a chrome client with the event prefix "wve". This class has no wve_ subs, so its events
// go unhandled.
uk.co.martinpearman.b4a.webviewextras.WebViewExtras.addWebChromeClient(ba,(android.webkit.WebView)(parent._webview1 /*anywheresoftware.b4a.objects.WebViewWrapper*/ .getObject()),"wve");
// The title gets white text, centred both ways, at size 20.
parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .setTextColor(parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .Color_White /*int*/ );
parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .setText(BA.ObjectToCharSequence(_title));
parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .SetTextAlignment("CENTER","CENTER");
parent._titlelabel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .setTextSize((float) (20));
if (true) break;

case 1:
//if
this.state = 6;
// Chooses between rendering _url as inline HTML and loading it as an address.
if (_htmlinurl) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
// The URL argument holds HTML text here; wrap it in the dialog's font style.
_url = "<font color='white' style='-webkit-user-select: none;font-family:verdana;font-size:"+parent.__c.SmartStringFormatter("",(Object)(_textsize))+";'>"+parent.__c.SmartStringFormatter("",(Object)(_url))+"</font>";
// Both the size and the body are inserted into the HTML as given; the size goes into the CSS
// font-size as is, so it needs a unit. With "16px" and "Hi", the HTML becomes a font tag with
// font-size:16px that wraps Hi.
parent._webview1 /*anywheresoftware.b4a.objects.WebViewWrapper*/ .LoadHtml(_url);
 if (true) break;

case 5:
//C
this.state = 6;
// Here _url is loaded as an address, with no styling added.
parent._webview1 /*anywheresoftware.b4a.objects.WebViewWrapper*/ .LoadUrl(_url);
 if (true) break;

case 6:
//C
this.state = 7;
;
_dialogresultwrapper = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// Content is shown through the shared host, and the sub suspends on its "complete" wrapper.
_dialogresultwrapper = parent._dialog._showcustom(_panel,_yes,_no,_cancel);
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _dialogresultwrapper);
this.state = 15;
return;
case 15:
//C
this.state = 7;
_result = (Integer) result[0];
;
parent._showing /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
// The record is built with the raw button code before that code is mapped to an object.
_responserecord = new raldadex.minegamespro.b4xeasydialogs._dialogresult();
_responserecord.Initialize();
_responserecord.ButtonResponse /*int*/  = _result;
if (true) break;

case 7:
//select
this.state = 14;
// Positive, Negative and Cancel map to _yes, _no and _cancel; other codes leave the placeholder.
switch (BA.switchObjectToInt(_result,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Positive /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Negative /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Cancel /*int*/ )) {
case 0: {
this.state = 9;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
case 2: {
this.state = 13;
if (true) break;
}
}
if (true) break;

case 9:
//C
this.state = 14;
_responserecord.ButtonValue /*Object*/  = _yes;
 if (true) break;

case 11:
//C
this.state = 14;
_responserecord.ButtonValue /*Object*/  = _no;
 if (true) break;

case 13:
//C
this.state = 14;
_responserecord.ButtonValue /*Object*/  = _cancel;
 if (true) break;

case 14:
//C
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _responserecord);
return;

            }
        }
    }
}
/**
 * Runs two dialogs in sequence: a five-star rating dialog, then, only for a five-star answer, a
 * message box with rate, later and never buttons. The caller waits for "complete" and gets a
 * _ratingscreeneranddialogresult.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _askratingquestions_with_screener2(String _starratingquestion,String _starratingdonebuttontext,String _starratingcancelbuttontext,String _ratingprompttext,String _ratingdialogtitle,String _ratebuttontext,String _laterbuttontext,String _neverbuttontext) throws Exception{
ResumableSub_AskRatingQuestions_With_Screener2 res = new ResumableSub_AskRatingQuestions_With_Screener2(this,_starratingquestion,_starratingdonebuttontext,_starratingcancelbuttontext,_ratingprompttext,_ratingdialogtitle,_ratebuttontext,_laterbuttontext,_neverbuttontext);
res.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), res);
}
public static class ResumableSub_AskRatingQuestions_With_Screener2 extends BA.ResumableSub {
public ResumableSub_AskRatingQuestions_With_Screener2(raldadex.minegamespro.b4xeasydialogs parent,String _starratingquestion,String _starratingdonebuttontext,String _starratingcancelbuttontext,String _ratingprompttext,String _ratingdialogtitle,String _ratebuttontext,String _laterbuttontext,String _neverbuttontext) {
this.parent = parent;
this._starratingquestion = _starratingquestion;
this._starratingdonebuttontext = _starratingdonebuttontext;
this._starratingcancelbuttontext = _starratingcancelbuttontext;
this._ratingprompttext = _ratingprompttext;
this._ratingdialogtitle = _ratingdialogtitle;
this._ratebuttontext = _ratebuttontext;
this._laterbuttontext = _laterbuttontext;
this._neverbuttontext = _neverbuttontext;
}
raldadex.minegamespro.b4xeasydialogs parent;
String _starratingquestion;
String _starratingdonebuttontext;
String _starratingcancelbuttontext;
String _ratingprompttext;
String _ratingdialogtitle;
String _ratebuttontext;
String _laterbuttontext;
String _neverbuttontext;
raldadex.minegamespro.b4xeasydialogs._ratingscreeneranddialogresult _results = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _dialogresultgetter = null;
raldadex.minegamespro.b4xeasydialogs._ratingdialogresult _dialogresult = null;
Object _messageboxfuture = null;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
// The combined record starts with ShouldRate false; only a positive answer in the second dialog
// sets it true.
_results = new raldadex.minegamespro.b4xeasydialogs._ratingscreeneranddialogresult();
_results.Initialize();
_dialogresultgetter = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// Reuses _showratingdialog with five stars and an empty string as the "no" button object, so only
// done and cancel are passed as text.
_dialogresultgetter = parent._showratingdialog(_starratingquestion,(int) (5),_starratingdonebuttontext,"",_starratingcancelbuttontext);
// Waits for the nested resumable sub to finish; its record arrives as result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _dialogresultgetter);
this.state = 13;
return;
case 13:
//C
this.state = 1;
// The inner rating dialog's record is received here; it is copied into the combined record on the
// lines below.
_dialogresult = (raldadex.minegamespro.b4xeasydialogs._ratingdialogresult) result[0];
;
parent.__c.LogImpl("174317833","DialogResult.ButtonResponse = "+BA.NumberToString(_dialogresult.ButtonResponse /*int*/ ),0);
parent.__c.LogImpl("174317834","DialogResult.ButtonValue = "+BA.ObjectToString(_dialogresult.ButtonValue /*Object*/ ),0);
parent.__c.LogImpl("174317835","DialogResult.StarResponse = "+_dialogresult.StarResponse /*String*/ ,0);
// Values from the star dialog are copied first; for any answer other than five stars they are the
// final result.
_results.StarResponse /*String*/  = _dialogresult.StarResponse /*String*/ ;
_results.ButtonResponse /*int*/  = _dialogresult.ButtonResponse /*int*/ ;
_results.ButtonValue /*Object*/  = _dialogresult.ButtonValue /*Object*/ ;
_results.ShouldRate /*boolean*/  = parent.__c.False;
if (true) break;

case 1:
//if
this.state = 12;
// Only a five-star answer leads on to the rating prompt.
if ((_dialogresult.StarResponse /*String*/ ).equals(BA.NumberToString(5))) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// The arguments go into Msgbox2Async's Positive, Cancel and Negative slots in that order, so the
// rate text is Positive, the never text is Cancel and the later text is Negative; the switch below
// follows the same mapping. The icon is loaded from the asset file icon72.png each time.
_messageboxfuture = parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .Msgbox2Async(ba,BA.ObjectToCharSequence(_ratingprompttext),BA.ObjectToCharSequence(_ratingdialogtitle),_ratebuttontext,_neverbuttontext,_laterbuttontext,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon72.png").getObject())));
// Waits for the "msgbox_result" event from the message box's future; _showing is not raised around
// this second dialog.
parent.__c.WaitFor("msgbox_result", ba, this, _messageboxfuture);
this.state = 14;
return;
case 14:
//C
this.state = 4;
_result = (Integer) result[0];
;
if (true) break;

case 4:
//select
this.state = 11;
// Index 0 is Positive (rate), 1 is Negative (later) and 2 is Cancel (never); a code that matches
// none of these keeps the star dialog's ButtonValue.
switch (BA.switchObjectToInt(_result,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Positive /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Negative /*int*/ ,parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Cancel /*int*/ )) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
case 2: {
this.state = 10;
if (true) break;
}
}
if (true) break;

case 6:
//C
this.state = 11;
parent.__c.LogImpl("174317848","Will rate 5 stars",0);
// ButtonValue becomes the button's text, replacing the object copied from the star dialog.
_results.ButtonValue /*Object*/  = _ratebuttontext;
 if (true) break;

case 8:
//C
this.state = 11;
parent.__c.LogImpl("174317851","Later",0);
_results.ButtonValue /*Object*/  = _laterbuttontext;
if (true) break;

case 10:
//C
this.state = 11;
parent.__c.LogImpl("174317854","Never",0);
_results.ButtonValue /*Object*/  = _neverbuttontext;
if (true) break;

case 11:
//C
this.state = 12;
;
// ButtonResponse is overwritten with the message box code, so after a five-star answer it no
// longer holds the star dialog's button. For example, five stars followed by the rate button gives
// Positive and ShouldRate true.
_results.ButtonResponse /*int*/  = _result;
_results.ShouldRate /*boolean*/  = _result==parent._xui /*anywheresoftware.b4a.objects.B4XViewWrapper.XUI*/ .DialogResponse_Positive /*int*/ ;
 if (true) break;

case 12:
//C
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _results);
return;

            }
        }
    }
}
/**
 * Result of the screener: the star answer, the last button code and object, and whether the user
 * chose to rate.
 */
public static class _ratingscreeneranddialogresult{
public boolean IsInitialized;
public String StarResponse;
public int ButtonResponse;
public Object ButtonValue;
public boolean ShouldRate;
/**
 * Defaults: empty star text, code 0, a plain Object placeholder rather than null, and ShouldRate
 * false.
 */
public void Initialize() {
IsInitialized = true;
StarResponse = "";
ButtonResponse = 0;
ButtonValue = new Object();
ShouldRate = false;
}
@Override
		public String toString() {
			// Formats the record's fields through BA.TypeToString for logging.
			return BA.TypeToString(this, false);
		}}
/**
 * Result of the rating dialog; StarResponse holds the star count as text, set for every button.
 */
public static class _ratingdialogresult{
public boolean IsInitialized;
public String StarResponse;
public int ButtonResponse;
public Object ButtonValue;
/**
 * ButtonValue starts as a new plain Object, so a button code that matches no case leaves a
 * non-null value that equals none of the caller's button objects.
 */
public void Initialize() {
IsInitialized = true;
StarResponse = "";
ButtonResponse = 0;
ButtonValue = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Result of the time dialog; Time stays "" unless the positive button closed the picker.
 */
public static class _timedialogresult{
public boolean IsInitialized;
public int ButtonResponse;
public Object ButtonValue;
public String Time;
public void Initialize() {
IsInitialized = true;
ButtonResponse = 0;
ButtonValue = new Object();
Time = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Result of the message and web dialogs: the raw button code and the caller's object for that
 * button.
 */
public static class _dialogresult{
public boolean IsInitialized;
public int ButtonResponse;
public Object ButtonValue;
public void Initialize() {
IsInitialized = true;
ButtonResponse = 0;
ButtonValue = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Result of both list pickers. On cancel, ListItemIndex keeps its default 0 in the B4X variant,
 * but the native variant sets it to the cancel code.
 */
public static class _inputlistresult{
public boolean IsInitialized;
public String ListItemText;
public int ListItemIndex;
public boolean Cancelled;
public void Initialize() {
IsInitialized = true;
ListItemText = "";
ListItemIndex = 0;
Cancelled = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Result of the number and text input dialogs; TextResponse holds the template text whichever
 * button was pressed.
 */
public static class _inputdialogresult{
public boolean IsInitialized;
public String TextResponse;
public int ButtonResponse;
public Object ButtonValue;
public void Initialize() {
IsInitialized = true;
TextResponse = "";
ButtonResponse = 0;
ButtonValue = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
