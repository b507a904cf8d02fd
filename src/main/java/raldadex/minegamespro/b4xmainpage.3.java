package raldadex.minegamespro;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Main game page: builds the views, holds the board state, and handles square taps, settings and
 * game services events.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
/**
 * Square coordinates: x is the column (checked against cols) and y is the row (checked against
 * rows).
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
public boolean _settingsmenuloaded = false;
public B4XViewWrapper _root = null;

public boolean _savingandexiting = false;

public boolean _gameinprogress = false;
public int _marking = 0;
public boolean _scrollable = false;
public boolean _timeenabled = false;
public boolean _showingfield = false;
public boolean _admobreturning = false;
/**
 * Display state per square: "" not opened, "M" marked, "?" questioned, otherwise the revealed
 * minefield value.
 */
public String[][] _buttonstext = null;
public int _totalmines = 0;
public int _markedcorrect = 0;
public int _markedincorrect = 0;
/**
 * Cell values: "*" is a mine, " " is an empty square that opens its neighbours, and a number is
 * compared with the marks around it when chording.
 */
public String[][] _minefield = null;
public layeredgridresponse _responsegrid = null;
public String _currentthemestring = "";
public boolean _adloaded = false;
public b4xmainpage._gridproperties _fieldproperties = null;
public int _w = 0;
public int _h = 0;
public int _currentgametype = 0;
public boolean _showachievementsaftersignin = false;
public boolean _showleaderboardsaftersignin = false;
public boolean _fieldloaded = false;
public boolean _showingsplash = false;
public B4XViewWrapper _splashpanel = null;
public B4XViewWrapper _label1 = null;
public B4XViewWrapper _button1 = null;
public MediaPlayerWrapper _clickplay = null;
public B4XViewWrapper _minemarkedcount = null;
public b4x_chronometer _timeplayed = null;
public B4XViewWrapper _toppanel = null;
public B4XViewWrapper _fieldpanel = null;
public b4xdrawer _drawer = null;
public settingspanel _settingspnl = null;
public B4XViewWrapper _pnlsettings = null;
public bubblepopup _smileybubble = null;
public gameplayleaderboardsandachievements _gameplaysvcclass = null;
public boolean _fieldorientationportrait = false;
public boolean _showingresumeprompt = false;
public boolean _showingwinpopup = false;
public boolean _shouldplaysounds = false;
public B4XViewWrapper _dimmerpanel = null;
public B4XViewWrapper _dimmerpanelfront = null;
public String _clear_square(layeredgriditem _itm,boolean _chord) throws Exception{
b4xmainpage._indices _iloc = null;
int _wrongsquareclicked = 0;
int _incorrectaround = 0;
int _newwin = 0;
_iloc = _tagtoloc(_itm._thetag);
// Read on every click so a settings change applies at once; sound defaults to on.
_shouldplaysounds = BA.ObjectToBoolean(globalvars._kvs_global._getdefault((Object)("Sound"),(Object)(true)));
// Chording: clicking a revealed number clears its neighbours when the marks around it match the count
if (anywheresoftware.b4a.keywords.Common.IsNumber(_minefield[_iloc.x][_iloc.y]) && anywheresoftware.b4a.keywords.Common.IsNumber(_buttonstext[_iloc.x][_iloc.y]) && _chord==anywheresoftware.b4a.keywords.Common.True) { 
_incorrectaround = _markedaroundincorrectcount(_iloc);
// Chording only runs when the marks around equal the number and _cancleararound allows it. Any
// wrong mark among them costs the game further down.
if (_markedaroundcount(_iloc)==(double)(Double.parseDouble(_minefield[_iloc.x][_iloc.y])) && _cancleararound(_iloc) && _incorrectaround==0) { 
_cleararound(_iloc);
 }else if(_markedaroundcount(_iloc)==(double)(Double.parseDouble(_minefield[_iloc.x][_iloc.y])) && _cancleararound(_iloc) && _incorrectaround>0) { 
_wrongsquareclicked = (int) (1);
 }else {
// A chord that can't run gives no click sound.
_shouldplaysounds = anywheresoftware.b4a.keywords.Common.False;
 };
 };
if (_buttonstext[_iloc.x][_iloc.y].equals("M") || _buttonstext[_iloc.x][_iloc.y].equals("?")) { 
_mark_mine(_itm);
 }else {
_timer_start(_iloc.x,_iloc.y);
if (_buttonstext[_iloc.x][_iloc.y].equals("M") && _minefield[_iloc.x][_iloc.y].equals(" ") == false && _minefield[_iloc.x][_iloc.y].equals("*") == false) { 
_markedincorrect = (int) (_markedincorrect-1);
_update_marked();
if (_markedcorrect==_totalmines && _markedincorrect==0) { 
_newwin = (int) (1);
 }else {
_newwin = (int) (0);
 };
 }else {
_newwin = (int) (0);
 };
// A blank square opens its neighbours. Anything else is revealed as is, and a non-number (a mine)
// is disabled so it can't be pressed again.
if ((_minefield[_iloc.x][_iloc.y]).equals(" ")) { 
_spaces(_iloc.x,_iloc.y);
 }else {
_buttonstext[_iloc.x][_iloc.y] = _minefield[_iloc.x][_iloc.y];
if (anywheresoftware.b4a.keywords.Common.IsNumber(_buttonstext[_iloc.x][_iloc.y])==anywheresoftware.b4a.keywords.Common.False) { 
_itm._setenabled(anywheresoftware.b4a.keywords.Common.False);
 };
_set_colors(_iloc.x,_iloc.y);
 };
// Both hitting a mine and chording next to a wrong mark end the game.
if (_minefield[_iloc.x][_iloc.y].equals("*") || _wrongsquareclicked==1) { 
_lose(_iloc);
 };
if (_markedcorrect==_totalmines-1 && _markedincorrect==0) { 
_checkwin();
 }else if(_markedincorrect==0) { 
_checkwin2();
 };
if (_newwin==1) { 
_win();
 };
// No sound or vibration while _showingfield is set; with sound off, the vibration still happens.
if (_shouldplaysounds && anywheresoftware.b4a.keywords.Common.Not(_showingfield)) { 
_clickplay.Play();
_short_vibrate();
 }else if(anywheresoftware.b4a.keywords.Common.Not(_showingfield)) { 
_short_vibrate();
 };
 };
return "";
}
public String _cleararound(b4xmainpage._indices _iloc) throws Exception{
int _xx = 0;
int _yy = 0;
layeredgriditem _ai = null;
{
final int step1 = 1;
final int limit1 = (int) (_iloc.x+1);
for (_xx = (int) (_iloc.x-1); (step1 > 0 && _xx <= limit1) || (step1 < 0 && _xx >= limit1) ; _xx = ((int)(0 + _xx + step1))) {
{
final int step4 = 1;
final int limit4 = (int) (_iloc.y+1);
// Visits the 3x3 block around the square, including the square itself; the bounds check below
// drops positions that fall off the field.
for (_yy = (int) (_iloc.y-1); (step4 > 0 && _yy <= limit4) || (step4 < 0 && _yy >= limit4) ; _yy = ((int)(0 + _yy + step4))) {
_ai = _responsegrid._getitembyxy(_xx,_yy);
if (_yy<_fieldproperties.rows && _yy>-1 && _xx<_fieldproperties.cols && _xx>-1) { 
// Correctly marked mines are left alone.
if (anywheresoftware.b4a.keywords.Common.Not(_minefield[_xx][_yy].equals("*") && _buttonstext[_xx][_yy].equals("M"))) { 
// A mark on a square without a mine is shown as wrong
if (_buttonstext[_xx][_yy].equals("M") && _minefield[_xx][_yy].equals("*")==anywheresoftware.b4a.keywords.Common.False) { 
_setbitmapandresize(_ai._itemimageview3,imagemodule._theme.wrong,anywheresoftware.b4a.keywords.Common.False);
 }else if(_buttonstext[_xx][_yy].equals("")) { 
// Passing false stops each cleared square from chording in turn; a blank square still spreads
// through _spaces.
_clear_square(_ai,anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
 }
};
 }
};
return "";
}
public String _cleardata_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("163176705","B4XMainPage ClearData_Click",colorsextra._darkkhaki);
globalvars._kvs_global._deleteall();
return "";
}
public String _clearfielddata() throws Exception{
int _x = 0;
int _y = 0;
{
final int step1 = 1;
// Both arrays must be at least 200 by 200, or this loop throws ArrayIndexOutOfBoundsException.
final int limit1 = (int) (199);
for (_x = (int) (0); (step1 > 0 && _x <= limit1) || (step1 < 0 && _x >= limit1) ; _x = ((int)(0 + _x + step1))) {
{
final int step2 = 1;
final int limit2 = (int) (199);
for (_y = (int) (0); (step2 > 0 && _y <= limit2) || (step2 < 0 && _y >= limit2) ; _y = ((int)(0 + _y + step2))) {
_minefield[_x][_y] = "";
_buttonstext[_x][_y] = "";
 }
};
 }
};
return "";
}
public String _clearsavedgame(boolean _resettimetozero,String _whichsub) throws Exception{
_savingandexiting = anywheresoftware.b4a.keywords.Common.False;
if (_resettimetozero) { 
globalvars._kvs_global._put("timeenabled",(Object)(anywheresoftware.b4a.keywords.Common.False));
 }else {
globalvars._kvs_global._put("timeenabled",(Object)(_timeenabled));
 };
// Removing the saved boards keeps _createfield from restoring this game.
if (globalvars._kvs_global._containskey("buttonstext")) {
globalvars._kvs_global._remove("buttonstext");};
if (globalvars._kvs_global._containskey("minefield")) {
globalvars._kvs_global._remove("minefield");};
kvs_helper._deleteallkeys(ba,globalvars._kvs_global,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{"Rows","Cols","CellHeight","CellWidth","FieldProperties","timeenabled","bt","ert1"}));
return "";
}
public String _crash_click() throws Exception{
// Throws a NumberFormatException on purpose
Double.parseDouble("s");
return "";
}
public String _createfield() throws Exception{
boolean _restored = false;
// Building the field waits while the resume prompt is showing.
if (anywheresoftware.b4a.keywords.Common.Not(_showingresumeprompt)) { 
_fieldorientationportrait = _root.getHeight()>_root.getWidth();
if (anywheresoftware.b4a.keywords.Common.Not(_fieldloaded)) { 
_showingfield = anywheresoftware.b4a.keywords.Common.False;
if (_timeplayed.IsInitialized()) { 
_timeplayed._setenabled(anywheresoftware.b4a.keywords.Common.False);
 };
// A save is restored only when both boards are stored. Otherwise the save is wiped and a new field
// is sized for the current game type.
if (globalvars._kvs_global._containskey("buttonstext") && globalvars._kvs_global._containskey("minefield")) { 
_restored = _restoregame();
 };
if (anywheresoftware.b4a.keywords.Common.Not(_restored)) { 
_clearsavedgame(anywheresoftware.b4a.keywords.Common.True,"CreateField");
_stopandclearstatusvariables();
 };
if (anywheresoftware.b4a.keywords.Common.Not(_restored)) { 
_set_grid_size2(_currentgametype);};
imagemodule._loadboardthemeimages(ba,_currentthemestring,_fieldproperties.width,_fieldproperties.height);
imagemodule._loadotherthemeimages(ba,_currentthemestring,_button1.getWidth(),_button1.getHeight());
_addresponsegrid();
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("157278506","----------->Skip CreateField b/c showing prompt",0);
 };
// Only a restored game resumes its timer.
if (_restored) { 
_checkenabletimer();};
_update_marked();
return "";
}
public String _createminefieldfixeddifficulty(int _rows,int _cols) throws Exception{
int _attempts = 0;
int _current3ds = 0;
int _target3ds = 0;
int _closestbelow = 0;
int _closestabove = 0;
map_b4x _systemmap = null;
int _final3ds = 0;
// Target difficulty score per level
_target3ds = (int) ((new int[]{(int) (27),(int) (67),(int) (95),(int) (138)})[(int) (BA.ObjectToNumber(globalvars._kvs_global._getdefault((Object)("Difficulty"),(Object)(0))))]);
_systemmap = new map_b4x();
_systemmap._initialize(ba);
_closestabove = (int) (10000);
_current3ds = (int) (0);
_attempts = (int) (0);
_closestbelow = (int) (0);
// Generate up to 10 fields and keep the one whose score is closest to the target
while (anywheresoftware.b4a.keywords.Common.Not(_current3ds==_target3ds) && _attempts<10) {
_attempts = (int) (_attempts+1);
_clearfielddata();
_add_minefield(_totalmines,_rows,_cols);
_add_counts();
_current3ds = (int) (scoringmodule._score3dsuntimed(ba,_minefield,_fieldproperties.rows,_fieldproperties.cols));
if (_current3ds<_target3ds && _current3ds>_closestbelow) { 
_closestbelow = _current3ds;
 };
if (_current3ds>_target3ds && _current3ds<_closestabove) { 
_closestabove = _current3ds;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("158392597","--->Current3DS="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_current3ds))+", Target3DS="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_target3ds))+", ClosestBelow="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_closestbelow))+", ClosestAbove="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_closestabove)),0);
_systemmap._put(_current3ds,_minefield);
 }
;
if (_current3ds==_target3ds) { 
_final3ds = _current3ds;
 }else {
// A tie favours the field below the target. For example, target 67 with 60 below and 74 above
// gives 7 <= 7, so 60 is used.
if ((_target3ds-_closestbelow)<=(_closestabove-_target3ds)) { 
_final3ds = _closestbelow;
 }else {
_final3ds = _closestabove;
 };
 };
_minefield = (String[][])(_systemmap._get(_final3ds));
anywheresoftware.b4a.keywords.Common.LogImpl("158392611","CreateMinefieldFixedDifficulty->Final 3DS="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_final3ds))+", Missed by "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_target3ds-_final3ds))+" Attempts="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_attempts)),colorsextra._forestgreen);
return "";
}
public Common.ResumableSubWrapper _createviewsandinitialize(boolean _firsttime) throws Exception{
ResumableSub_CreateViewsAndInitialize rsub = new ResumableSub_CreateViewsAndInitialize(this,_firsttime);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String _cv_addpanelsandlayouts() throws Exception{
int _toptopheight = 0;
LabelWrapper _lbl = null;
// Prevent doubling views when called again
_drawer._getcenterpanel().RemoveAllViews();
_showingwinpopup = anywheresoftware.b4a.keywords.Common.False;
_toppanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
if (_root.getHeight()>_root.getWidth()) { 
_drawer._getcenterpanel().AddView((View)(_toppanel.getObject()),(int) (0),(int) (0),_root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)));
 }else {
// Landscape: scale the top panel height, but keep at least 55dip
_toptopheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))*_root.getHeight()/(double)_root.getWidth());
if (_toptopheight<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))) { 
_toptopheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55));};
_drawer._getcenterpanel().AddView((View)(_toppanel.getObject()),(int) (0),(int) (0),_root.getWidth(),_toptopheight);
 };
_toppanel.LoadLayout("framedpanel",ba);
_fieldpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The field panel starts under the top panel and takes the rest of the height, so the top panel
// must be added and sized first.
_drawer._getcenterpanel().AddView((View)(_fieldpanel.getObject()),(int) (0),_toppanel.getHeight(),_root.getWidth(),(int) (_root.getHeight()-_toppanel.getHeight()));
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"label1");
_label1 = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
// Uses _w, which stays 0 until _cv_hidesplashandsetvars sets it.
_drawer._getcenterpanel().AddView((View)(_label1.getObject()),(int) (_w/(double)2-90),(int) (5),(int) (250),(int) (30));
_label1.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String _cv_hidesplashandsetvars() throws Exception{
if (_splashpanel.IsInitialized()) { 
_splashpanel.RemoveViewFromParent();};
_fieldloaded = anywheresoftware.b4a.keywords.Common.False;
_showingsplash = anywheresoftware.b4a.keywords.Common.False;
_admobreturning = anywheresoftware.b4a.keywords.Common.False;
_marking = (int) (BA.ObjectToNumber(globalvars._kvs_global._getdefault((Object)("mark"),(Object)(0))));
// Without a saved theme, dark mode picks "Dark"; otherwise the remote default theme is used.
_currentthemestring = BA.ObjectToString(globalvars._kvs_global._getdefault((Object)("TheThemeStr"),(Object)(((globalvars._darkmode) ? (BA.ObjectToString("Dark")) : (globalvars._remotecfgdata.DefaultTheme)))));
// The width leaves a 5dip margin.
_w = (int) (_root.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_h = _root.getHeight();
_adloaded = anywheresoftware.b4a.keywords.Common.False;
_currentgametype = (int) (BA.ObjectToNumber(globalvars._kvs_global._getdefault((Object)("Difficulty"),(Object)(0))));
// Grid type 0 means fit-to-screen, anything else is scrollable
_scrollable = BA.ObjectToBoolean(globalvars._kvs_global._getdefault((Object)("GridType"),(Object)(Integer.valueOf(globalvars._remotecfgdata.GridType))).equals((Object)(Integer.valueOf(0))) ? anywheresoftware.b4a.keywords.Common.False : anywheresoftware.b4a.keywords.Common.True);
_settingsmenuloaded = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String _difficulty_click() throws Exception{
// Does nothing unless the stored difficulty differs from the current game type.
if (anywheresoftware.b4a.keywords.Common.Not(_currentgametype==BA.ObjectToNumber(globalvars._kvs_global._getdefault((Object)("Difficulty"),(Object)(0))))) { 
_currentgametype = (int) (BA.ObjectToNumber(globalvars._kvs_global._getdefault((Object)("Difficulty"),(Object)(0))));
if (_scrollable) { 
_totalmines = scoringmodule._getscrollablelevelminecount(ba,BA.ObjectToString(globalvars._kvs_global._getdefault((Object)("DifficultyStr"),(Object)("Beginner"))));
 }else {
// The fit-to-screen mine count uses the current field's cols and rows, read before the restart.
_totalmines = scoringmodule._getminecountforfittoscreentypegame(ba,BA.ObjectToString(globalvars._kvs_global._getdefault((Object)("DifficultyStr"),(Object)("Beginner"))),_fieldproperties.cols,_fieldproperties.rows);
 };
_minemarkedcount.setText(BA.ObjectToCharSequence(_totalmines));
_restart("Difficulty_Click");
_update_marked();
 };
return "";
}
public String _dimmerpanel_click() throws Exception{
_dimmerpanel.RemoveViewFromParent();
_dimmerpanelfront.RemoveViewFromParent();
return "";
}
public String _drawer_statechanged(boolean _open) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("164487425","Drawer_StateChanged (Open="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_open)),colorsextra._darkmagenta);
_handlestatechange(_open,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String _fieldbuttonnew_click(layeredgriditem _itm) throws Exception{
_gameinprogress = anywheresoftware.b4a.keywords.Common.True;
// "mark" setting: 0 = clear, 1 = mark, 2 = flag
switch (BA.switchObjectToInt(globalvars._kvs_global._getdefault((Object)("mark"),(Object)(0)),(Object)(0),(Object)(1),(Object)(2))) {
case 0:
_clear_square(_itm,anywheresoftware.b4a.keywords.Common.True);
 break;
case 1:
_mark_mine(_itm);
 break;
case 2:
_flag_mine(_itm);
 break;
}
;
// The game is saved after every tap, even when the mode value matches no case.
_savegamenew();
return "";
}
public String _fieldbuttonnew_longclick(layeredgriditem _itm) throws Exception{
_gameinprogress = anywheresoftware.b4a.keywords.Common.True;
// A long press swaps the roles: in clear mode it marks, and in mark or flag mode it clears.
switch (BA.switchObjectToInt(globalvars._kvs_global._getdefault((Object)("mark"),(Object)(0)),(Object)(0),(Object)(1),(Object)(2))) {
case 0:
_mark_mine(_itm);
 break;
case 1:
_clear_square(_itm,anywheresoftware.b4a.keywords.Common.True);
 break;
case 2:
_clear_square(_itm,anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
_savegamenew();
return "";
}
public String _fieldlistsofliststoarray(List _liststo2darray,List _minelist) throws Exception{
int _x = 0;
int _y = 0;
// Rotate the saved field when its orientation doesn't match the screen
if (_root.getWidth()>_calcfieldpanelheight() && listhelper._getcolumncountfromlistoflists(ba,_liststo2darray)<_liststo2darray.getSize() || _calcfieldpanelheight()>_root.getWidth() && listhelper._getcolumncountfromlistoflists(ba,_liststo2darray)>_liststo2darray.getSize()) { 
_liststo2darray = listhelper._rotatelistoflists(ba,_liststo2darray);
_minelist = listhelper._rotatelistoflists(ba,_minelist);
 };
// The field size comes from the saved data, not from the current settings.
_fieldproperties.cols = listhelper._getcolumncountfromlistoflists(ba,_liststo2darray);
_fieldproperties.rows = _liststo2darray.getSize();
{
final int step1 = 1;
final int limit1 = (int) ((_fieldproperties.rows-1));
for (_y = (int) (0); (step1 > 0 && _y <= limit1) || (step1 < 0 && _y >= limit1) ; _y = ((int)(0 + _y + step1))) {
{
final int step2 = 1;
final int limit2 = (int) ((_fieldproperties.cols-1));
for (_x = (int) (0); (step2 > 0 && _x <= limit2) || (step2 < 0 && _x >= limit2) ; _x = ((int)(0 + _x + step2))) {
// "n" stands for an empty cell in the saved lists
_buttonstext[_x][_y] = BA.ObjectToString(listhelper._getxyfromlistoflists(ba,_liststo2darray,_x,_y));
if ((_buttonstext[_x][_y]).equals("n")) { 
_buttonstext[_x][_y] = "";};
_minefield[_x][_y] = BA.ObjectToString(listhelper._getxyfromlistoflists(ba,_minelist,_x,_y));
if ((_minefield[_x][_y]).equals("n")) { 
_minefield[_x][_y] = "";};
 }
};
 }
};
return "";
}
public String _flag_mine(layeredgriditem _itm) throws Exception{
b4xmainpage._indices _iloc = null;
String _thetag = "";
_thetag = _itm._thetag;
_iloc = new b4xmainpage._indices();
_iloc.Initialize();
// The tag holds "x,y".
_iloc.x = (int) (Double.parseDouble(Regex.Split(",",_thetag)[(int) (0)]));
_iloc.y = (int) (Double.parseDouble(Regex.Split(",",_thetag)[(int) (1)]));
_timer_start(_iloc.x,_iloc.y);
if ((_buttonstext[_iloc.x][_iloc.y]).equals("M")) { 
_mark_mine(_itm);
 }else if(anywheresoftware.b4a.keywords.Common.Not(_buttonstext[_iloc.x][_iloc.y].equals("?"))) { 
_setbitmapandresize(_itm._itemimageview3,imagemodule._theme.questioned,anywheresoftware.b4a.keywords.Common.False);
_buttonstext[_iloc.x][_iloc.y] = "?";
_short_vibrate();
 }else if(_buttonstext[_iloc.x][_iloc.y].equals("?")) { 
_mark_mine(_itm);
 }else {
_setbitmapandresize(_itm._itemimageview3,imagemodule._theme.gridsquare,anywheresoftware.b4a.keywords.Common.False);
_buttonstext[_iloc.x][_iloc.y] = "";
 };
return "";
}
public int _getfixedrowscolsfromlevel() throws Exception{
int _returnval = 0;
// Difficulty 0 to 3 gives 8, 12, 14 or 16; any other value throws.
_returnval = (int) ((new int[]{(int) (8),(int) (12),(int) (14),(int) (16)})[(int) (BA.ObjectToNumber(globalvars._kvs_global._getdefault((Object)("Difficulty"),(Object)(0))))]);
return _returnval;
}
public String _gpgs_achievementincremented(String _achiementid,int _currentsteps) throws Exception{
// The bubble is re-initialized for each increment.
_smileybubble._initialize(ba,this,_root,"Achievement");
_showingwinpopup = anywheresoftware.b4a.keywords.Common.False;
_smileybubble._showwith2buttons(_t("Achievements")+"\n"+_achiementid+" +"+BA.NumberToString(_currentsteps),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (_root.getWidth()/(double)2),_toppanel.getHeight(),starter._loc._localize("View your achievements"),starter._loc._localize("Close"));
return "";
}
public String _gpgs_achievementunlockedorrevealed(String _achiementid,int _currentsteps) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_t("Achievements")+" "+_achiementid),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String _gpgs_connected() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("164749569","B4XMainPage GPGS_Connected",-65281);
if (_showachievementsaftersignin) { 
_gameplaysvcclass._showallachievements();
 };
if (_showleaderboardsaftersignin) { 
_gameplaysvcclass._showallleaderboards();
 };
// A pending request is served once on connect, then both flags are reset.
_showleaderboardsaftersignin = anywheresoftware.b4a.keywords.Common.False;
_showachievementsaftersignin = anywheresoftware.b4a.keywords.Common.False;
// Rebuild the settings menu so it offers signing out
if (_settingspnl.IsInitialized()) { 
// The menu is rebuilt only when it lacks the section, so repeated connects don't redo it.
if (anywheresoftware.b4a.keywords.Common.Not(_settingspnl._containssection("SignOut"))) { 
_pnlsettings.RemoveAllViews();
_setupsettingsmenu();
 };
 };
return "";
}
public String _gpgs_disconnected() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("164815105","B4XMainPage GPGS_Disconnected",-65281);
// Rebuild the settings menu so it offers signing in
if (_settingspnl.IsInitialized()) { 
if (anywheresoftware.b4a.keywords.Common.Not(_settingspnl._containssection("SignIn"))) { 
_pnlsettings.RemoveAllViews();
_setupsettingsmenu();
 };
 };
return "";
}
}
