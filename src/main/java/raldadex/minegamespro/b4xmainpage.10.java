package raldadex.minegamespro;

import android.graphics.Bitmap;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public boolean _savingandexiting = false;
public boolean _showingexitdialog = false;
public boolean _gameinprogress = false;
public String[][] _buttonstext = null;
public String _currentthemestring = "";
public boolean _fieldloaded = false;
public raldadex.minegamespro.b4x_chronometer _timeplayed = null;
public raldadex.minegamespro.b4xeasydialogs _easydialog = null;
public boolean _showingwinpopup = false;
public raldadex.minegamespro.labelsextra _labelsextra = null;
public raldadex.minegamespro.colorsextra _colorsextra = null;
public raldadex.minegamespro.globalvars _globalvars = null;
public raldadex.minegamespro.imagemodule _imagemodule = null;

public static class _indices{
public boolean IsInitialized;
public int x;
public int y;
public void Initialize() {
IsInitialized = true;
x = 0;
y = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
// Asks for a rating at most once a day until the user has rated or declined for good.
public static class ResumableSub_RateAsk extends BA.ResumableSub {
public ResumableSub_RateAsk(raldadex.minegamespro.b4xmainpage parent) {
this.parent = parent;
}
String _rated = "";
long _lastask = 0L;
Common.ResumableSubWrapper _dialogresultgetter = null;
raldadex.minegamespro.b4xeasydialogs._ratingscreeneranddialogresult _dialogresult = null;
raldadex.minegamespro.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] os) throws Exception {
while (true) {

    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_rated = BA.ObjectToString(parent._globalvars._kvs_global._getdefault("rated",(Object)("no")));
_lastask = BA.ObjectToLongNumber(parent._globalvars._kvs_global._getdefault("lastask",(Object)(0)));
anywheresoftware.b4a.keywords.Common.LogImpl("162390277","lastask "+BA.NumberToString(_lastask),0);
anywheresoftware.b4a.keywords.Common.LogImpl("162390278","rated "+_rated,0);
anywheresoftware.b4a.keywords.Common.LogImpl("162390282","lastask "+BA.NumberToString(_lastask),0);
anywheresoftware.b4a.keywords.Common.LogImpl("162390283","rated "+_rated,0);
 if (true) break;

case 1:
this.state = 12;
// 86400000 ms = one day since the last prompt
if (DateTime.getNow()-_lastask>86400000L && _rated.equals("no")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The ask time is stored before the dialog opens, so a dismissed or cancelled dialog still waits a
// full day before asking again.
parent._globalvars._kvs_global._put("lastask",(Object)(DateTime.getNow()));
_dialogresultgetter = new Common.ResumableSubWrapper();
_dialogresultgetter = parent._easydialog._askratingquestions_with_screener2(parent._t("How much do you like the app?"),parent._t("Done"),parent._t("Cancel"),parent._t("Will you rate us 5 stars?"),parent._t("Thank you for the feedback!"),parent._t("Rate"),parent._t("Later"),parent._t("Never"));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _dialogresultgetter);
this.state = 13;
return;
case 13:
this.state = 4;
_dialogresult = (raldadex.minegamespro.b4xeasydialogs._ratingscreeneranddialogresult) os[0];
anywheresoftware.b4a.keywords.Common.LogImpl("162390296","DialogResult.ButtonResponse = "+BA.NumberToString(_dialogresult.ButtonResponse),0);
anywheresoftware.b4a.keywords.Common.LogImpl("162390297","DialogResult.ButtonValue = "+BA.ObjectToString(_dialogresult.ButtonValue),0);
anywheresoftware.b4a.keywords.Common.LogImpl("162390298","DialogResult.StarResponse = "+_dialogresult.StarResponse,0);
anywheresoftware.b4a.keywords.Common.LogImpl("162390299","DialogResult.ShouldRate = "+BA.ObjectToString(_dialogresult.ShouldRate),0);
if (true) break;

case 4:
this.state = 11;
// Only a positive answer with ShouldRate opens the rating flow. "Never" also stores "yes", so the
// prompt never returns. "Later" keeps "no" for another try after a day. Any other answer leaves
// "rated" as it was.
if (_dialogresult.ButtonResponse==parent._xui.DialogResponse_Positive && _dialogresult.ShouldRate) { 
this.state = 6;
}else if(_dialogresult.ButtonValue.equals(parent._t("Never"))) { 
this.state = 8;
}else if(_dialogresult.ButtonValue.equals(parent._t("Later"))) { 
this.state = 10;
}if (true) break;

case 6:
this.state = 11;
parent._globalvars._kvs_global._put("rated",(Object)("yes"));
parent._rateapp();
 if (true) break;

case 8:
this.state = 11;
parent._globalvars._kvs_global._put("rated",(Object)("yes"));
 if (true) break;

case 10:
this.state = 11;
parent._globalvars._kvs_global._put("rated",(Object)("no"));
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
if (true) break;

default:
if (true) break;

}
}
}
}
// Sets up the images, text and colors of a newly created grid item.
public static class ResumableSub_ResponseGrid_AfterItemCreated extends BA.ResumableSub {
public ResumableSub_ResponseGrid_AfterItemCreated(raldadex.minegamespro.b4xmainpage parent,raldadex.minegamespro.layeredgriditem _gi,int _itemnumber) {
this.parent = parent;
this._gi = _gi;
this._itemnumber = _itemnumber;
}
raldadex.minegamespro.b4xmainpage parent;
raldadex.minegamespro.layeredgriditem _gi;
int _itemnumber;
raldadex.minegamespro.b4xmainpage._indices _i = null;
anywheresoftware.b4a.objects.collections.List _l = null;

@Override
public void resume(BA ba, Object[] os) throws Exception {
while (true) {

    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_i = parent._tagtoloc(_gi._thetag);
_l = new anywheresoftware.b4a.objects.collections.List();
// A resized bitmap replaces the shared theme bitmap, so later items pass in the already resized
// image.
_l = parent._setbitmapandresize(_gi._itemimageview,imagemodule._theme.clearsquare,false);
if (true) break;

case 1:
this.state = 6;
// the first list entry tells whether a resized bitmap was returned
if (BA.ObjectToBoolean(_l.Get((int) (0)))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
imagemodule._theme.clearsquare = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_l.Get((int) (1))));
 if (true) break;

case 6:
this.state = 7;
// The label stays hidden, but its text is still set and auto-sized below.
_gi._itemlabel.setVisible(false);
if (true) break;

case 7:
this.state = 18;
// An empty cell text gets the plain grid square image. Any other text is drawn through _set_colors
// instead.
if ((parent._buttonstext[_i.x][_i.y]).equals("")) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
_l = new anywheresoftware.b4a.objects.collections.List();
_l = parent._setbitmapandresize(_gi._itemimageview3,imagemodule._theme.gridsquare,false);
if (true) break;

case 10:
this.state = 15;
if (BA.ObjectToBoolean(_l.Get((int) (0)))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
imagemodule._theme.gridsquare = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_l.Get((int) (1))));
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
parent._set_colors(_i.x,_i.y);
if (true) break;

case 18:
this.state = -1;
_gi._settext(BA.NumberToString(_itemnumber));
_gi._settextcolor(parent._xui.Color_Black);
labelsextra._autosizetext(ba,(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _gi._itemlabel.getObject()),_gi._gettext());
// Sleep(0) lets queued UI messages run before this sub reports completion.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 19;
return;
case 19:
this.state = -1;
 if (true) break;

default:
if (true) break;

}
}
}
}
// Clears the current field and builds a new one.
public static class ResumableSub_ReStart extends BA.ResumableSub {
public ResumableSub_ReStart(raldadex.minegamespro.b4xmainpage parent,String _calledfromsub) {
this.parent = parent;
this._calledfromsub = _calledfromsub;
}
raldadex.minegamespro.b4xmainpage parent;
String _calledfromsub;
boolean _dummy = false;

@Override
public void resume(BA ba, Object[] os) throws Exception {
while (true) {

    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
// Views are removed and the win-popup and loaded flags are reset on every restart, whoever the
// caller is.
parent._root.RemoveAllViews();
parent._showingwinpopup = false;
parent._fieldloaded = false;
 if (true) break;

case 1:
this.state = 4;
// A restart from "TheTheme_Click 1" skips the clearing below, so field data, status variables and
// the saved game are kept.
if (anywheresoftware.b4a.keywords.Common.Not(_calledfromsub.equals("TheTheme_Click 1"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._clearfielddata();
parent._checkremovesmileymessage();
// A stored theme wins. Without one, dark mode gives "Dark" and otherwise the remote config default
// is used.
parent._currentthemestring = BA.ObjectToString(parent._globalvars._kvs_global._getdefault("TheThemeStr",(Object)(((globalvars._darkmode) ? ("Dark") : (globalvars._remotecfgdata.DefaultTheme)))));
parent._stopandclearstatusvariables();
parent._clearsavedgame(false,"ReStart");
 if (true) break;

case 4:
this.state = -1;
// The views must finish building before _createfield runs. The Boolean result is not used.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._createviewsandinitialize(false));
this.state = 5;
return;
case 5:
this.state = -1;
_dummy = (Boolean) os[0];
parent._createfield();
anywheresoftware.b4a.keywords.Common.LogImpl("162455828","CreateField from Restart",0);
 if (true) break;

default:
if (true) break;

}
}
}
}
// Offers to save a running game before the app exits.
public static class ResumableSub_SaveExit extends BA.ResumableSub {
public ResumableSub_SaveExit(raldadex.minegamespro.b4xmainpage parent) {
this.parent = parent;
}
raldadex.minegamespro.b4xmainpage parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] os) throws Exception {
while (true) {

    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("155443458","SaveExit TimePlayed.IsInitialized="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._timeplayed.IsInitialized()))+", GameInProgress="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._gameinprogress)),colorsextra._deeppink);
 if (true) break;

case 1:
this.state = 14;
// The save prompt appears only while a game is in progress and the chronometer is initialized.
// Otherwise the saved game is cleared and the app exits at once.
if (parent._timeplayed.IsInitialized() && parent._gameinprogress) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
// This call is undone by _handlestatechange(false,false) when the user cancels and stays in the
// game.
parent._handlestatechange(true,true);
// This flag is true only while the save dialog is open.
parent._showingexitdialog = true;
B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToCharSequence(parent._t("Save game?")),BA.ObjectToCharSequence(""),parent._t("Yes"),parent._t("Cancel"),parent._t("No"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"splash.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),true).getObject()))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 4;
_result = (Integer) os[0];
parent._showingexitdialog = false;
 if (true) break;

case 4:
this.state = 11;
// The buttons are Yes as positive, Cancel as cancel and No as negative. The else branch therefore
// covers Cancel and any other response.
if (_result==parent._xui.DialogResponse_Positive) {
this.state = 6;
}else if (_result==parent._xui.DialogResponse_Negative) {
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 6:
this.state = 11;
// The flag is set before saving starts, and it is never reset because the process exits
// afterwards.
parent._savingandexiting = true;
parent._savecurrentgame(true);
// The app waits 300 ms after starting the save before it exits.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,300);
this.state = 16;
return;
case 16:
this.state = 11;
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 8:
this.state = 11;
// No discards the saved game and exits. Cancel, below, also clears with a false first argument but
// keeps the app running. The string argument names the caller.
parent._clearsavedgame(true,"SaveExit 1");
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 10:
this.state = 11;
parent._clearsavedgame(false,"SaveExit 2");
parent._handlestatechange(false,false);
 if (true) break;

case 11:
this.state = 14;
 if (true) break;

case 13:
this.state = 14;
parent._clearsavedgame(false,"SaveExit 3");
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 14:
this.state = -1;
if (true) break;

default:
if (true) break;

}
}
}
}
}
