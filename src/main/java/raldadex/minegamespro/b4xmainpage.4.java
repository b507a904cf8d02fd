package raldadex.minegamespro;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 /**
  * A square position, where x indexes columns and y indexes rows.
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
  return BA.TypeToString(this, false);}
}
public static class _gridproperties{
public boolean IsInitialized;
public int width;
public int height;
public int cols;
public int rows;
public void Initialize() {
IsInitialized = true;
width = 0;
height = 0;
cols = 0;
rows = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);}
}
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public float _finalscore = 0f;
public anywheresoftware.b4a.objects.collections.List _languages = null;
public boolean _scrollable = false;
public long _ert1 = 0L;
public long _ert2 = 0L;
public long _bt = 0L;
public boolean _timeenabled = false;
public String _timetext = "";
public boolean _showingfield = false;
public String _mcounttext = "";
/**
 * Per-square display state: "" is covered, "M" is marked, "?" is questioned, and a number is
 * revealed.
 */
public String[][] _buttonstext = null;
public int _totalmines = 0;
public int _markedcorrect = 0;
public int _markedincorrect = 0;
/**
 * A "*" marks a mine square.
 */
public String[][] _minefield = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _marksound = null;
public String _currentthemestring = "";
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper[] _chromenums = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _chromecolon = null;
public raldadex.minegamespro.b4xmainpage._gridproperties _fieldproperties = null;
public boolean _showleaderboardsaftersignin = false;
public anywheresoftware.b4a.objects.B4XViewWrapper _settingsbutton = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _minemarkedcount = null;
public raldadex.minegamespro.b4x_chronometer _timeplayed = null;
public anywheresoftware.b4a.objects.IntentWrapper _market = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _miduipanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _toppanel = null;
public raldadex.minegamespro.b4xdrawer _drawer = null;
public raldadex.minegamespro.bubblepopup _smileybubble = null;
public raldadex.minegamespro.gameplayleaderboardsandachievements _gameplaysvcclass = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _splashlabel = null;
public raldadex.minegamespro.panelhelper._rippleoverlayproperties _rippleoverlayinfo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _dimmerpanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _dimmerpanelfront = null;
public String _gpgs_leaderboardscoresubmitted(boolean _newbest,int _score) throws Exception{
Common.LogImpl("160686337","GPGS_LeaderboardScoreSubmitted NewBest="+Common.SmartStringFormatter("",_newbest)+", Score="+Common.SmartStringFormatter("",_score),colorsextra._darkviolet);
String _newbeststr = BA.ObjectToString(_newbest ? "\n"+starter._loc._localize("New high score!")+" "+BA.NumberToString(_score) : "");
String _msg = starter._loc._localize("Score submitted.")+_newbeststr;
// A toast is used only when the bubble exists and is hidden. Otherwise the bubble is initialized
// again and reused with Leaderboard and Close buttons.
if (_smileybubble.IsInitialized() && Common.Not(_smileybubble._getvisible())) {
bctoast _toast = new bctoast();
_toast._initialize(ba,_root);
_toast._durationms = 3000;
_toast._show(_msg);
} else {
_smileybubble._initialize(ba,this,_root,"Leaderboard");
_smileybubble._showwith2buttons(_msg,-16777216,(int) (_root.getWidth()/2.0),_toppanel.getHeight(),starter._loc._localize("Leaderboard"),starter._loc._localize("Close"));
}
return "";
}
public boolean _gridchangedsize() throws Exception{
_gridproperties _retval = _setfieldproperties();
Common.LogImpl("162521346","screen width "+BA.NumberToString(_root.getWidth()),0);
Common.LogImpl("162521347","GridChangedSize retval="+BA.ObjectToString(_retval),0);
Common.LogImpl("162521348","fieldproperties="+BA.ObjectToString(_fieldproperties),0);
Common.LogImpl("162521349",BA.ObjectToString(("retval=fieldproperties"+BA.ObjectToString(_retval)).equals(BA.ObjectToString(_fieldproperties))),0);
// _gridproperties does not override equals, so this compares object identity, not field values.
return Common.Not(_retval.equals(_fieldproperties));
}
public String _gridtype_click() throws Exception{
Object _gridtype = globalvars._kvs_global._getdefault("GridType",globalvars._remotecfgdata.GridType);
Integer _zero = 0;
// only react when the stored grid type differs from the current mode
if (Common.Not(_scrollable==BA.ObjectToBoolean(_gridtype.equals(_zero) ? Boolean.valueOf(false) : Boolean.valueOf(true)))) {
_scrollable = BA.ObjectToBoolean(!globalvars._kvs_global._getdefault("GridType",Integer.valueOf(globalvars._remotecfgdata.GridType)).equals(_zero) ? Boolean.valueOf(true) : Boolean.valueOf(false));
Common.LogImpl("163111171","GridType_Click Scrollable="+Common.SmartStringFormatter("",_scrollable)+", GlobalVars.KVS_Global.GetDefault(\"GridType\", GlobalVars.RemoteCfgData.GridType)="+Common.SmartStringFormatter("",globalvars._kvs_global._getdefault("GridType",globalvars._remotecfgdata.GridType)),colorsextra._darkgreen);
// The grid size is set before the mine count because the fit-to-screen count reads
// _fieldproperties.cols and rows.
_set_grid_size2((int) BA.ObjectToNumber(globalvars._kvs_global._getdefault("Difficulty",_zero)));
if (_scrollable) {
_totalmines = scoringmodule._getscrollablelevelminecount(ba,BA.ObjectToString(globalvars._kvs_global._getdefault("DifficultyStr","Beginner")));
} else {
_totalmines = scoringmodule._getminecountforfittoscreentypegame(ba,BA.ObjectToString(globalvars._kvs_global._getdefault("DifficultyStr","Beginner")),_fieldproperties.cols,_fieldproperties.rows);
}
_minemarkedcount.setText(BA.ObjectToCharSequence(_totalmines));
_restart("GridType_Click");
_update_marked();
}
Common.LogImpl("163111183","------>GridType_Click TotalMines="+BA.NumberToString(_totalmines),0);
return "";
}
public String _handlestatechange(boolean _paused,boolean _savetimes) throws Exception{
if (_paused && _timeenabled) {
if (_savetimes) {
// _ert1 and _ert2 both receive the elapsed real time captured at this pause.
_bt = _timeplayed._getbasetime();
_ert2 = _ert1 = _timeplayed._getelapsedrealtime();
}
_timetext = _timeplayed._gettext();
_mcounttext = _minemarkedcount.getText();
_timeplayed._setenabled(false);
// dim the game field while paused
_dimmerpanel = B4XViewWrapper.XUI.CreatePanel(ba,"DimmerPanel");
_drawer._getcenterpanel().AddView((View) _dimmerpanel.getObject(),0,0,_drawer._getcenterpanel().getWidth(),_drawer._getcenterpanel().getHeight());
_dimmerpanel.LoadLayout("splash",ba);
_dimmerpanel.setColor(B4XViewWrapper.XUI.Color_ARGB(180,0,0,0));
_dimmerpanelfront = B4XViewWrapper.XUI.CreatePanel(ba,"DimmerPanel");
_drawer._getcenterpanel().AddView((View) _dimmerpanelfront.getObject(),0,0,_drawer._getcenterpanel().getWidth(),_drawer._getcenterpanel().getHeight());
_dimmerpanelfront.setColor(B4XViewWrapper.XUI.Color_ARGB(100,0,0,0));
// This runs after the splash layout is loaded into the dimmer panel.
labelsextra._autosizetext(ba,(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _splashlabel.getObject()),_t("Minesweeper Pro"));
} else if (_timeenabled) {
// Resuming sets the base time _ert2 ms before now, so the clock continues from the saved elapsed
// time. When savetimes was false, the _ert2 from an earlier pause is reused.
_timeplayed._setbasetime(DateTime.getNow()-_ert2);
_timeplayed._setenabled(true);
if (_dimmerpanel.IsInitialized()) {
_dimmerpanel.RemoveViewFromParent();
}
if (_dimmerpanelfront.IsInitialized()) {
_dimmerpanelfront.RemoveViewFromParent();
}
}
return "";
}
public String _help_click() throws Exception{
_drawer._setleftopen(false);
b4xpages._showpage(ba,"Help");
return "";
}
public String _initialize(BA ba) throws Exception{
// innerInitialize must run before any field is used.
innerInitialize(ba);
Common.LogImpl("154525953","->B4XMainPage Initialize",colorsextra._crimson);
_rippleoverlayinfo.Initialize();
_rippleoverlayinfo.Enabled = true;
_rippleoverlayinfo.Duration = 200;
_rippleoverlayinfo.Async = true;
_rippleoverlayinfo.Radius = Common.DipToCurrent(50);
return BA.ObjectToString(this);
}
public String _keepscreenon(boolean _on) throws Exception{
Reflection _reflection = new Reflection();
_reflection.Target = _reflection.GetActivity(ba);
_reflection.Target = _reflection.RunMethod("getWindow");
// 128 = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
if (_on) {
_reflection.RunMethod2("addFlags",BA.NumberToString(128),"java.lang.int");
} else {
_reflection.RunMethod2("clearFlags",BA.NumberToString(128),"java.lang.int");
}
return "";
}
public String _language_click() throws Exception{
// This check runs before the locale changes, while _t still returns these labels in the current
// language.
if (scoringmodule._playername.equals(_t("Cancel")) || scoringmodule._playername.equals(_t("Add New Player Name"))) {
scoringmodule._playername = "";
}
globalvars._kvs_global._put("LanguageOverride",1);
// The stored Language index selects an entry of _languages. A trailing "_$" is removed before the
// locale is forced.
starter._loc._forcelocale(BA.ObjectToString(_languages.Get((int) BA.ObjectToNumber(globalvars._kvs_global._getdefault("Language",0)))).replace("_$",""));
_setupsettingsmenu();
return "";
}
public String _leaderboards_click() throws Exception{
Common.LogImpl("163963138","Leaderboards_click ",0);
// "Never" is reset to "Later" so that the sign-in attempt below is not blocked by the earlier
// choice.
if (globalvars._kvs_global._getdefault("ConnectGP","Later").equals("Never")) {
globalvars._kvs_global._put("ConnectGP","Later");
}
if (_gameplaysvcclass._signedin) {
_gameplaysvcclass._showallleaderboards();
} else {
// When not signed in, the leaderboards are shown after sign-in completes.
_showleaderboardsaftersignin = true;
_checksetupplaygamesservice();
}
return "";
}
public String _listtoxy(List _list,int _x,int _y,int _cols,int _rows,boolean _byrows) throws Exception{
if (_byrows) {
// Row-major index is x + y*cols, and column-major is y + x*rows. With cols 9, rows 5, x 2 and y 3,
// that gives 29 or 13.
return BA.ObjectToString(_list.Get(_x+_y*_cols));
}
return BA.ObjectToString(_list.Get(_y+_x*_rows));
}
public String _load_chrome_nums() throws Exception{
Common.LogImpl("157802753","loading chrome numbers CurrentThemeString="+_currentthemestring+" GlobalVars.RemoteCfgData.DefaultTheme "+globalvars._remotecfgdata.DefaultTheme,-65281);
String _themelower = _currentthemestring.toLowerCase();
// asset names end with the theme's first letter, as png or jpg
String _suffix = BA.ObjectToString(_themelower.charAt(0));
try {
_chromecolon = B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(),"colon"+_suffix+".png");
} catch (Exception e) {
ba.setLastException(e);
_chromecolon = B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(),"colon"+_suffix+".jpg");
}
// _chromenums must already hold at least 10 slots, one per digit 0 to 9.
for (int _digit = 0; _digit <= 9; _digit++) {
try {
_chromenums[_digit] = B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(),BA.NumberToString(_digit)+_suffix+".png");
} catch (Exception e) {
ba.setLastException(e);
_chromenums[_digit] = B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(),BA.NumberToString(_digit)+_suffix+".jpg");
}
}
return "";
}
public String _logdb_click() throws Exception{
Common.LogImpl("155967745","------------PLAYERS---------",0);
scoringmodule._loguserstable(ba);
Common.LogImpl("155967747","------------SCORES---------",0);
scoringmodule._logscorestable(ba);
return "";
}
public void _long_vibrate() throws Exception{
new ResumableSub_Long_Vibrate(this).resume(ba,null);
}
public void _lose(_indices _pt) throws Exception{
new ResumableSub_Lose(this,_pt).resume(ba,null);
}
public String _mark_mine(layeredgriditem _item) throws Exception{
String _tag = _item._thetag;
_indices _pt = new _indices();
_pt.Initialize();
Integer _zero = 0;
// The tag has the form "x,y", where x is the column and y is the row.
_pt.x = (int) Double.parseDouble(Regex.Split(",",_tag)[0]);
_pt.y = (int) Double.parseDouble(Regex.Split(",",_tag)[1]);
_timer_start(_pt.x,_pt.y);
// A square that already shows a number is handed to _clear_square, and no mark counters change.
if (Common.IsNumber(_buttonstext[_pt.x][_pt.y])) {
_clear_square(_item,true);
return "";
}
// True only when the square holds "M", so this branch is the unmark path and undoes the count that
// the marking branch added.
if (!Common.Not(_buttonstext[_pt.x][_pt.y].equals("M")) && !_buttonstext[_pt.x][_pt.y].equals("?")) {
if (_buttonstext[_pt.x][_pt.y].equals("M")) {
Common.LogImpl("162193697","Trying to unmark",-16711936);
_buttonstext[_pt.x][_pt.y] = "";
_setbitmapandresize(_item._itemimageview3,imagemodule._theme.gridsquare,false);
if (_minefield[_pt.x][_pt.y].equals("*")) {
_markedcorrect--;
}
if (Double.parseDouble(_minemarkedcount.getText())-_markedincorrect < 1.0) {
_minemarkedcount.setText(BA.ObjectToCharSequence(_zero));
}
if (!_minefield[_pt.x][_pt.y].equals("*")) {
_markedincorrect--;
}
} else {
_buttonstext[_pt.x][_pt.y] = "";
_setbitmapandresize(_item._itemimageview3,imagemodule._theme.gridsquare,false);
}
} else {
_setbitmapandresize(_item._itemimageview3,imagemodule._theme.marked,false);
_buttonstext[_pt.x][_pt.y] = "M";
if (_minefield[_pt.x][_pt.y].equals("*")) {
_markedcorrect++;
}
if (!_minefield[_pt.x][_pt.y].equals("*")) {
_markedincorrect++;
}
}
// Mines left is total minus every mark, right or wrong, and is clamped at 0. For example, 10 mines
// with 7 correct and 4 wrong marks gives -1, shown as 0.
_minemarkedcount.setText(BA.ObjectToCharSequence(Common.Round(_totalmines-_markedcorrect-_markedincorrect)));
if (Double.parseDouble(_minemarkedcount.getText()) < 1.0) {
_minemarkedcount.setText(BA.ObjectToCharSequence(_zero));
}
_update_marked();
// With no wrong marks, one mine short of the total goes to _checkwin, and every mine marked goes
// straight to _win.
if (_markedcorrect==_totalmines-1 && _markedincorrect==0) {
_checkwin();
} else if (_markedcorrect==_totalmines && _markedincorrect==0) {
_win();
}
// Sound needs the Sound setting, which defaults to true. Vibration needs only that the field is
// not being shown.
if (BA.ObjectToBoolean(globalvars._kvs_global._getdefault("Sound",true)) && Common.Not(_showingfield)) {
_marksound.Play();
_short_vibrate();
} else if (Common.Not(_showingfield)) {
_short_vibrate();
}
return "";
}
public int _markedaroundcount(_indices _pt) throws Exception{
int _count = 0;
// The 3x3 window includes the centre square itself. Cells outside cols and rows are skipped, so
// edges need no padding.
for (int _x = _pt.x-1; _x <= _pt.x+1; _x++) {
for (int _y = _pt.y-1; _y <= _pt.y+1; _y++) {
if (_y < _fieldproperties.rows && _y > -1 && _x < _fieldproperties.cols && _x > -1 && _buttonstext[_x][_y].equals("M")) {
_count++;
}
}
}
return _count;
}
public int _markedaroundincorrectcount(_indices _pt) throws Exception{
int _count = 0;
for (int _x = _pt.x-1; _x <= _pt.x+1; _x++) {
for (int _y = _pt.y-1; _y <= _pt.y+1; _y++) {
// Counts marks placed on squares that hold no "*" in _minefield.
if (_y < _fieldproperties.rows && _y > -1 && _x < _fieldproperties.cols && _x > -1 && _buttonstext[_x][_y].equals("M") && Common.Not(_minefield[_x][_y].equals("*"))) {
_count++;
}
}
}
return _count;
}
public String _more_click() throws Exception{
_moreapps();
return "";
}
public String _moreapps() throws Exception{
_market = new IntentWrapper();
String _uri;
// An unknown marketplace leaves an empty URI. A failed StartActivity is only recorded with
// setLastException.
switch (BA.switchObjectToInt(globalvars._marketplace,"Amazon","Google","Samsung")) {
case 0:
_uri = "amzn://apps/android?p=raldadex.minesweeper&showAll=1";
break;
case 1:
_uri = "market://search?q=pub:Example Apps LLC";
break;
case 2:
_uri = "samsungapps://ProductDetail/raldadex.mindgamespro";
break;
default:
_uri = "";
break;
}
_market.Initialize("android.intent.action.VIEW",_uri);
try {
Common.StartActivity(ba,_market.getObject());
} catch (Exception e) {
ba.setLastException(e);
}
return "";
}
public _indices _nearestunmarkedmine(_indices _pt) throws Exception{
_indices _found = new _indices();
_found.Initialize();
// Scans x outer and y inner, then returns the first match. The result is the first match in scan
// order, not the closest. Squares holding "?" do not count as unmarked.
for (int _x = _pt.x-1; _x <= _pt.x+1; _x++) {
for (int _y = _pt.y-1; _y <= _pt.y+1; _y++) {
if (_y < _fieldproperties.rows && _y > -1 && _x < _fieldproperties.cols && _x > -1 && _buttonstext[_x][_y].equals("") && _minefield[_x][_y].equals("*")) {
_found.x = _x;
_found.y = _y;
return _found;
}
}
}
// -1,-1 means no unmarked mine around
_found.x = -1;
_found.y = -1;
return _found;
}
public Common.ResumableSubWrapper _player_click() throws Exception{
// The wrapper lets callers wait for the resumable sub to finish.
ResumableSub_Player_click _rsub = new ResumableSub_Player_click(this);
_rsub.resume(ba,null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),_rsub);
}
public Common.ResumableSubWrapper _playerchoice() throws Exception{
ResumableSub_PlayerChoice _rsub = new ResumableSub_PlayerChoice(this);
_rsub.resume(ba,null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),_rsub);
}
public String _popupfromsettingstest_click() throws Exception{
String _newbeststr = BA.ObjectToString("\n"+starter._loc._localize("New high score!")+" "+BA.NumberToString(5000));
_smileybubble._initialize(ba,this,_root,"Leaderboard");
String _msg = starter._loc._localize("Score submitted.")+_newbeststr;
_smileybubble._showwith2buttons(_msg,-16777216,(int) (_root.getWidth()/2.0),_toppanel.getHeight(),starter._loc._localize("Leaderboard"),starter._loc._localize("Close"));
return "";
}
public String _popupfromsettingstest2_click() throws Exception{
// The anchor x is the settings button's horizontal centre, offset by the mid panel's left edge.
double _buttonleft = _miduipanel.getLeft()+_settingsbutton.getLeft();
double _buttonwidth = _settingsbutton.getWidth();
_smileybubble._initialize(ba,this,_root,"Menu");
_smileybubble._showwithnobuttons(_t("Tap for help and more"),-16777216,(int) (_buttonleft+_buttonwidth/2.0),_settingsbutton.getHeight()+Common.DipToCurrent(5),3000);
return "";
}
public String _popupfromsettingstest3_click() throws Exception{
_smileybubble._initialize(ba,this,_root,"Win");
String _msg = _t("You won!")+"\n"+_t("Score")+": "+BA.NumberToString(_finalscore)+"\n"+_t("Save score?");
_smileybubble._showwith2buttons(_msg,-16777216,(int) (_root.getWidth()/2.0),_toppanel.getTop()+_toppanel.getHeight(),_t("Yes"),_t("No"));
return "";
}
public String _popupfromsettingstest4_click() throws Exception{
_smileybubble._initialize(ba,this,_root,"Win");
String _msg = _t("Score")+": "+BA.NumberToString(_finalscore)+"\n"+_t("Save score?");
_smileybubble._showwith2buttons(_msg,-16777216,(int) (_root.getWidth()/2.0),_toppanel.getTop()+_toppanel.getHeight(),_t("Yes"),_t("No"));
return "";
}
}
