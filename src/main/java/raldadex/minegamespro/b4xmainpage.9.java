package raldadex.minegamespro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Runs as a state machine: each WaitFor stores the next state and returns, and resume continues
 * from that state with the awaited value in result[0]. State -1 ends it. Callers that wait on it
 * always get true.
 */
public static class ResumableSub_Player_click extends BA.ResumableSub {

public ResumableSub_Player_click(raldadex.minegamespro.b4xmainpage parent) {
this.parent = parent;
}
raldadex.minegamespro.b4xmainpage parent;
boolean _success = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
// The player picks from the list first. The checks below read the name it leaves in
// ScoringModule.PlayerName.
parent.__c.WaitFor("complete", ba, this, parent._showplayerlist());
this.state = 8;
return;
case 8:
this.state = 1;
_success = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
// No player chosen yet: ask for a new name
if ((parent._scoringmodule._playername).equals("") || (parent._scoringmodule._playername).equals(parent._t("Add New Player Name"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.WaitFor("complete", ba, this, parent._addnewuser());
this.state = 9;
return;
case 9:
this.state = 4;
_success = (Boolean) result[0];
if (true) break;

case 4:
this.state = 7;
// Only a real name is saved. Empty text and the translated "Add New Player Name" and "Cancel"
// entries are never stored under "Player". The comparisons go through _t, so they follow the
// current language.
if ((parent.__c.Not(parent._scoringmodule._playername.equals(""))) && ((parent.__c.Not(parent._scoringmodule._playername.equals(parent._t("Add New Player Name")))) && (parent.__c.Not(parent._scoringmodule._playername.equals(parent._t("Cancel")))))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._globalvars._kvs_global._put("Player",(Object)(parent._scoringmodule._playername));
if (true) break;

case 7:
this.state = -1;
parent.__c.LogImpl("164356363","Player_click 2. ScoringModule.PlayerName"+parent._scoringmodule._playername,anywheresoftware.b4a.keywords.Common.Colors.Green);
// The settings label is updated even when nothing was stored, so it can show the "Cancel" text.
parent._settingspnl._getlabel2bysection("Player").setText(BA.ObjectToCharSequence(parent._scoringmodule._playername));
parent.__c.ReturnFromResumableSub(this,(Object)(true));
return;
}
}
}
}
    public Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public boolean _gameinprogress = false;
public boolean _timeenabled = false;
public boolean _showingfield = false;
/**
 * Cells holding "*" are mines, and Lose relies on this marker.
 */
public String[][] _minefield = null;
public raldadex.minegamespro.layeredgridresponse _responsegrid = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _label1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _button1 = null;
public b4x_chronometer _timeplayed = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _fieldpanel = null;
public raldadex.minegamespro.settingspanel _settingspnl = null;
public JavaObject _nativeme = null;
public boolean _firsttime = false;
public int _currentfittype = 0;
public boolean _showingwinpopup = false;
public raldadex.minegamespro.globalvars _globalvars = null;
public raldadex.minegamespro.imagemodule _imagemodule = null;
public raldadex.minegamespro.layeredgridresponsehelper _layeredgridresponsehelper = null;
public raldadex.minegamespro.scoringmodule _scoringmodule = null;
/**
 * Column and row of a cell. Initialize sets both to zero.
 */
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
/**
 * Rebuilds the whole page. All views are removed first so that a repeated call does not stack a
 * second copy of the layout.
 */
public static class ResumableSub_CreateViewsAndInitialize extends BA.ResumableSub {

public ResumableSub_CreateViewsAndInitialize(raldadex.minegamespro.b4xmainpage parent,boolean _isfirsttime) {
this.parent = parent;
this._isfirsttime = _isfirsttime;
}
raldadex.minegamespro.b4xmainpage parent;
boolean _isfirsttime;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
parent._root.RemoveAllViews();
parent._showingwinpopup = false;
parent._cv_hidesplashandsetvars();
// Set before the sound check below reads it.
parent._firsttime = _isfirsttime;
parent._setupheaderandmenu();
parent._cv_addpanelsandlayouts();
parent._load_chrome_nums();
parent._setup_topui(parent._fieldpanel);
if (true) break;

case 1:
this.state = 4;
// Sounds are loaded only on the first start
if (parent._firsttime) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._sounds_load();
if (true) break;

case 4:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,(Object)(true));return;
}
}
}
}
/**
 * Callers cannot wait on this sub because it ends without ReturnFromResumableSub. Control goes
 * back to the caller at the first Sleep.
 */
public static class ResumableSub_Long_Vibrate extends BA.ResumableSub {

public ResumableSub_Long_Vibrate(raldadex.minegamespro.b4xmainpage parent) {
this.parent = parent;
}
raldadex.minegamespro.b4xmainpage parent;
long _dur = 0L;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;

if (true) break;

case 1:
this.state = 4;
if (BA.ObjectToBoolean(parent._globalvars._kvs_global._getdefault("Vibrate",(Object)(parent.__c.True)))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Gives two pulses when vibration is on, which is the default: 500 ms, then a 300 ms pulse (500 -
// 200) after 50 ms.
_dur = (long) (500);
parent._nativeme.RunMethod("vibrateOnce",new Object[]{(Object)(_dur)});
parent.__c.Sleep(ba,this,(int) (50));
this.state = 5;
return;
case 5:
this.state = 4;

// Second, shorter pulse
parent._nativeme.RunMethod("vibrateOnce",new Object[]{(Object)(_dur-200)});
if (true) break;

case 4:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Ends a lost game. It stops the timer and the game flags, reveals the field, marks the explosion,
 * then plays sound and vibration if they are enabled.
 */
public static class ResumableSub_Lose extends BA.ResumableSub {

public ResumableSub_Lose(raldadex.minegamespro.b4xmainpage parent,raldadex.minegamespro.b4xmainpage._indices _i) {
this.parent = parent;
this._i = _i;
}
raldadex.minegamespro.b4xmainpage parent;
raldadex.minegamespro.b4xmainpage._indices _i;
raldadex.minegamespro.layeredgriditem _gi = null;
anywheresoftware.b4a.objects.MediaPlayerWrapper _sp = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent._button1.SetBitmap(parent._imagemodule._theme.frowny.getObject());
parent._showingfield = parent.__c.True;
parent._label1.setVisible(parent.__c.True);
parent._label1.setText(BA.ObjectToCharSequence(""));
parent._reveal_field();
parent._timeenabled = parent.__c.False;
parent._gameinprogress = parent.__c.False;
parent._timeplayed._setenabled(parent.__c.False);
if (true) break;

case 1:
this.state = 6;
// Not on a mine: show the explosion at the nearest unmarked mine instead
if (parent.__c.Not((parent._minefield[_i.x][_i.y]).equals("*"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// Moves the explosion from the tapped cell to the nearest unmarked mine.
_i = parent._nearestunmarkedmine(_i);
if (true) break;

case 6:
this.state = 7;
_gi = parent._responsegrid._getitembyxy(_i.x,_i.y);
parent._setbitmapandresize(_gi._itemimageview3,parent._imagemodule._theme.explode,parent.__c.False);
// The field data is cleared only after the mine check and the cell lookup above have used it.
parent._clearfielddata();
if (true) break;

case 7:
this.state = 12;
// The restart panel is added only in the FitParent layout.
if (parent._currentfittype==parent._layeredgridresponsehelper._gridtypes.FitParent) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._addrestartpanel();
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
if (BA.ObjectToBoolean(parent._globalvars._kvs_global._getdefault("Sound",(Object)(parent.__c.True)))) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_sp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_sp.Initialize();
_sp.Load(parent.__c.File.getDirAssets(),"bomb.mp3");
_sp.Play();
if (true) break;

case 16:
this.state = 19;
if (BA.ObjectToBoolean(parent._globalvars._kvs_global._getdefault("Vibrate",(Object)(parent.__c.True)))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// One long and two short vibrations
parent._long_vibrate();
// Long_Vibrate hands back control at its first Sleep, so this pattern runs alongside its two
// pulses. The short pulses start about 200 ms and 500 ms after the long one.
parent.__c.Sleep(ba,this,(int) (200));
this.state = 20;
return;
case 20:
this.state = 19;
parent._short_vibrate();
parent.__c.Sleep(ba,this,(int) (300));
this.state = 21;
return;
case 21:
this.state = 19;
parent._short_vibrate();
if (true) break;

case 19:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Prompts only when no usable player name is set. A named player goes straight to state 11 and
 * gets true.
 */
public static class ResumableSub_PlayerChoice extends BA.ResumableSub {

public ResumableSub_PlayerChoice(raldadex.minegamespro.b4xmainpage parent) {
this.parent = parent;
}
raldadex.minegamespro.b4xmainpage parent;
String _settingname = "";
boolean _success = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
parent.__c.LogImpl("164290818","PlayerChoice ScoringModule.PlayerName="+parent._scoringmodule._playername,anywheresoftware.b4a.keywords.Common.Colors.Green);
if (true) break;

case 1:
this.state = 11;
if ((parent._scoringmodule._playername).equals("") || ((parent._scoringmodule._playername).equals(parent._t("Cancel")) || (parent._scoringmodule._playername).equals(parent._t("Add New Player Name")))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_settingname = parent.__c.True+"";
if (true) break;

case 4:
this.state = 7;
if ((parent._scoringmodule._playername).equals("") || (parent._scoringmodule._playername).equals(parent._t("Cancel"))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// An empty or cancelled name brings up the player list first.
parent.__c.WaitFor("complete", ba, this, parent._showplayerlist());
this.state = 12;
return;
case 12:
this.state = 7;
_success = (Boolean) result[0];
if (true) break;

case 7:
this.state = 10;
// If the list still leaves no usable name, the save-scores prompt is shown next.
if ((parent._scoringmodule._playername).equals(parent._t("Add New Player Name")) || (parent._scoringmodule._playername).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent.__c.WaitFor("complete", ba, this, parent._savescoresprompt());
this.state = 13;
return;
case 13:
this.state = 10;
_success = (Boolean) result[0];
if (true) break;

case 10:
this.state = 11;
parent._settingspnl._getlabel2bysection("Player").setText(BA.ObjectToCharSequence(parent._scoringmodule._playername));
// Stores the name the prompts left. Unlike in Player_click, no value is filtered out here.
parent._globalvars._kvs_global._put("Player",(Object)(parent._scoringmodule._playername));
_settingname = parent.__c.False+"";
if (true) break;

case 11:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;
}
}
}
}
/**
 * Shows dialogs in a row and waits for each answer before going on.
 */
public static class ResumableSub_PopupFromSettingsTest6_Click extends BA.ResumableSub {

public ResumableSub_PopupFromSettingsTest6_Click(raldadex.minegamespro.b4xmainpage parent) {
this.parent = parent;
}
raldadex.minegamespro.b4xmainpage parent;
Object _sf = null;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
// Rating prompt with a star image
_sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(parent._t("Did you like this game?")), BA.ObjectToCharSequence(parent._t("Rate this app")), parent._t("Rate"), parent._t("Later"), parent._t("Never"), (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), parent._xui.LoadBitmap(parent.__c.File.getDirAssets(),"5star.png").getObject())));
// Waits only for this dialog's result, through the sender it returned.
parent.__c.WaitFor("msgbox_result", ba, this, _sf);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
// The splash image is scaled to fit 120 x 120 dip, keeping its aspect ratio.
parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(parent._t("Save game?")), BA.ObjectToCharSequence(""), parent._t("Yes"), parent._t("Cancel"), parent._t("No"), (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"splash.png",parent.__c.DipToCurrent((int) (120)),parent.__c.DipToCurrent((int) (120)),parent.__c.True).getObject())));
// With a null sender, this resumes on the next msgbox_result event from any dialog.
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (Integer) result[0];
parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(parent._t("Do you want to start a new game?")), BA.ObjectToCharSequence(parent._t("Start over?")), parent._t("Yes"), "", parent._t("No"), (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), parent.__c.Null)));
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (Integer) result[0];
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 4;
return;
case 4:
this.state = -1;
_result = (Integer) result[0];
if (true) break;
}
}
}
}
}
